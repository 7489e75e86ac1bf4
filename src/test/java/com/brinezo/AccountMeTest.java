/*
 * Robolectric tests that drive Activity_Main and the account screens, then check views, snack
 * bars, the LitePal database and the inherited server's tables. Login is simulated either by
 * writing a user and one bound company straight onto Application_Mine or through
 * AccountTest.login. Inherited helpers (tap, nextStarted, open, confirmDialog, waitUntil,
 * snackbarText) and AccountTest's type, text and snack do the driving. Asynchronous results are
 * awaited with waitUntil or by idling the main looper.
 */
package com.brinezo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinezo.activity.Activity_Login;
import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.Activity_Prepare;
import com.brinezo.activity.Activity_Register;
import com.brinezo.activity.Activity_ResetPassword;
import com.brinezo.activity.me.Activity_ChangePassName;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.bean.database.AppRecord;
import com.brinezo.bean.database.CartRecord;
import com.brinezo.bean.event.AfterLogin;
import com.brinezo.fragment.Fragment_Manager;
import com.brinezo.fragment.Fragment_Shop;
import com.brinezo.utils.assit.AESUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.haifeng.R;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

import static com.brinezo.AccountTest.snack;
import static com.brinezo.AccountTest.text;
import static com.brinezo.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs and the me tab's account jobs: change name and password, avatar, log out. */
public class AccountMeTest extends AppTest {

    /** Logged in as 张三 under that number, as the login leaves it; the me tab shown. */
    private Activity_Main meTab(String mobile) {
        Activity_Main main = loggedIn(mobile);
        tap(main, R.id.linearLayout_mainPage_tab_me);
        return main;
    }

    private Activity_Main loggedIn(String mobile) {
        logIn(mobile);
        // setup runs create, start and resume, so the tabs are built from the user just stored.
        return Robolectric.buildActivity(Activity_Main.class).setup().get();
    }

    private static void logIn(String mobile) {
        Application_Mine app = Application_Mine.getInstance();
        // Gson reads the unquoted-key JSON leniently. The number is spliced in so a test can
        // choose a number the server accepts or one it refuses.
        app.setCurrentUser(new Gson().fromJson("{userId:'1',userName:'张三',mobilePhone:'" + mobile + "',member_avatar:''}", UserInfo.class));
        app.setList_boundCompany(Collections.singletonList(new Gson().fromJson("{companyId:'c1',companyName:'海风物业'}", CompanyInfo.class)));
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; null if there is none,
     * as for a sheet without that option.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void mainShowsTheShopTabFirstAndTheFirstBackAsksForASecond() {
        Activity_Main main = loggedIn("13800000001");
        assertTrue(main.findViewById(R.id.textView_mainPage_tab_shop).isSelected());
        android.app.Fragment shop = main.getFragmentManager().findFragmentById(R.id.frameLayout_mainPage_fragmentSpace);
        // The shop fragment is the one in the fragment space and is visible at start; switching
        // tabs hides it rather than removing it.
        assertTrue(shop instanceof Fragment_Shop && shop.isVisible());
        tap(main, R.id.linearLayout_mainPage_tab_me);
        assertTrue(shop.isHidden());
        assertTrue(main.findViewById(R.id.textView_mainPage_tab_me).isSelected());
        assertEquals("张三", text(main, R.id.textView_fragment_me_name));
        // The first back press only shows a toast. The test checks that a toast exists, not its
        // wording.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.getLatestToast() != null);
    }

    @Test
    public void visitorIsAskedToLogInForTheManagerAndMeTabs() {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        tap(login, R.id.button_login_doVisitorLogin);
        // Starts Activity_Main from the intent the visitor login started, with whatever extras
        // that login set.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, nextStarted(login)).setup().get();
        tap(main, R.id.linearLayout_mainPage_tab_manager);
        assertEquals("您还未登录", snack(main, "您还未登录"));
        tap(main, R.id.linearLayout_mainPage_tab_me);
        // The me tab is refused too, so the shop tab stays selected.
        assertTrue(main.findViewById(R.id.textView_mainPage_tab_shop).isSelected());
        // snackbar_action is the design library's action button on the shown snack bar. Clicking
        // it must open login with no current user.
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(Activity_Login.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(Application_Mine.getInstance().getCurrentUser());
    }

    @Test
    public void closedScreensAndTabsLeaveTheEventBusAndTheBannerStops() throws Exception {
        // Each screen is set up and then destroyed, and must have left the EventBus by the end.
        for (Class<? extends Activity> type : Arrays.asList(Activity_Login.class, Activity_Register.class, Activity_ResetPassword.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            screen.destroy();
            assertFalse(EventBus.getDefault().isRegistered(screen.get()));
        }
        logIn("13800000001");
        ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
        tap(main.get(), R.id.linearLayout_mainPage_tab_me);
        tap(main.get(), R.id.linearLayout_mainPage_tab_manager);
        ViewPager banner = main.get().findViewById(R.id.viewPager_fragment_manager_banner);
        // The banner adapter arrives asynchronously, so the wait makes sure the manager tab has
        // loaded before main is destroyed.
        waitUntil(() -> banner.getAdapter() != null);
        // The fragments are collected before destroy so they can still be checked after it.
        List<android.app.Fragment> tabs = main.get().getFragmentManager().getFragments();
        main.destroy();
        for (android.app.Fragment tab : tabs) {
            assertFalse(EventBus.getDefault().isRegistered(tab));
            if (tab instanceof Fragment_Manager) {
                Field timer = Fragment_Manager.class.getDeclaredField("timer_autoScroll");
                timer.setAccessible(true);
                try {
                    ((Timer) timer.get(tab)).schedule(new TimerTask() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                    fail("the banner timer still runs");
                } catch (IllegalStateException cancelled) {
                }
            }
        }
    }

    @Test
    public void meTabBuiltLoggedOutShowsTheUserOnceLoggedIn() {
        logIn("13800000001");
        ActivityController<Activity_Main> main = Robolectric.buildActivity(Activity_Main.class).setup();
        tap(main.get(), R.id.linearLayout_mainPage_tab_me);
        // Clearing the user before recreate rebuilds the me tab in its logged-out state.
        Application_Mine.getInstance().setCurrentUser(null);
        main.recreate();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.textView_fragment_me_userInfo_notLogin).getVisibility());
        // The assertions below read the same main activity, so the login must update the built me
        // tab without another recreate.
        nextStarted(AccountTest.login("13800000001", "123456"));
        assertEquals(View.GONE, main.get().findViewById(R.id.textView_fragment_me_userInfo_notLogin).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.linearLayout_fragment_me_userInfo).getVisibility());
        assertEquals("张三", text(main.get(), R.id.textView_fragment_me_name));
    }

    @Test
    public void changeNameAndPasswordShowsTheNameAndSavesThePassword() throws Exception {
        Activity_Main main = meTab("13800000001");
        tap(main, R.id.imageView_setting);
        Activity_ChangePassName change = open(nextStarted(main));
        type(change, R.id.edit_newname, "张小三");
        type(change, R.id.edit_newpassword, "654321");
        tap(change, R.id.button_commit);
        // confirmDialog accepts the confirmation that the commit shows; the changes are asserted
        // only after it.
        confirmDialog();
        assertEquals("张小三", text(main, R.id.textView_fragment_me_name));
        // The saved password is stored AES-encrypted, and decrypting it with the app's key string
        // must give the new password.
        assertEquals("654321", AESUtils.decrypt("YOUR_DECRYPT_KEY", DataSupport.findFirst(AppRecord.class).getPassword()));
        // The server's user row must hold the new password as well.
        assertEquals("654321", server.table("users").get(0).getAsJsonObject().get("password").getAsString());
        assertTrue(change.isFinishing());
    }

    @Test
    public void changeRefusedByTheServerSavesNothing() {
        // This number leads the server to answer that the user does not exist.
        Activity_Main main = meTab("13900000009");
        Activity_ChangePassName change = Robolectric.buildActivity(Activity_ChangePassName.class).setup().get();
        // An empty form is rejected locally, before any request is sent.
        tap(change, R.id.button_commit);
        snack(change, "用户名和密码至少填写一项");
        type(change, R.id.edit_newpassword, "654321");
        tap(change, R.id.button_commit);
        snack(change, "修改失败：用户不存在");
        // After the refusal no account record exists and the screen stays open.
        assertNull(DataSupport.findFirst(AppRecord.class));
        assertFalse(change.isFinishing());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        // Marks external storage as mounted so the avatar flow proceeds.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity_Main main = meTab("13800000001");
        tap(main, R.id.imageView_fragment_me_avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(withText(sheet.getWindow().getDecorView(), "拍照") != null);
        withText(sheet.getWindow().getDecorView(), "从相册选择").performClick();
        ShadowActivity shadow = shadowOf(main);
        // Takes the gallery pick intent so the same intent can be answered with receiveResult.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File picked = new File(main.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Answers the pick with a file Uri pointing to a three-byte file in the cache.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // ISO-8859-1 maps each character to one byte, so these bytes read back unchanged with the
        // same charset below.
        byte[] cropped = "cropped avatar".getBytes(StandardCharsets.ISO_8859_1);
        // The crop intent's 'output' extra names the file the app reads back. Writing bytes there
        // plays the crop screen's part.
        Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), cropped);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload runs off the main thread, so the test waits for the success snack bar.
        waitUntil(() -> "头像上传成功".equals(snackbarText(main)));

        String path = server.table("users").get(0).getAsJsonObject().get("member_avatar").getAsString();
        // The avatar URL is the server host string, then 'tyshop/', then the path the server
        // stored for the user.
        String url = main.getString(R.string.server_host) + "tyshop/" + path;
        SimpleDraweeView avatar = main.findViewById(R.id.imageView_fragment_me_avatar);
        assertTrue(avatar.getController().toString().contains(url));
        // Posting AfterLogin again must not reset the avatar shown.
        EventBus.getDefault().post(new AfterLogin());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(avatar.getController().toString().contains(url));
        // The \A delimiter makes Scanner return the whole stream as one token, so the served file
        // must equal the cropped bytes exactly.
        try (java.util.Scanner in = new java.util.Scanner(new URL(url).openStream(), "ISO-8859-1")) {
            assertEquals("cropped avatar", in.useDelimiter("\\A").next());
        }
    }

    @Test
    public void logoutClearsTheAccountAndTheNextStartAsksToLogIn() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class, nextStarted(AccountTest.login("13800000001", "123456"))).setup().get();
        // A cart record saved before logout must be gone after it.
        new CartRecord().save();
        tap(main, R.id.linearLayout_mainPage_tab_me);
        tap(main, R.id.button_fragment_me_logout);
        confirmDialog();
        Application_Mine app = Application_Mine.getInstance();
        assertNull(app.getCurrentUser());
        assertNull(app.getChosenCompany());
        assertNull(DataSupport.findFirst(AppRecord.class));
        assertNull(DataSupport.findFirst(CartRecord.class));
        // Logout also removes the push aliases.
        assertTrue(app.getmPushAgent().getAliases().isEmpty());
        assertTrue(main.isFinishing());
        assertEquals(Activity_Login.class.getName(), nextStarted(main).getComponent().getClassName());
        // A new Activity_Prepare must send the user to login, since no account record remains.
        Intent next = nextStarted(Robolectric.buildActivity(Activity_Prepare.class).setup().get());
        assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
    }
}
