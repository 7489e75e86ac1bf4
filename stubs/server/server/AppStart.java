// The README's start command: stubs/server on 127.0.0.1, then Robolectric launches the app's launcher
// screen, Activity_Prepare, as a phone would, and this prints the screen the app ends on.
package server;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinezo.AppTest;
import com.brinezo.activity.Activity_Prepare;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent next = nextStarted(Robolectric.buildActivity(Activity_Prepare.class).setup().get());
        Activity screen = open(next);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
