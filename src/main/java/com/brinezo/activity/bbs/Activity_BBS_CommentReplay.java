/*
 * Lets the user reply to an existing comment on an article and send the reply to the server. The
 * intent must carry "articleId" and "replay", a JSON BBSComment. initIntentValue parses that JSON
 * with Gson and copies the quoted comment's user, content and avatar, plus the current time, into
 * a BBSCommentReplay. sendRequest_doComment sends that object as JSON next to the user's
 * URL-encoded text. Checks, the connecting flag, retries and the success dialog posting
 * AfterComment work as on the article comment screen.
 */
package com.brinezo.activity.bbs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.bean.BBSComment;
import com.brinezo.bean.BBSCommentReplay;
import com.brinezo.bean.event.AfterComment;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_BBS_CommentReplay extends Activity_Base {


    private String articleId;
    /**
     * Raw JSON of the comment being replied to, taken from the "replay" extra.
     */
    private String str_replay;
    private BBSComment replay;
    /**
     * Created in initIntentValue and reused in sendRequest_doComment to serialise the reply
     * payload.
     */
    private Gson gson;
    /**
     * Built once when the screen opens; every send and retry serialises this same object.
     */
    private BBSCommentReplay content_replay;

    @Bind(R.id.headerView_bbs_comment)
    HeaderView headerView;
    @Bind(R.id.editText_bbs_comment_content)
    EditText editText_content;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_comment);
        try {
            ButterKnife.bind(this);
            // The header is wired before the extras are read, so its listeners exist even when
            // initIntentValue closes the screen.
            initHeaderView();
            initIntentValue();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @SuppressWarnings("ResourceType")
    private void initIntentValue() {
        articleId = getIntent().getStringExtra("articleId");
        str_replay = getIntent().getStringExtra("replay");
        // If either extra is empty the method returns early, leaving gson and content_replay null,
        // and the activity closes.
        if (CheckEmptyUtils.isEmpty(articleId) || CheckEmptyUtils.isEmpty(str_replay)) {
            finish();
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Malformed JSON makes Gson throw, which the catch in onCreate turns into finish.
        replay = gson.fromJson(str_replay, BBSComment.class);
        if (replay == null) {
            finish();
            return;
        }
        //组装
        content_replay = new BBSCommentReplay();
        content_replay.settUser(replay.gettUser());
        content_replay.setContent(replay.getContent());
        content_replay.settUserAvator(replay.gettUserAvator());
        // The time is taken when the screen opens, not when the reply is sent. It is formatted in
        // the device's local time zone with a 24-hour clock.
        content_replay.settTime(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString());

    }

    private void initHeaderView() {
        headerView.setTitle(R.string.comment);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                finish();
            }
        });
        headerView.setOnOperationTextClickListener(R.string.ok, new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                // Validation must run first because it fills content.
                if (!checkBeforeCommit())
                    return;
                sendRequest_doComment();
            }
        });
    }

    private boolean checkBeforeCommit() {
        if (CheckEmptyUtils.isEmpty(editText_content.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, R.string.pleaseEnterContent, Snackbar.LENGTH_LONG);
            return false;
        }
        content = editText_content.getText().toString();
        try {
            // Encoding turns spaces into "+" and "&" into "%26". If encoding throws, the raw text
            // is kept and the check still passes.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void sendRequest_doComment() {
        // Checked again because the retry snackbar calls this method directly.
        if (isConnecting())
            return;
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbs_comment_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commenting));

        // The last argument is the JSON of content_replay; the article comment screen sends an
        // empty string there.
        Call<Response_Base> call = RequestServerCreator.getInstance().getServerRequester().commentArticleOrReplay(
                getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(),
                getApplicationMine().getCurrentUser().getUserName(),
                articleId,
                content,
                gson.toJson(content_replay));
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                // Progress and the flag are cleared first so that a retry can get past
                // isConnecting.
                hideProgressBar();
                setConnecting(false);
                // A missing or non-2xx response offers to resend the same payload.
                if (response == null || !response.isSuccessful()) {
                    CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentReplay.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_doComment();
                        }
                    });
                } else {
                    // The application-level result is read from the body even after an HTTP
                    // success.
                    if (response.body().isSuccess()) {
                        showAlertDialog(R.string.commentSuccess, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // AfterComment is posted only when the user confirms the success
                                // dialog, then the screen closes.
                                EventBus.getDefault().post(new AfterComment());
                                dialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        // The localised failure text is joined directly to the server's message.
                        CommonMethod.showSnackBar(Activity_BBS_CommentReplay.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, getResources().getString(R.string.commentFailed) + response.body().getMessage(), Snackbar.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // A transport failure offers the same retry as a bad HTTP response.
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentReplay.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_doComment();
                    }
                });
            }
        });


    }
}
