/*
 * Password reset screen: it validates a mobile number, a real name and a new password entered
 * twice, then sends them with doPassword over Retrofit. It registers with EventBus in onCreate and
 * unregisters in onDestroy so that it can receive AfterResetPassword. The base activity's
 * connecting flag blocks repeat submissions while a call runs, and every callback clears it. On
 * body status 200 a dialog is shown, and dismissing it posts AfterResetPassword with the mobile
 * number and closes the screen; other replies show a snackbar.
 */
package com.brinezo.activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.bean.database.AppRecord;
import com.brinezo.bean.event.AfterResetPassword;
import com.brinezo.bean.response.Response_ResetPassword;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.CommonUtils;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_ResetPassword extends Activity_Base {

	@Bind(R.id.editText_register_mobile)
	EditTextNoEmoji editText_mobileNum;
	@Bind(R.id.editText_register_realName)
	EditTextNoEmoji editText_register_realName;
	@Bind(R.id.editText_register_password)
	EditTextNoEmoji editText_register_password;
	@Bind(R.id.editText_register_passwordCheck)
	EditTextNoEmoji editText_register_passwordCheck;
	@Bind(R.id.button_password_callback)
	Button button_password_callback;

	/**
	 * Set by check_beforeVerifyVCode on success and read by both request methods, so a retry sends
	 * the last validated values.
	 */
	private String mobileNum;
	private String real_name;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		try {
			// Paired with the unregister in onDestroy, so onEventMainThread can receive
			// AfterResetPassword while the screen exists.
			EventBus.getDefault().register(this);
			ButterKnife.bind(this);

		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@OnClick(R.id.button_password_callback)
	void onTextView_nextStepClicked(View view) {
		if (isConnecting()) {
			return;
		}

		if (CommonMethod.isFastDoubleClick()) {
			return;
		}

		if (check_beforeVerifyVCode()) {
			passwordCallBack();
		}
	}

	/**
	 * Stops at the first failing check and shows one long snackbar. Unlike registration, the
	 * mobile is checked with CommonUtils.isMobileNO, the password fields are trimmed, and the
	 * mismatch check comes before the length checks, so "abc" and "abd" report a mismatch rather
	 * than a short password. Trimmed lengths 4 through 16 pass.
	 */
	private boolean check_beforeVerifyVCode() {
		if (CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterMobileNum, Snackbar.LENGTH_LONG);
			return false;
		}

		if (!CommonUtils.isMobileNO(editText_mobileNum.getText().toString())) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.notAMobileNum, Snackbar.LENGTH_LONG);
			return false;
		}

		if (CheckEmptyUtils.isEmpty(editText_register_realName.getText().toString())) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterRealName, Snackbar.LENGTH_LONG);
			return false;
		}

		if (CheckEmptyUtils.isEmpty(editText_register_password.getText().toString().trim())) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterNewPassword, Snackbar.LENGTH_LONG);
			return false;
		}

		if (CheckEmptyUtils.isEmpty(editText_register_passwordCheck.getText().toString().trim())) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.pleaseEnterNewPasswordAgain, Snackbar.LENGTH_LONG);
			return false;
		}

		if (!editText_register_password.getText().toString().trim().equals(editText_register_passwordCheck.getText().toString().trim())) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.passwordNotSame, Snackbar.LENGTH_LONG);
			return false;
		}


		if (editText_register_password.getText().toString().trim().length() < 4) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.passwordCannotLessThanFour, Snackbar.LENGTH_LONG);
			return false;
		}

		if (editText_register_password.getText().toString().trim().length() > 16) {
			CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, R.string.passwordCannotMoreThanSixteen, Snackbar.LENGTH_LONG);
			return false;
		}

		mobileNum = editText_mobileNum.getText().toString();
		real_name = editText_register_realName.getText().toString();

		// The stored password is the trimmed text, matching what was validated, while the mobile
		// and real name are kept untrimmed.
		password = editText_register_password.getText().toString().trim();
		return true;
	}

	/**
	 * Writes the countdown into the lastGetValidateCodeCountDown column of every AppRecord row,
	 * because updateAll gets no condition.
	 */
	private void updateValidateCodeCountDown(long countDown) {
		ContentValues valuesToUpdate = new ContentValues();
		valuesToUpdate.put("lastGetValidateCodeCountDown", countDown);
		DataSupport.updateAll(AppRecord.class, valuesToUpdate);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops EventBus from holding or delivering to a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	/**
	 * The first submission, made from the click handler. Its failure retry calls
	 * sendRequest_doResetPassword, which sends the same doPassword request with the same fields.
	 */
	private void passwordCallBack() {
		if (!NetworkUtils.isAvailable(this)) {
			CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register2_snackBarSpace);
			return;
		}

		// The flag is set before enqueue so taps during the request are dropped by the click
		// handler's guard.
		setConnecting(true);
		showProgressBar(getResources().getString(R.string.resettingPassword));
		RequestServerCreator.getInstance().getShopRequester().doPassword(mobileNum, password, real_name).enqueue(new Callback<Response_ResetPassword>() {
			@Override
			public void onResponse(Call<Response_ResetPassword> call, Response<Response_ResetPassword> response) {
				hideProgressBar();
				setConnecting(false);

				dealWith_doPasswordBack(response);
			}

			@Override
			public void onFailure(Call<Response_ResetPassword> call, Throwable t) {
				hideProgressBar();
				setConnecting(false);

				CommonMethod.showSnackBar_noServiceWork(Activity_ResetPassword.this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequest_doResetPassword();
					}
				});
			}
		});
	}

	/**
	 * Sends the same request as passwordCallBack and is used by the retry actions; it checks
	 * connectivity again but not the fields.
	 */
	private void sendRequest_doResetPassword() {
		if (!NetworkUtils.isAvailable(this)) {
			CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_register2_snackBarSpace);
			return;
		}

		setConnecting(true);
		showProgressBar(getResources().getString(R.string.resettingPassword));
		RequestServerCreator.getInstance().getShopRequester().doPassword(mobileNum, password, real_name).enqueue(new Callback<Response_ResetPassword>() {
			@Override
			public void onResponse(Call<Response_ResetPassword> call, Response<Response_ResetPassword> response) {
				hideProgressBar();
				setConnecting(false);

				dealWith_doPasswordBack(response);
			}

			@Override
			public void onFailure(Call<Response_ResetPassword> call, Throwable t) {
				hideProgressBar();
				setConnecting(false);

				CommonMethod.showSnackBar_noServiceWork(Activity_ResetPassword.this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequest_doResetPassword();
					}
				});
			}
		});
	}

	private void dealWith_doPasswordBack(Response<Response_ResetPassword> response) {
		// A null response or body, which Retrofit gives for non-2xx replies, ends here. Tapping
		// this snackbar's action shows a lasting failure snackbar instead of resending.
		if (response == null || response.body() == null) {
			CommonMethod.showSnackBar_noServiceWork(this, R.id.containerLayout_register2_snackBarSpace, new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					CommonMethod.showSnackBar(Activity_ResetPassword.this, R.id.containerLayout_register2_snackBarSpace, "密码重置失败", Snackbar.LENGTH_INDEFINITE);
				}
			});

			return;
		}

		// Status 200 in the body means success; any other code shows the server's message in an
		// indefinite snackbar below.
		if (response.body().getStatusCode() == 200) {
			//跳出重置成功信息
			showAlertDialog(R.string.resetPasswordSuccess, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Posted after the dialog is dismissed. This activity is itself subscribed, so
					// its onEventMainThread also receives this event.
					EventBus.getDefault().post(new AfterResetPassword(mobileNum));
					finish();
				}
			});
			return;
		}

		CommonMethod.showSnackBar(this, R.id.containerLayout_register2_snackBarSpace, "密码重置失败:" + response.body().getMessage(), Snackbar.LENGTH_INDEFINITE);
	}

	/**
	 * EventBus delivers this on the main thread by its method-name convention. Any non-null
	 * AfterResetPassword, including the one posted above, closes the screen.
	 */
	public void onEventMainThread(AfterResetPassword event) {
		if (event == null)
			return;

		finish();
	}
}
