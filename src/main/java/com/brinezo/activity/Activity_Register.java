/*
 * Registers a phone number in two steps. The user requests a verification code for a validated
 * mobile number, then submits that code. Successful verification opens Activity_Register_Step2
 * with the number. A 60-second countdown blocks the get-code button between requests. The time of
 * the last request is saved in the AppRecord table through LitePal, so the countdown resumes on
 * onRestart, and a finished countdown writes 0. While isConnecting is true, every button handler
 * returns early. An AfterRegister event from EventBus closes this screen.
 */
package com.brinezo.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.litesuits.android.async.SimpleTask;
import com.brinezo.bean.database.AppRecord;
import com.brinezo.bean.event.AfterRegister;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.customerview.UIAlertView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.CommonUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import org.litepal.crud.DataSupport;

public class Activity_Register extends Activity_Base {

    @Bind(R.id.editText_register_mobile)
    EditTextNoEmoji editText_mobileNum;

    @Bind(R.id.editText_register_verificationCode)
    EditTextNoEmoji editText_verificationCode;

    @Bind(R.id.textView_register_getVerificationCode)
    TextView textView_getVerificationCode;

    private String mobileNum;
    private String verificationCode;
    /**
     * Becomes true only after a successful get-code request; next step refuses to continue until
     * then, even if a code has been typed.
     */
    private boolean haveVerificationCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        try {
            // Registered here and unregistered in onDestroy, so onEventMainThread can receive
            // AfterRegister for the whole life of the screen.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);
            // Restores any countdown still running from an earlier visit as soon as the screen
            // opens.
            prepareTask_validateCodeCountDown();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.textView_register_getVerificationCode)
    void onTextView_getVerificationCodeClicked(View view) {

        if (isConnecting()) {
            return;
        }

        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // The check stores mobileNum, which sendRequest_getVCode reads, so the check must run
        // first.
        if (check_getVerificationCode()) {
            sendRequest_getVCode();
        }
    }

    @OnClick(R.id.textView_register_nextStep)
    void onTextView_nextStepClicked(View view) {

        if (isConnecting()) {
            return;
        }

        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        if (!haveVerificationCode) {
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseGetVerificationCodeFirst, Snackbar.LENGTH_SHORT);
            return;
        }

        // The number is read from the field again here, so the number verified is the one
        // currently typed, together with the entered code.
        if (check_beforeVerifyVCode()) {
            sendRequest_verifyVCode();
        }
    }

    @OnClick(R.id.imageView_register_back)
    void doBactToLogin(View view) {
        finish();
    }

    private UIAlertView alertView_cancel;

    private void showAlert_cancel() {

        // The dialog is built on the first back press and reused on later ones.
        if (alertView_cancel == null) {

            alertView_cancel = new UIAlertView.Builder(this)
                    .setMessage(R.string.beSureQuiteRegister)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
        }

        alertView_cancel.show();
    }

    /**
     * On empty or non-mobile input it shows a snackbar and returns false, leaving mobileNum
     * unchanged.
     */
    private boolean check_getVerificationCode() {
        if (CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseEnterMobileNum, Snackbar.LENGTH_LONG);
            return false;
        }
        if (!CommonUtils.isMobileNO(editText_mobileNum.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.notAMobileNum, Snackbar.LENGTH_LONG);
            return false;
        }

        mobileNum = editText_mobileNum.getText().toString();

        return true;
    }

    private boolean check_beforeVerifyVCode(){
        if (CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseEnterMobileNum, Snackbar.LENGTH_LONG);
            return false;
        }
        if (!CommonUtils.isMobileNO(editText_mobileNum.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.notAMobileNum, Snackbar.LENGTH_LONG);
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_verificationCode.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.containerLayout_register_snackBarSpace, R.string.pleaseEnterVerificationCode, Snackbar.LENGTH_LONG);
            return false;
        }

        mobileNum = editText_mobileNum.getText().toString();
        verificationCode = editText_verificationCode.getText().toString();

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key opens the quit confirmation. The method returns false for every key and
        // never calls super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlert_cancel();
        }
        return false;
    }


    // 读取上次获取验证码的时间，恢复倒计时
    private SimpleTask<Long> task_prepareValidateCodeCountDown;

    private void prepareTask_validateCodeCountDown() {
        task_prepareValidateCodeCountDown = new SimpleTask<Long>() {
            @Override
            protected Long doInBackground() {
                // 0 stands for no earlier request and always produces an elapsed time far beyond
                // 60 seconds.
                long returnValue = 0;

                AppRecord record = DataSupport.findFirst(AppRecord.class);
                if(record != null){
                    returnValue = record.getLastGetValidateCodeCountDown();
                } else {
                    // Creates the first record when none exists, so later updateAll calls have a
                    // row to write to.
                    record = new AppRecord();
                    record.setLastGetValidateCodeCountDown(0L);
                    record.save();
                }

                return returnValue;
            }

            @Override
            protected void onPostExecute(Long time) {
                // Seconds since the stored request time. For example, a request 20 000 ms ago
                // gives 20 and a countdown of 40, while 0 or anything 60 s or older gives a
                // countdown of 0.
                int second = (int) ((System.currentTimeMillis() - time) / 1000);

                if(second >= 60){
                    validateCodeCountDown = 0;
                } else {
                    validateCodeCountDown = 60 - second;
                }

                if(validateCodeCountDown != 0) {   // 新建并开始倒计时
                    prepareTimer_validateCodeCountDown();
                } else {
                    // A countdown that ran out while the screen was stopped gives the button back.
                    textView_getVerificationCode.setText(getResources().getString(R.string.getVerificationCode));
                    textView_getVerificationCode.setEnabled(true);
                }
            }
        };

        task_prepareValidateCodeCountDown.execute();
    }

    private CountDownTimer timer_getValidateCode;
    /**
     * 倒计时用变量
     */
    private int validateCodeCountDown;    // 倒计时用变量

    /**
     * 获取验证码的倒计时
     */
    private void prepareTimer_validateCodeCountDown() {
        // Total length in milliseconds, with a tick each second; a countdown of 40 gives a 40 000
        // ms timer.
        timer_getValidateCode = new CountDownTimer(validateCodeCountDown * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (millisUntilFinished == 0) {
                    return;
                }

                // Keeps the remaining seconds current so onStop and onDestroy know a timer is
                // running.
                validateCodeCountDown = (int) millisUntilFinished / 1000;

                textView_getVerificationCode.setText(millisUntilFinished / 1000 + "s后再获取");

                // The button stays disabled for the whole countdown; the isEnabled check avoids
                // setting it again on every tick.
                if (textView_getVerificationCode.isEnabled()) {
                    textView_getVerificationCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                textView_getVerificationCode.setText(getResources().getString(R.string.getVerificationCode));

                textView_getVerificationCode.setEnabled(true);

                // Writing 0 makes the next restore see more than 60 seconds elapsed, so the button
                // is enabled at once.
                updateValidateCodeCountDown(0);
            }
        };

        // 启动倒计时
        timer_getValidateCode.start();
    }

    /**
     * 将上次获取验证码的时间记录起来
     *
     * @param time
     */
    private void updateValidateCodeCountDown(long time) {
        ContentValues tempContentValues = new ContentValues();
        tempContentValues.put("lastGetValidateCodeCountDown", time);
        // updateAll writes every AppRecord row, but this screen only ever reads the first one.
        DataSupport.updateAll(AppRecord.class, tempContentValues);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A nonzero countdown is only set right before a timer is created, so a timer exists to
        // cancel. onRestart rebuilds it from the stored time.
        if (validateCodeCountDown != 0) {
            timer_getValidateCode.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        if (validateCodeCountDown != 0) {
            timer_getValidateCode.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The timer was cancelled in onStop, so the remaining time is worked out again from the
        // stored request time.
        prepareTask_validateCodeCountDown();
    }


    /**
     * 请求获取验证码
     */
    private void sendRequest_getVCode(){
        // Without a network nothing is sent and the connecting flag is not set.
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register_snackBarSpace);
            return;
        }

        // Setting this first makes the button handlers return early until one of the callbacks
        // clears it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingVCode));

        CommonRequest.getValidateCode(mobileNum, 1, new CommonRequest.GetValidateCodeListener() {

            @Override
            public void onError(int errorType, String errorMsg) {

                hideProgressBar();
                setConnecting(false);

                // A service error shows a snackbar whose retry calls this method again, which
                // checks the network once more.
                if (errorType == CommonRequest.ERROR_SERVICE) {
                    CommonMethod.showSnackBar_noServiceWork(Activity_Register.this, R.id.containerLayout_register_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getVCode();
                        }
                    });
                } else {
                    // Other errors show the failure text followed by the message from the server.
                    String showString = getResources().getString(R.string.getVerificationCodeFailed) + errorMsg;
                    CommonMethod.showSnackBar(Activity_Register.this, R.id.containerLayout_register_snackBarSpace, showString, Snackbar.LENGTH_SHORT);
                }

            }

            @Override
            public void onResult() {

                hideProgressBar();
                setConnecting(false);
                haveVerificationCode = true;

                // Starts the full 60-second block. The timestamp saved below lets a reopened
                // screen resume the remaining seconds.
                validateCodeCountDown = 60;
                prepareTimer_validateCodeCountDown();

                updateValidateCodeCountDown(System.currentTimeMillis());    // 记录验证码获取时间
            }
        });

    }

    private void sendRequest_verifyVCode(){
        if (!NetworkUtils.isAvailable(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register_snackBarSpace);
            return;
        }

        setConnecting(true);
        showProgressBar(getResources().getString(R.string.verifying));

        CommonRequest.verifyValidateCode(mobileNum, verificationCode, new CommonRequest.VerifyValidateCodeListener() {
            @Override
            public void onError(int errorType, String errorMsg) {
                hideProgressBar();
                setConnecting(false);

                // A service error offers a retry that repeats the whole verify request with the
                // stored number and code.
                if (errorType == CommonRequest.ERROR_SERVICE) {
                    CommonMethod.showSnackBar_noServiceWork(Activity_Register.this, R.id.containerLayout_register_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_verifyVCode();
                        }
                    });
                } else {
                    String showString = getResources().getString(R.string.verifyFailed) + errorMsg;
                    CommonMethod.showSnackBar(Activity_Register.this, R.id.containerLayout_register_snackBarSpace, showString, Snackbar.LENGTH_SHORT);
                }
            }

            @Override
            public void onResult() {

                hideProgressBar();
                setConnecting(false);

                // Step 2 receives the verified number. This screen stays open underneath until an
                // AfterRegister event arrives.
                IntentUtil.startActivityWithOperation(Activity_Register.this, Activity_Register_Step2.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("mobileNum", mobileNum);
                    }
                });
            }
        });
    }

    /**
     * EventBus calls this on the main thread, and any non-null AfterRegister closes the screen.
     */
    public void onEventMainThread(AfterRegister event){
        if(event!=null){
            finish();
        }
    }
}
