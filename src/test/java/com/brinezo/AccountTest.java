/*
 * Drives the login, registration and password-reset screens under Robolectric against the stub
 * server that AppTest starts before each test, and checks the screen each one starts, the snackbar
 * text it shows and the rows left in the server's tables. Input goes in through type, and taps go
 * through AppTest's tap, which settles pending answers and waits out the double-tap guard first.
 * Results are then waited for on the main looper: snack for a message, nextStarted for the next
 * screen. The tests rely on the server's seeded rows: two users, the first with password 123456
 * and a company, the second with none.
 */
package com.brinezo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brinezo.activity.Activity_Login;
import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.Activity_Prepare;
import com.brinezo.activity.Activity_Register;
import com.brinezo.activity.Activity_Register_Step2;
import com.brinezo.activity.Activity_ResetPassword;
import com.brinezo.activity.me.Activity_AddHouse;
import com.brinezo.bean.database.AppRecord;
import com.brinezo.utils.assit.AESUtils;
import com.google.gson.JsonObject;
import com.haifeng.R;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register and reset password, each from the login screen. */
public class AccountTest extends AppTest {

    /**
     * Sets the text straight on the view found by id, with no key events; the view must be a
     * TextView or the cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The snackbar shown once the request answers and the previous one has gone. */
    static String snack(Activity a, String expected) {
        // Each pass moves the main looper 500 ms of simulated time on, so an earlier snackbar can
        // time out and the new one appear; waitUntil fails the test after ten seconds of real time
        // if the text never matches.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return expected.equals(snackbarText(a));
        });
        // Reads the text again after the wait, so the result equals the expected message whenever
        // this returns.
        return snackbarText(a);
    }

    /**
     * Builds a fresh login screen through setup, fills both fields and taps once; callers then
     * wait on what that screen starts or shows.
     */
    static Activity_Login login(String name, String password) {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        type(login, R.id.editText_login_loginName, name);
        type(login, R.id.editText_login_password, password);
        tap(login, R.id.button_login_doLogin);
        return login;
    }

    /**
     * Reads the current text of a field, such as the login name the login screen is left holding
     * after registration or reset.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loginOpensMainAndSavesTheAutoLogin() throws Exception {
        // The first seeded account has a company, so its login goes on to the main screen.
        Activity_Login login = login("13800000001", "123456");
        assertEquals(Activity_Main.class.getName(), nextStarted(login).getComponent().getClassName());
        Application_Mine app = Application_Mine.getInstance();
        assertEquals("张三", app.getCurrentUser().getUserName());
        assertEquals("c1", app.getChosenCompany().getCompanyId());
        assertTrue(app.getmPushAgent().getAliases().contains("13800000001"));
        AppRecord record = DataSupport.findFirst(AppRecord.class);
        assertEquals("13800000001", record.getLoginName());
        // The saved password is stored encrypted; decrypting it with AESUtils must give back
        // exactly what was typed.
        assertEquals("123456", AESUtils.decrypt("YOUR_DECRYPT_KEY", record.getPassword()));
        // The next start logs in by itself.
        app.setCurrentUser(null);
        // With the user cleared, both reaching the main screen and the user being set again can
        // only come from the saved AppRecord.
        Intent next = nextStarted(Robolectric.buildActivity(Activity_Prepare.class).setup().get());
        assertEquals(Activity_Main.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", app.getCurrentUser().getMobilePhone());
    }

    @Test
    public void loginWithoutCompanyOpensHouseSetup() {
        // The second seeded account has no company, so the login leads to house setup instead of
        // the main screen.
        Intent next = nextStarted(login("13800000002", "123456"));
        assertEquals(Activity_AddHouse.class.getName(), next.getComponent().getClassName());
        // The default 0 passed to getIntExtra means a missing extra would fail this check as well.
        assertEquals(1, next.getIntExtra("init", 0));
    }

    @Test
    public void loginChecksItsFieldsInOrderAndReportsARefusal() {
        // Both fields empty: the login name is reported first.
        Activity_Login login = login("", "");
        snack(login, "请输入登录名(手机号)");
        // Each case varies one thing. A blank password is reported before a malformed number. Then
        // come the length bounds ("123" has 3 characters, the long one 17) and finally the
        // server's refusal of a wrong password.
        String[][] cases = {{"13800000001", "", "请输入密码"}, {"1380000", "123456", "请输入正确的手机号码"},
                {"13800000001", "123", "密码不能少于4位"}, {"13800000001", "12345678901234567", "密码不能多于16位"},
                {"13800000001", "654321", "登录失败 用户名与密码不匹配"}};
        for (String[] c : cases) {
            type(login, R.id.editText_login_loginName, c[0]);
            type(login, R.id.editText_login_password, c[1]);
            tap(login, R.id.button_login_doLogin);
            snack(login, c[2]);
        }
        // No case may have logged anyone in or started another screen.
        assertNull(Application_Mine.getInstance().getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void newUserRegistersAndTheLoginShowsTheNumber() throws Exception {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        tap(login, R.id.textView_login_newUser);
        Activity_Register register = open(nextStarted(login));
        type(register, R.id.editText_register_mobile, "13900000003");
        tap(register, R.id.textView_register_getVerificationCode);
        // The code button turning disabled marks the start of the countdown, after the request has
        // gone out.
        waitUntil(() -> !register.findViewById(R.id.textView_register_getVerificationCode).isEnabled());
        // The code the server issued is read from its codes table; index 0 is the first code
        // issued in this test.
        String code = server.table("codes").get(0).getAsJsonObject().get("code").getAsString();
        type(register, R.id.editText_register_verificationCode, code);
        tap(register, R.id.textView_register_nextStep);
        Intent step2Intent = nextStarted(register);
        // The number from step one reaches step two as the mobileNum extra.
        assertEquals("13900000003", step2Intent.getStringExtra("mobileNum"));
        Activity_Register_Step2 step2 = open(step2Intent);
        type(step2, R.id.editText_register_mobile, "13900000003");
        type(step2, R.id.editText_register_realName, "王五");
        type(step2, R.id.editText_register_password, "abcd1234");
        type(step2, R.id.editText_register_passwordCheck, "abcd1234");
        tap(step2, R.id.button_register_doRegister);
        // Presses the positive button of the success dialog, which the registration answer brings
        // up.
        confirmDialog();
        // The login screen built at the start shows the registered number once both registration
        // screens close.
        assertEquals("13900000003", text(login, R.id.editText_login_loginName));
        assertTrue(step2.isFinishing() && register.isFinishing());
        // Index 2 is the third row, after the two seeded users, so the new user is appended.
        JsonObject user = server.table("users").get(2).getAsJsonObject();
        assertEquals("王五", user.get("userName").getAsString());
        assertEquals("abcd1234", user.get("password").getAsString());
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenNumber() throws Exception {
        Activity_Register register = Robolectric.buildActivity(Activity_Register.class).setup().get();
        type(register, R.id.editText_register_mobile, "13900000003");
        type(register, R.id.editText_register_verificationCode, "000000");
        tap(register, R.id.textView_register_nextStep);
        // Going on without having asked for a code is refused before the typed code is ever
        // checked.
        snack(register, "请先获取验证码");
        tap(register, R.id.textView_register_getVerificationCode);
        waitUntil(() -> !register.findViewById(R.id.textView_register_getVerificationCode).isEnabled());
        // The stored code is overwritten so that the typed 000000 cannot match it.
        server.table("codes").get(0).getAsJsonObject().addProperty("code", "123456");
        tap(register, R.id.textView_register_nextStep);
        snack(register, "验证失败：验证码错误");

        // Step two is opened directly with the first seeded user's number, which is already taken.
        Activity_Register_Step2 step2 = Robolectric.buildActivity(Activity_Register_Step2.class,
                new Intent().putExtra("mobileNum", "13800000001")).setup().get();
        // Blank fields are reported first, then mismatched passwords; only the last case reaches
        // the server, which refuses the taken number.
        String[][] cases = {{"", "", "", "", "请输入手机号码"}, {"13800000001", "张三", "1234", "12345", "两次输入的密码不一致"},
                {"13800000001", "张三", "1234", "1234", "注册失败：该手机号已注册"}};
        for (String[] c : cases) {
            type(step2, R.id.editText_register_mobile, c[0]);
            type(step2, R.id.editText_register_realName, c[1]);
            type(step2, R.id.editText_register_password, c[2]);
            type(step2, R.id.editText_register_passwordCheck, c[3]);
            tap(step2, R.id.button_register_doRegister);
            snack(step2, c[4]);
        }
        // Still only the two seeded users: no refused case added a row.
        assertEquals(2, server.table("users").size());
        // Without the mobileNum extra, step two finishes as soon as it is built.
        assertTrue(Robolectric.buildActivity(Activity_Register_Step2.class).setup().get().isFinishing());
    }

    @Test
    public void codeButtonComesBackWhenTheCountdownRanOutWhileTheScreenWasStopped() {
        ActivityController<Activity_Register> screen = Robolectric.buildActivity(Activity_Register.class).setup();
        type(screen.get(), R.id.editText_register_mobile, "13900000003");
        tap(screen.get(), R.id.textView_register_getVerificationCode);
        TextView button = screen.get().findViewById(R.id.textView_register_getVerificationCode);
        waitUntil(() -> !button.isEnabled());
        // The screen is stopped while its countdown is still running.
        screen.pause().stop();
        ContentValues requested = new ContentValues();
        // Back-dates the saved countdown start by 61 seconds, so the restarted screen must find
        // the countdown over when it reads the record.
        requested.put("lastGetValidateCodeCountDown", System.currentTimeMillis() - 61000);
        DataSupport.updateAll(AppRecord.class, requested);
        screen.restart().start().resume();
        waitUntil(button::isEnabled);
        // The button is enabled again and shows its original label.
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        Activity_Login login = Robolectric.buildActivity(Activity_Login.class).setup().get();
        tap(login, R.id.textView_login_forgetPassword);
        Activity_ResetPassword reset = open(nextStarted(login));
        type(reset, R.id.editText_register_mobile, "13800000001");
        type(reset, R.id.editText_register_realName, "张三");
        type(reset, R.id.editText_register_password, "newpass");
        type(reset, R.id.editText_register_passwordCheck, "newpass");
        // The button id is shared with the other account screens; the reset submits mobile, name
        // and the new password twice.
        tap(reset, R.id.button_password_callback);
        confirmDialog();
        // Confirming the dialog closes the reset screen and fills the login name with the number.
        assertEquals("13800000001", text(login, R.id.editText_login_loginName));
        assertTrue(reset.isFinishing());
        // Each login builds a fresh login screen; the old password is now refused.
        snack(login("13800000001", "123456"), "登录失败 用户名与密码不匹配");
        // The new password opens the main screen.
        assertEquals(Activity_Main.class.getName(), nextStarted(login("13800000001", "newpass")).getComponent().getClassName());
    }

    @Test
    public void resetPasswordRefusesANameThatIsNotTheNumbers() {
        Activity_ResetPassword reset = Robolectric.buildActivity(Activity_ResetPassword.class).setup().get();
        type(reset, R.id.editText_register_mobile, "13800000001");
        type(reset, R.id.editText_register_realName, "李四");
        type(reset, R.id.editText_register_password, "newpass");
        type(reset, R.id.editText_register_passwordCheck, "newpas");
        tap(reset, R.id.button_password_callback);
        // The mismatch of the two passwords is reported before anything is sent.
        snack(reset, "两次输入的密码不一致");
        type(reset, R.id.editText_register_passwordCheck, "newpass");
        tap(reset, R.id.button_password_callback);
        // With matching passwords, the server refuses because the name does not belong to the
        // number.
        snack(reset, "密码重置失败:手机号与姓名不匹配");
        // The first seeded user's stored password is unchanged.
        assertEquals("123456", server.table("users").get(0).getAsJsonObject().get("password").getAsString());
    }
}
