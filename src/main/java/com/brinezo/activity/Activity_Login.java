/*
 * Lets a user sign in with a mobile number and password, continue as a visitor, or open the
 * reset-password and register screens. A login click is validated and then CommonRequest.doLogin
 * runs. On success the user is stored on the application, a push alias is set and the user's bound
 * companies are fetched; only after that result does the page save the credentials and move on to
 * the main page or the add-house page. The inherited connecting flag stays set through the request
 * chain and makes every click handler return early. EventBus events from the register and reset
 * screens prefill the login name.
 */
package com.brinezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.activity.me.Activity_AddHouse;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.bean.event.AfterLogin;
import com.brinezo.bean.event.AfterRegister;
import com.brinezo.bean.event.AfterResetPassword;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.CommonUtils;
import com.brinezo.utils.assit.DisplayUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;
import com.umeng.message.UTrack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class Activity_Login extends Activity_Base{

    @Bind(R.id.editText_login_loginName)   EditTextNoEmoji editText_loginName;
    @Bind(R.id.editText_login_password)    EditTextNoEmoji editText_password;

    /**
     * These copies of the inputs are taken only when checkLoginValidity passes. The request chain
     * and the service-error retry read them, not the text fields, so a retry resends the last
     * validated values.
     */
    private String loginName, password;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //注册为EventBus监听类, 接收对应的onEventMainThread事件
        try {
            EventBus.getDefault().register(this);
            DisplayUtils.setFullScreen(this);
            ButterKnife.bind(this);
        } catch (Exception ex) {
            // If registering, going full screen or binding throws, the page closes instead of
            // running with unbound fields.
            ex.printStackTrace();
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus no longer holds this finished activity or delivers events to its
        // released views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.button_login_doLogin)
    void onButton_doLoginClicked(View view) {
        // The tap is ignored while a login request chain is running, and also for a second tap in
        // quick succession as judged by CommonMethod.isFastDoubleClick.
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (checkLoginValidity()) {
            sendRequest_doLogin();
        }
    }

    @OnClick(R.id.button_login_doVisitorLogin)
    void onButton_doVistorLoginClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // Visitor mode opens the main page without setting a current user, and this page is not
        // finished, so it stays beneath the main page.
        IntentUtil.startActivity(this, Activity_Main.class);
    }

    // 忘记密码
    @OnClick(R.id.textView_login_forgetPassword)
    void onTextView_forgetPasswordClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        IntentUtil.startActivity(this, Activity_ResetPassword.class);
    }

    @OnClick(R.id.textView_login_newUser)
    void onTextView_newUserClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        IntentUtil.startActivity(this, Activity_Register.class);
    }


    //显示数据验证Snackbar
    private void showValiditySnackBar(String info) {
        // LENGTH_INDEFINITE keeps the message up until it is dismissed or replaced by another
        // Snackbar.
        Snackbar.make(findViewById(R.id.containerLayout_login_snackBarSpace), info, Snackbar.LENGTH_INDEFINITE).show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own message:
     * empty name, empty password, a name CommonUtils.isMobileNO rejects, then password length,
     * which must be 4 to 16 characters inclusive. For example, a 3-character password fails the
     * first length check and a 17-character one fails the second.
     */
    private boolean checkLoginValidity(){
        if (CheckEmptyUtils.isEmpty(editText_loginName.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterLoginName));
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_password.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterPassword));
            return false;
        }
        if (!CommonUtils.isMobileNO(editText_loginName.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.notAMobileNum));
            return false;
        }
        if (editText_password.getText().toString().length() < 4) {
            showValiditySnackBar(getResources().getString(R.string.passwordCannotLessThanFour));
            return false;
        }
        if (editText_password.getText().toString().length() > 16) {
            showValiditySnackBar(getResources().getString(R.string.passwordCannotMoreThanSixteen));
            return false;
        }

        // Reached only when every check passes, so after a failed check the fields keep their
        // previous values.
        loginName = editText_loginName.getText().toString();
        password = editText_password.getText().toString();
        return true;
    }

    /**
     * Posts AfterLogin before choosing the next page, then closes the login page on both branches.
     */
    private void decideToWhichActivity(){
        EventBus.getDefault().post(new AfterLogin());

        // 用户已绑定小区, 直接跳转主页面
        if (!CheckEmptyUtils.isEmpty(getApplicationMine().getList_boundCompany())) {
            ArrayList<String> companyIds = new ArrayList<>();
            for (CompanyInfo info : getApplicationMine().getList_boundCompany()) {
                companyIds.add(info.getCompanyId());
            }
            IntentUtil.startActivity(this, Activity_Main.class);
            finish();
        } else {
            // 跳转绑定小区
            toCommunitySettingPage();
            finish();
        }
    }

    private void toCommunitySettingPage() {
        hideProgressBar();
        IntentUtil.startActivityWithOperation(this, Activity_AddHouse.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("init", 1);
            }
        });
        finish();
    }

    /**
     * Starts the two-step login chain. Its callbacks clear the connecting flag and the progress
     * bar on every failure, and on success hand over to sendRequest_getBondCompany, which clears
     * them when its own request ends.
     */
    private void sendRequest_doLogin(){
        // The network check comes before the connecting flag is set, so a missing network leaves
        // the page free for another try.
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_login_snackBarSpace);
            return;
        }
        // 传统的登录验证
        if (!CheckEmptyUtils.isEmpty(loginName) && !CheckEmptyUtils.isEmpty(password)) {
            setConnecting(true);
            showProgressBar(getResources().getString(R.string.logging));
            CommonRequest.doLogin(loginName, password, new CommonRequest.DoLoginListener() {
                @Override
                public void onError(int error) {
                    hideProgressBar();
                    setConnecting(false);
                    // A service error offers a retry that calls this method again with the same
                    // stored name and password; any other error code is reported as a name and
                    // password mismatch.
                    if (error == CommonRequest.ERROR_SERVICE) {
                        CommonMethod.showSnackBar_noServiceWork(Activity_Login.this, R.id.containerLayout_login_snackBarSpace, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_doLogin();
                            }
                        });
                    } else {
                        CommonMethod.showSnackBar(Activity_Login.this, R.id.containerLayout_login_snackBarSpace,
                                getResources().getString(R.string.loginFailed) + " "
                                        + getResources().getString(R.string.loginNameAndPasswordNotMarch), Snackbar.LENGTH_INDEFINITE);
                    }
                }

                @Override
                public void onResult(UserInfo user) {
                    // 将用户设置为全局
                    getApplicationMine().setCurrentUser(user);

                    // The push alias is the user's mobile number with alias type yz. Its callback
                    // only logs the outcome, and the company request below starts without waiting
                    // for it.
                    getApplicationMine().getmPushAgent().setAlias(user.getMobilePhone(), "yz", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            LogUtil.d(TAG, "b -- " + isSuccess + "   " + message);
                        }
                    });
                    // 为登录成功的用户获取其公司
                    sendRequest_getBondCompany();
                }
            });
        }

    }

    // 获取用户绑定的公司
    private void sendRequest_getBondCompany() {
        // Without a network the chain ends here, so the connecting flag and progress bar set by
        // the login step are cleared at this point.
        if (!NetworkUtils.isAvailable(this)) {
            hideProgressBar();
            setConnecting(false);
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_login_snackBarSpace);
            return;
        }
        CommonRequest.getBondCompany(loginName, new CommonRequest.GetBondCompanyListener() {
            @Override
            public void onError(int error) {
                hideProgressBar();
                setConnecting(false);
                // Clearing the current user undoes the login step, so no signed-in user is kept
                // whose companies are unknown.
                getApplicationMine().setCurrentUser(null);
                CommonMethod.showSnackBar(Activity_Login.this, R.id.containerLayout_login_snackBarSpace,
                        R.string.loginFailed, Snackbar.LENGTH_INDEFINITE);
            }

            @Override
            public void onResult(List<CompanyInfo> list_bondCompany) {
                hideProgressBar();
                setConnecting(false);
                // The company list is stored before decideToWhichActivity reads it to choose
                // between the main page and the add-house page.
                getApplicationMine().setList_boundCompany(list_bondCompany);
                try {
                    // The record Activity_Prepare logs in with on the next start.
                    CommonMethod.saveAutoLoginInfo(loginName, password);
                } catch (Exception e) {
                    // A failure to save is only printed, and navigation still proceeds.
                    e.printStackTrace();
                }
                decideToWhichActivity();
            }
        });
    }

    // 注册成功后, 通知登录页面的登录账号, 避免用户还需输入一遍
    public void onEventMainThread(AfterRegister event){
        // EventBus calls this on the main thread because of the onEventMainThread name; the cursor
        // is then moved to the end of the filled-in name.
        if (event != null) {
            editText_loginName.setText(event.getLoginName());
            editText_loginName.setSelection(editText_loginName.getText().toString().length());
        }
    }

    // 重置密码成功后,通知登录页面的手机号
    public void onEventMainThread(AfterResetPassword event){
        // Works like the register case, filling in the mobile number sent by the reset screen.
        if (event != null) {
            editText_loginName.setText(event.getMobile());
            editText_loginName.setSelection(editText_loginName.getText().toString().length());
        }
    }
}
