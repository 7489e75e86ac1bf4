package com.brinezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import com.brinezo.customerview.UIAlertView;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts stubs/server with its seed data and offers waits on the main looper for the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // The last accepted tap is kept in a static across tests, whose clocks all start alike.
        java.lang.reflect.Field lastTap = com.brinezo.common.CommonMethod.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1);
    }

    /** Answers still on their way belong to this test's screens: they land here, not in the next test. */
    @After
    public void settleAfter() throws Exception {
        settle();
    }

    /** Runs the main looper until the server has answered all that was asked and nothing new is asked. */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        for (int seen = -1; System.currentTimeMillis() < end; seen = server.calls.size()) {
            if (seen == server.calls.size() && server.busy.get() == 0) return;
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                SystemClock.sleep(0);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /** Taps a view once the screen has its answers, past the double-tap guard, and runs what the tap posts. */
    public static void tap(View view) {
        settle();
        SystemClock.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The next screen that the activity starts, waited for. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Builds and shows the screen that an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Confirms the message dialog that the answer brings (the progress dialog is an AlertDialog too). */
    public static void confirmDialog() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof UIAlertView && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown in a container, or null. */
    public static String snackbarText(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Gives the phone this network (null: none) and returns the one it had. */
    public static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) Application_Mine.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(info);
        return had;
    }

    public static ShadowApplication app() {
        return shadowOf(Application_Mine.getInstance());
    }
}
