/*
 * Lets the user write a comment on the article named by the "articleId" intent extra and send it
 * to the server. onCreate binds the views, reads the extra and wires the header's back and OK
 * actions. OK first runs checkBeforeCommit, which rejects empty text and stores the URL-encoded
 * text in content, then sendRequest_doComment sends it asynchronously. The base class's connecting
 * flag is set before the call and cleared in both callbacks, so clicks and retries are ignored
 * while a request is pending. Success shows a dialog whose confirmation posts AfterComment and
 * closes the screen; failure shows a snackbar with a retry.
 */
package com.brinezo.activity.bbs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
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

public class Activity_BBS_CommentArticle extends Activity_Base
{

    @Bind(R.id.headerView_bbs_comment)
    HeaderView headerView;
    @Bind(R.id.editText_bbs_comment_content)
    EditText editText_content;
    private String articleId;
    /**
     * Holds the URL-encoded text, not the raw input; a retry from the snackbar resends this value
     * without reading the text box again.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_comment);
        // Any exception during binding or setup closes the activity rather than leaving it half
        // set up.
        try
        {
            ButterKnife.bind(this);
            initIntentValue();
            initHeaderView();
        } catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }
    }

    private void initIntentValue()
    {
        articleId = getIntent().getStringExtra("articleId");
        // finish only schedules closing, so onCreate carries on and initHeaderView still runs.
        if (CheckEmptyUtils.isEmpty(articleId))
        {
            finish();
        }
    }

    private void initHeaderView()
    {
        headerView.setTitle(R.string.comment);
        headerView.setOnBackClickListener(new HeaderView.onClickListener()
        {
            @Override
            public void onClick()
            {
                // Back is ignored while a request is pending and for taps that isFastDoubleClick
                // reports.
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                finish();
            }
        });
        headerView.setOnOperationTextClickListener(R.string.ok, new HeaderView.onClickListener()
        {
            @Override
            public void onClick()
            {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                // Validation must come first because it is what fills content for the request.
                if (!checkBeforeCommit())
                    return;
                sendRequest_doComment();
            }
        });
    }

    private boolean checkBeforeCommit()
    {
        if (CheckEmptyUtils.isEmpty(editText_content.getText().toString()))
        {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, R.string.pleaseEnterContent, Snackbar.LENGTH_LONG);
            return false;
        }
        content = editText_content.getText().toString();
        try
        {
            // For example "a b&c" becomes "a+b%26c". If encoding throws, content keeps the raw
            // text and the method still returns true.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    private void sendRequest_doComment()
    {
        // Checked again here because the retry snackbar calls this method directly, skipping the
        // OK handler's checks.
        if (isConnecting())
            return;
        if (!NetworkUtils.isConnected(this))
        {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbs_comment_snackBarSpace);
            return;
        }
        // The flag is raised before the call is queued so that later clicks see it at once.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commenting));

        // The last argument is an empty string here, whereas the reply screen passes the quoted
        // comment as JSON.
        Call<Response_Base> call = RequestServerCreator.getInstance().getServerRequester().commentArticleOrReplay(
                getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(),
                getApplicationMine().getCurrentUser().getUserName(),
                articleId,
                content,
                "");
        call.enqueue(new Callback<Response_Base>()
        {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response)
            {
                // Both callbacks clear the progress bar and the flag before branching, so a retry
                // from the snackbar can pass the isConnecting check.
                hideProgressBar();
                setConnecting(false);
                // A missing or non-2xx HTTP response is handled like a network failure and offers
                // to resend the same content.
                if (response == null || !response.isSuccessful())
                {
                    CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentArticle.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            sendRequest_doComment();
                        }
                    });
                } else
                {
                    // An HTTP success can still carry an application-level failure, which is
                    // checked in the body.
                    if (response.body().isSuccess())
                    {
                        showAlertDialog(R.string.commentSuccess, false, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // AfterComment is posted only after the user confirms the dialog,
                                // just before the screen closes.
                                EventBus.getDefault().post(new AfterComment());
                                dialog.dismiss();
                                finish();
                            }
                        });
                    } else
                    {
                        // The message is the localised failure text followed directly by the
                        // server's message.
                        CommonMethod.showSnackBar(Activity_BBS_CommentArticle.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, getResources().getString(R.string.commentFailed) + response.body().getMessage(), Snackbar.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t)
            {
                hideProgressBar();
                setConnecting(false);
                // A transport failure offers the same retry as a bad HTTP response.
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_CommentArticle.this, R.id.coordinatorLayout_bbs_comment_snackBarSpace, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        sendRequest_doComment();
                    }
                });
            }
        });


    }

}
