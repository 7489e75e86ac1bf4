/*
 * Collects a score and a written evaluation for the record named by the "serviceId" extra and
 * submits them in one asynchronous request. The commit button checks that a score is chosen and
 * the text is non-blank, then maps the chosen position to an even score and calls
 * sendRequest_commitEvaluation. That method raises the connecting flag, which blocks back and
 * commit until a callback clears it. On a network error or an empty body, a snackbar offers to
 * resend the same values; a server refusal shows the server's message and keeps the form.
 */
package com.brinezo.activity.manager;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.bean.event.AfterEvaluateService;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务评价 of the record "serviceId" (title "serviceTitle"): one of five scores, 2 to 10 as
 * Activity_Service_Detail names them, and a text, sent by wy/visit.action POST. On success it posts
 * AfterEvaluateService and closes.
 */
public class Activity_Service_Evaluate extends Activity_Base {

    @Bind(R.id.headerView_serviceEvaluate)
    HeaderView headerView;
    @Bind(R.id.textView_serviceEvaluate_title)
    TextView textView_title;
    // 非常不满意, 不满意, 一般, 满意, 非常满意: the n-th choice scores 2n
    @Bind(R.id.radioGroup_serviceEvaluate_score)
    RadioGroup radioGroup_score;
    @Bind(R.id.editText_serviceEvaluate_content)
    EditText editText_content;

    /**
     * Read once in onCreate and sent with the evaluation; the screen closes at once when this
     * extra is missing or empty.
     */
    private String serviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluate);
        ButterKnife.bind(this);
        serviceId = getIntent().getStringExtra("serviceId");
        // Returning here skips setting the title and listeners, which are pointless on a screen
        // that is already finishing.
        if (CheckEmptyUtils.isEmpty(serviceId)) {
            finish();
            return;
        }
        textView_title.setText(getIntent().getStringExtra("serviceTitle"));
        headerView.setTitle(R.string.title_serviceEvaluate);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // While a submission is in flight, back is ignored so the screen stays open to
                // show the result.
                if (isConnecting() || CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Runs through the debounced listener set by the binder, and also checks isFastDoubleClick and
     * the connecting flag.
     */
    @OnClick(R.id.button_serviceEvaluate_commit)
    void onButton_commitClicked(View view) {
        if (isConnecting() || CommonMethod.isFastDoubleClick()) {
            return;
        }
        // When nothing is checked, getCheckedRadioButtonId gives -1, findViewById returns null and
        // indexOfChild gives -1. The index counts every child of the group, so the score mapping
        // holds only while the five buttons are its only children, in order.
        int choice = radioGroup_score.indexOfChild(radioGroup_score.findViewById(radioGroup_score.getCheckedRadioButtonId()));
        String content = editText_content.getText().toString().trim();
        // The score is reported before the text. With neither given, the user sees the
        // choose-score message first.
        if (choice < 0 || content.isEmpty()) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_serviceEvaluate, choice < 0 ? R.string.evaluate_chooseScore : R.string.pleaseEnterEvaluation, Snackbar.LENGTH_SHORT);
            return;
        }
        // Position 0 becomes 2 and position 4 becomes 10. For example, the third button (index 2)
        // sends (2 + 1) * 2 = 6.
        sendRequest_commitEvaluation((choice + 1) * 2, content);
    }

    /**
     * Both parameters are final so the retry listener in onFailure can resend exactly these
     * values, even if the form has since been edited.
     */
    private void sendRequest_commitEvaluation(final int score, final String content) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_serviceEvaluate);
            return;
        }
        // Set before enqueue and cleared in both callbacks, so back and commit stay blocked until
        // the request settles.
        setConnecting(true);
        showProgressBar(getString(R.string.commiting));
        // The arguments are the chosen company's id, the current user's id, the fixed "1", the
        // record id, the text and the score.
        RequestServerCreator.getInstance().getServerRequester().commitServiceEvaluation(getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getUserId(), "1", serviceId, content, score)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // An HTTP error or an empty body goes through onFailure with a null
                        // throwable, so the user gets the same retry snackbar as for a network
                        // error.
                        if (!response.isSuccessful() || response.body() == null) {
                            onFailure(call, null);
                        } else if (!response.body().isSuccess()) {
                            // The server's own message is shown and the screen stays open with the
                            // entries intact.
                            CommonMethod.showSnackBar(Activity_Service_Evaluate.this, R.id.coordinatorLayout_serviceEvaluate, response.body().getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            // The event is posted before finish, so subscribers hear of the new
                            // evaluation while this screen is still closing.
                            EventBus.getDefault().post(new AfterEvaluateService());
                            Toast.makeText(Activity_Service_Evaluate.this, R.string.evaluate_success, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // The retry calls sendRequest_commitEvaluation again with the captured
                        // score and content, which also rechecks connectivity.
                        CommonMethod.showSnackBar_noServiceWork(Activity_Service_Evaluate.this, R.id.coordinatorLayout_serviceEvaluate, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_commitEvaluation(score, content);
                            }
                        });
                    }
                });
    }
}
