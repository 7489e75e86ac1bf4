/*
 * Lets the signed-in user change the account name, the password, or both. The commit button reads
 * both fields and requires at least one to be filled. It sends them with the user's mobile phone,
 * and the callback routes the reply to dealWith_changeNamePasswordBack. On success, confirming the
 * dialog updates the local user name, the stored auto-login password, or both, then closes the
 * screen. The connecting flag set during the request blocks the header's back action.
 */
package com.brinezo.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.activity.Activity_Base;
import com.brinezo.bean.event.AfterChangeNamePassword;
import com.brinezo.bean.response.Response_Login;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_ChangePassName extends Activity_Base {

    /*Views*/
    @Bind(R.id.headerView)
    HeaderView headerView;
    @Bind(R.id.edit_newname)
    EditTextNoEmoji edit_newname;
    @Bind(R.id.edit_newpassword)
    EditTextNoEmoji edit_newpassword;


    /*util*/
    private String account, password;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_name);
        // If binding or header setup throws, the activity is closed rather than shown half set up.
        try {
            ButterKnife.bind(this);
            initHeaderView();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Change   Account  or  Password
     */
    @OnClick(R.id.button_commit)
    void commitNamePassword(View view) {
        // Quick repeated taps are dropped so only one request starts.
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        account = edit_newname.getText().toString().trim();
        password = edit_newpassword.getText().toString().trim();
        // Only both fields empty is rejected; either alone is enough, and the blank one is passed
        // on as an empty string.
        if (CheckEmptyUtils.isEmpty(account) && CheckEmptyUtils.isEmpty(password)) {
            CommonMethod.showSnackBar(Activity_ChangePassName.this, R.id.coordinatorLayout_changenamepassword
                    , getResources().getString(R.string.nameorpasswordneedone), Snackbar.LENGTH_LONG);
        } else {
            //  Send  Request
            sendRequestForChangeNamePassword();
        }
    }

    /**
     * Change Name Password
     * Send Request
     */
    private void sendRequestForChangeNamePassword() {
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_changenamepassword);
            return;
        }
        // While this flag is set the header back button ignores taps; both callbacks clear it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.changing));
        // The user is identified by the stored mobile phone, not by the old name, so changing the
        // name does not affect which account is addressed.
        Call<Response_Login> loginCall = RequestServerCreator.getInstance().getShopRequester().changeNamePassword(
                Application_Mine.getInstance().getCurrentUser().getMobilePhone(), account, password);
        loginCall.enqueue(new Callback<Response_Login>() {
            @Override
            public void onResponse(Call<Response_Login> call, Response<Response_Login> response) {
                // Progress and the connecting flag are cleared before handling the reply, so the
                // back button works again whatever the outcome.
                hideProgressBar();
                setConnecting(false);
                dealWith_changeNamePasswordBack(response);
            }

            @Override
            public void onFailure(Call<Response_Login> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The retry action reruns the whole send, including the network check.
                CommonMethod.showSnackBar_noServiceWork(
                        Activity_ChangePassName.this, R.id.coordinatorLayout_changenamepassword,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequestForChangeNamePassword();
                            }
                        });
            }
        });
    }

    /**
     * service back
     *
     * @param response response
     */
    private void dealWith_changeNamePasswordBack(Response<Response_Login> response) {
        // A refusal in the body changes nothing locally.
        if (response != null && response.isSuccessful() && !response.body().isSuccess()) {
            // The server's message is appended directly after the failure text.
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_changenamepassword,
                    getResources().getString(R.string.changeFailed) + response.body().getMessage(), Snackbar.LENGTH_LONG);
        } else if (response != null && response.isSuccessful()) {
            // Reached only for an HTTP success whose body reports success, since a refusal was
            // caught by the first test.
            showAlertDialog(R.string.changeSuccess, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    /*如果用户更改了用户名*/
                    if (!CheckEmptyUtils.isEmpty(account)) {
                        //更换显示用户名
                        Application_Mine.getInstance().getCurrentUser().setUserName(account);
                        // Subscribers to AfterChangeNamePassword are notified only when the name
                        // changed, after the current user already holds the new name.
                        EventBus.getDefault().post(new AfterChangeNamePassword());
                    }
                    //如果用户更换了密码
                    if (!CheckEmptyUtils.isEmpty(password)) {
                        try {
                            // The saved auto-login entry is rewritten with the new password under
                            // the same mobile phone; a failure here is only logged and the screen
                            // still closes.
                            CommonMethod.saveAutoLoginInfo(Application_Mine.getInstance().getCurrentUser().getMobilePhone(), password);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The screen closes only after the user confirms the success dialog and the
                    // local updates are done.
                    finish();

                }
            });
        } else {
            // HTTP error codes and a null response land here and offer the same retry as a network
            // failure.
            CommonMethod.showSnackBar_noServiceWork(
                    Activity_ChangePassName.this, R.id.coordinatorLayout_changenamepassword,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequestForChangeNamePassword();
                        }
                    });
        }
    }

    /**
     * Init the HeaderView
     */
    private void initHeaderView() {
        headerView.setTitle(getResources().getString(R.string.changeinformation));

        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                //check whether in connecting request
                if (isConnecting()) {
                    return;
                }
                //Check whether double-click the back button
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }
}
