/*
 * Loads one forum article and its comments through Retrofit calls whose callbacks write into the
 * views. sendRequest_getArticle fills the article views and, only on a successful reply, chains
 * sendRequest_getCommentList(0). Pull-to-refresh and the AfterComment event both enter through
 * that article request, while load-more asks for the next comment page directly. Every request
 * raises Activity_Base's connecting flag and clears it in its callbacks, and the click handlers
 * return early while it is set. currentPage and list_comment are shared by the first-page and
 * next-page loads and change only on success.
 */
package com.brinezo.activity.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Comment;
import com.brinezo.adapter.OnBBSCommentClickListener;
import com.brinezo.adapter.OnBBSReportClickListener;
import com.brinezo.bean.BBSArticle;
import com.brinezo.bean.BBSComment;
import com.brinezo.bean.event.AfterComment;
import com.brinezo.bean.response.Response_Base_NoData;
import com.brinezo.bean.response.Response_GetBBSArticleDetail;
import com.brinezo.bean.response.Response_GetBBSCommentList;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 帖子详情: the article ("articleId" extra) and its comments, paged. The header's 评论 opens
 * Activity_BBS_CommentArticle, a comment's icon Activity_BBS_CommentReplay; after AfterComment both
 * are loaded again. The article and each comment can be reported.
 */
public class Activity_BBS_ArticleDetail extends Activity_Base {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. A missing id or a mismatched view
     * type throws there, and the catch in onCreate then finishes the activity.
     */
    @Bind(R.id.headerView_bbsArticleDetail)
    HeaderView headerView;
    @Bind(R.id.textView_bbsArticleDetail_title)
    TextView textView_title;
    @Bind(R.id.imageView_bbsArticleDetail_avatar)
    SimpleDraweeView imageView_avatar;
    @Bind(R.id.textView_bbsArticleDetail_author)
    TextView textView_author;
    @Bind(R.id.textView_bbsArticleDetail_time)
    TextView textView_time;
    @Bind(R.id.textView_bbsArticleDetail_content)
    TextView textView_content;
    @Bind(R.id.textView_bbsArticleDetail_commentNum)
    TextView textView_commentNum;
    @Bind(R.id.textView_bbsArticleDetail_noComment)
    TextView textView_noComment;
    @Bind(R.id.recyclerView_bbsArticleDetail_commentList)
    XRecyclerView recyclerView_comment;

    /**
     * Read from the intent in onCreate and sent with the article and comment-list requests. It is
     * passed on to both comment screens and, for the article report, sent as the reported id.
     */
    private String articleId;
    /**
     * Handed to Adapter_Comment in initCommentList. A first-page load clears and refills this same
     * list and load-more appends to it; afterwards loadDataComplete notifies the adapter.
     */
    private List<BBSComment> list_comment = new ArrayList<>();
    private Adapter_Comment adapter;
    /**
     * Each request asks for pageSize items. currentPage is the last page loaded successfully,
     * starting at 1, and sets the offset of the next load-more.
     */
    private int pageSize = 10;
    private int currentPage = 1;

    /** Reports an article or a comment by its id. */
    private final OnBBSReportClickListener reportListener = new OnBBSReportClickListener() {
        @Override
        public void onClicked(String id) {
            // Shared by each comment's report control and the article's report text. A report is
            // skipped while any request runs, or when CommonMethod.isFastDoubleClick flags a rapid
            // repeat.
            if (isConnecting())
                return;
            if (CommonMethod.isFastDoubleClick())
                return;
            sendRequest_report(id);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_article_detail);
        articleId = getIntent().getStringExtra("articleId");
        // Without an article id there is nothing to load, so the screen closes before binding
        // views or registering with EventBus.
        if (CheckEmptyUtils.isEmpty(articleId)) {
            finish();
            return;
        }
        // Any exception while binding, setting up the lists or starting the first request closes
        // the screen rather than leaving it half built.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            initCommentList();
            // Registered only after the views are bound, because the AfterComment handler reloads
            // data into them.
            EventBus.getDefault().register(this);
            sendRequest_getArticle();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no AfterComment reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.bbs_articleDetail);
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
        // Shows R.string.comment as the header's operation text. A tap, unless a request is
        // running or it is a rapid repeat, opens Activity_BBS_CommentArticle with this article's
        // id.
        headerView.setOnOperationTextClickListener(R.string.comment, new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                IntentUtil.startActivityWithOperation(Activity_BBS_ArticleDetail.this, Activity_BBS_CommentArticle.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra("articleId", articleId);
                    }
                });
            }
        });
    }

    private void initCommentList() {
        recyclerView_comment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_Comment(this, list_comment);
        adapter.setOnBBSReportClickListener(reportListener);
        adapter.setOnBBSCommentClickListener(new OnBBSCommentClickListener() {
            @Override
            public void onClicked(String id) {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                // Finds the tapped comment by id in the loaded list and opens the reply screen
                // with the comment serialised to JSON by Gson under "replay". The first match
                // wins, and an id not in the list opens nothing.
                for (final BBSComment comment : list_comment) {
                    if (comment.getId().equals(id)) {
                        IntentUtil.startActivityWithOperation(Activity_BBS_ArticleDetail.this, Activity_BBS_CommentReplay.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                intent.putExtra("articleId", articleId);
                                intent.putExtra("replay", new Gson().toJson(comment));
                            }
                        });
                        return;
                    }
                }
            }
        });
        recyclerView_comment.setAdapter(adapter);
        recyclerView_comment.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_comment.setRefreshProgressStyle(25);
        recyclerView_comment.setLaodingMoreProgressStyle(25);
        // A pull reloads the article, which in turn reloads comments from the first page.
        // Load-more goes straight to the next comment page without touching the article.
        recyclerView_comment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getArticle();
            }

            @Override
            public void onLoadMore() {
                sendRequest_getCommentList(1);
            }
        });
    }

    /**
     * Reached through the view binder's debounced listener. It routes through reportListener so
     * the article report gets the same busy and double-click checks as comment reports, with the
     * article id as the reported id.
     */
    @OnClick(R.id.textView_bbsArticleDetail_report)
    void onReportArticleClicked(View view) {
        reportListener.onClicked(articleId);
    }

    /**
     * A comment or reply was sent: the article (its count) and the comments from the first page.
     */
    public void onEventMainThread(AfterComment event) {
        // EventBus calls methods named onEventMainThread on the main thread, so this reload may
        // touch the views. Fetching the whole article also refreshes the comment count shown.
        sendRequest_getArticle();
    }

    /**
     * 获取帖子详情, then its first page of comments
     */
    private void sendRequest_getArticle() {
        // Offline, the pull-to-refresh indicator is stopped here, since no callback will run to
        // stop it.
        if (!NetworkUtils.isConnected(this)) {
            recyclerView_comment.refreshComplete();
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace);
            return;
        }
        // connecting stays raised until a callback runs. On a successful reply it is lowered and
        // then raised again at once by the chained comment request.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_GetBBSArticleDetail> call = RequestServerCreator.getInstance().getServerRequester().getBBSArticleDetail(
                getApplicationMine().getChosenCompany().getCompanyId(), articleId,
                getApplicationMine().getCurrentUser().getUserName(),
                getApplicationMine().getCurrentUser().getUserId());
        call.enqueue(new Callback<Response_GetBBSArticleDetail>() {
            @Override
            public void onResponse(Call<Response_GetBBSArticleDetail> call, Response<Response_GetBBSArticleDetail> response) {
                hideProgressBar();
                setConnecting(false);
                // An HTTP error or an empty body is handled as a transport failure. The Throwable
                // passed is null, and onFailure does not read it.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, null);
                } else if (!response.body().isSuccess() || response.body().getData() == null) {
                    recyclerView_comment.refreshComplete();
                    CommonMethod.showSnackBar(Activity_BBS_ArticleDetail.this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace, response.body().getMessage(), Snackbar.LENGTH_LONG);
                } else {
                    BBSArticle article = response.body().getData();
                    textView_title.setText(article.getTopicTitle());
                    com.brinezo.adapter.Adapter_ArticleList.showAvatar(imageView_avatar, article.gettUserAvator());
                    textView_author.setText(article.gettUser());
                    textView_time.setText(article.gettTime());
                    textView_content.setText(article.getContent());
                    textView_commentNum.setText(getString(R.string.bbs_commentNum, article.getReplayNum()));
                    // The refresh indicator is not stopped on this path; loadDataComplete(0) stops
                    // it once the first comment page returns or fails.
                    sendRequest_getCommentList(0);
                }
            }

            @Override
            public void onFailure(Call<Response_GetBBSArticleDetail> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                recyclerView_comment.refreshComplete();
                // The snackbar's retry action repeats the whole article load, comments included.
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getArticle();
                    }
                });
            }
        });
    }

    /**
     * 获取评论列表: forWhat 0 the first page, 1 the next.
     */
    private void sendRequest_getCommentList(final int forWhat) {
        if (!NetworkUtils.isConnected(this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace);
            return;
        }
        setConnecting(true);
        // For example, with currentPage 2 a load-more asks for page 3, that is offset (3-1)*10 =
        // 20 and 10 items. A first-page load always asks from offset 0.
        final int page = forWhat == 0 ? 1 : currentPage + 1;
        Call<Response_GetBBSCommentList> call = RequestServerCreator.getInstance().getServerRequester().getBBSCommentList(
                getApplicationMine().getChosenCompany().getCompanyId(), articleId, (page - 1) * pageSize, pageSize);
        call.enqueue(new Callback<Response_GetBBSCommentList>() {
            @Override
            public void onResponse(Call<Response_GetBBSCommentList> call, Response<Response_GetBBSCommentList> response) {
                // Comment pages show no progress dialog; only the list's own refresh or load-more
                // indicator marks the load.
                setConnecting(false);
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                if (response.body().isSuccess()) {
                    // currentPage moves only on success, so after a failed load-more the next
                    // attempt asks for the same page again.
                    currentPage = page;
                    if (forWhat == 0)
                        list_comment.clear();
                    list_comment.addAll(response.body().getData());
                    // The empty-state text follows the whole list, not just the page that arrived.
                    textView_noComment.setVisibility(list_comment.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    CommonMethod.showSnackBar_getInfoFailed(Activity_BBS_ArticleDetail.this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace);
                }
                // Reached both on success and on a refused reply, so the indicator always stops
                // and the adapter redraws.
                loadDataComplete(forWhat);
            }

            @Override
            public void onFailure(Call<Response_GetBBSCommentList> call, Throwable t) {
                setConnecting(false);
                loadDataComplete(forWhat);
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the same kind of load. For load-more the page is
                        // recomputed from currentPage, which the failure left unchanged.
                        sendRequest_getCommentList(forWhat);
                    }
                });
            }
        });
    }

    private void loadDataComplete(int forWhat) {
        // forWhat chooses which XRecyclerView indicator to stop: 0 stops the pull refresh, and any
        // other value stops the load-more footer.
        adapter.notifyDataSetChanged();
        if (forWhat == 0)
            recyclerView_comment.refreshComplete();
        else
            recyclerView_comment.loadMoreComplete();
    }

    /**
     * 举报帖子或评论
     */
    private void sendRequest_report(final String id) {
        // Offline, the report is not sent and connecting is never raised.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.bbs_reporting));
        // The report sends the user's mobile phone and user name along with the reported id,
        // whereas the article request sends user name and user id.
        Call<Response_Base_NoData> call = RequestServerCreator.getInstance().getServerRequester().reportArticleOrReplay(
                getApplicationMine().getChosenCompany().getCompanyId(), id,
                getApplicationMine().getCurrentUser().getMobilePhone(),
                getApplicationMine().getCurrentUser().getUserName());
        call.enqueue(new Callback<Response_Base_NoData>() {
            @Override
            public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response) {
                hideProgressBar();
                setConnecting(false);
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, null);
                } else if (response.body().isSuccess()) {
                    CommonMethod.showSnackBar(Activity_BBS_ArticleDetail.this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace, R.string.bbs_reportSuccess, Snackbar.LENGTH_LONG);
                } else {
                    // A refused report shows the failure text followed directly by the server's
                    // message.
                    CommonMethod.showSnackBar(Activity_BBS_ArticleDetail.this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace, getString(R.string.bbs_reportFailed) + response.body().getMessage(), Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<Response_Base_NoData> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_ArticleDetail.this, R.id.coordinatorLayout_bbsArticleDetail_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reports the same id again.
                        sendRequest_report(id);
                    }
                });
            }
        });
    }
}
