/*
 * Second registration step: it reads a mobile number from the launching intent, validates the
 * typed mobile, real name and two password fields, then submits them with doLogon over Retrofit. A
 * connecting flag from the base activity blocks new submissions while a call is in flight, and
 * both callbacks clear it. On body status 200 a dialog is shown, and dismissing it posts
 * AfterRegister with the intent's number and closes the screen. Other outcomes show a snackbar,
 * and the failure snackbars offer a retry that resends.
 */
package com.brinezo.activity;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.bean.event.AfterRegister;
import com.brinezo.bean.response.Response_Login;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Register_Step2 extends Activity_Base {

	@Bind(R.id.editText_register_realName)
	EditTextNoEmoji editText_realName;
	@Bind(R.id.editText_register_password)
	EditTextNoEmoji editText_password;
	@Bind(R.id.editText_register_passwordCheck)
	EditTextNoEmoji editText_passwordCheck;
	@Bind(R.id.textView_register_agreement)
	TextView textView_agreement;
	@Bind(R.id.editText_register_mobile)
	EditTextNoEmoji editText_registerMobile;

	/**
	 * This comes from the launching intent, and it, not the typed number, is what AfterRegister
	 * carries.
	 */
	private String mobileNum;
	/**
	 * These three are set only by checkRegisterValidity once every check passes, and
	 * sendRequest_doRegister reads them, so a retry resends the values captured at the last
	 * successful check.
	 */
	private String registerMobile;
	private String realName;
	private String password;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_step2);
		ButterKnife.bind(this);

		// Any exception from binding or setup closes the screen instead of leaving it half set up.
		try {
			ButterKnife.bind(this);
			// A finish inside initIntentValue does not stop initViews from running; the activity
			// only closes after onCreate returns.
			initIntentValue();
			initViews();

		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

	}

	@OnClick(R.id.button_register_doRegister)
	void onButton_doRegisterClicked(View view) {
		// Guards run in order: an in-flight request, then a rapid second tap, then field
		// validation, and a request is sent only when all three pass.
		if (isConnecting()) {
			return;
		}

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}

		if (checkRegisterValidity()) {
			sendRequest_doRegister();
		}
	}


	private void initIntentValue() {
		mobileNum = getIntent().getStringExtra("mobileNum");

		if (CheckEmptyUtils.isEmpty(mobileNum)) {
			finish();
		}
	}

	private void initViews() {
		//textview设置下划线
		textView_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		textView_agreement.getPaint().setAntiAlias(true);
	}

	private void showValiditySnackBar(String msg) {
		Snackbar.make(findViewById(R.id.containerLayout_register2_snackBarSpace), msg, Snackbar.LENGTH_SHORT).show();
	}


	/**
	 * Stops at the first failure and shows one message for it. The order is: empty mobile; mobile
	 * not exactly 11 characters (a 10-digit "1380013800" fails); empty real name; empty password;
	 * empty confirmation; password shorter than 4 or longer than 16 (4 and 16 pass); then the two
	 * passwords differ. Passwords are not trimmed.
	 */
	private boolean checkRegisterValidity() {
		if(CheckEmptyUtils.isEmpty(editText_registerMobile.getText().toString())){
			showValiditySnackBar(getResources().getString(R.string.pleaseEnterMobileNum));
			return false;
		}

		if (editText_registerMobile.getText().toString().length() != 11) {
			showValiditySnackBar(getResources().getString(R.string.notAMobileNum));
			return false;
		}

		if (CheckEmptyUtils.isEmpty(editText_realName.getText().toString())) {
			showValiditySnackBar(getResources().getString(R.string.pleaseEnterRealName));
			return false;
		}

		if (CheckEmptyUtils.isEmpty(editText_password.getText().toString())) {
			showValiditySnackBar(getResources().getString(R.string.pleaseEnterPassword));
			return false;
		}

		if (CheckEmptyUtils.isEmpty(editText_passwordCheck.getText().toString())) {
			showValiditySnackBar(getResources().getString(R.string.pleaseEnterPasswordAgain));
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

		if (!editText_password.getText().toString().equals(editText_passwordCheck.getText().toString())) {
			showValiditySnackBar(getResources().getString(R.string.passwordNotSame));
			return false;
		}

		realName = editText_realName.getText().toString();
		registerMobile = editText_registerMobile.getText().toString();
		password = editText_password.getText().toString();

		return true;
	}

	private void sendRequest_doRegister() {
		if (!NetworkUtils.isAvailable(this)) {
			CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register2_snackBarSpace);
			return;
		}

		// The flag is set before the call is enqueued, so a tap during the request is dropped by
		// the guard in the click handler.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.registing));
		RequestServerCreator.getInstance().getShopRequester().doLogon(registerMobile, password,realName).enqueue(new Callback<Response_Login>() {
			@Override
			public void onResponse(Call<Response_Login> call, Response<Response_Login> response) {
				hideProgressBar();
				setConnecting(false);

				dealWith_doLogonBack(response);
			}

			@Override
			public void onFailure(Call<Response_Login> call, Throwable t) {
				hideProgressBar();
				setConnecting(false);

				// The retry action calls sendRequest_doRegister again, which checks connectivity
				// again and reuses the stored fields without validating them again.
				CommonMethod.showSnackBar_noServiceWork(Activity_Register_Step2.this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequest_doRegister();
					}
				});
			}
		});
	}

	private void dealWith_doLogonBack(Response<Response_Login> response) {
		// A non-2xx HTTP reply is handled like a network failure and offered a retry. A successful
		// HTTP reply can still carry a failing status code in its body.
		if (response == null || !response.isSuccessful()) {
			CommonMethod.showSnackBar_noServiceWork(this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendRequest_doRegister();
				}
			});

			return;
		}

		if (response.body().getStatusCode() == 200) {
			//跳出注册成功信息
			showAlertDialog(R.string.registerSuccess, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// This is posted only after the user dismisses the dialog, so subscribers get
					// the event just before this screen finishes.
					EventBus.getDefault().post(new AfterRegister(mobileNum));
					finish();
				}
			});
			return;
		}

		// Any body status other than 200 shows the server's message after the failure text, in a
		// snackbar that stays until dismissed.
		CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, getResources().getString(R.string.registerFailed) + response.body().getMessage(), Snackbar.LENGTH_INDEFINITE);
	}
}
