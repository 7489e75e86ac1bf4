/*
 * Loads the forum's boards first and only then its articles. sendRequest_getBBSPage builds the
 * board grid, initPageList chooses the first category, and choosePage starts the first article
 * page. After that, chosenPage and key decide every article request, with a non-empty key
 * switching it from listing to search. currentPage and list_article are shared by first-page and
 * next-page loads and change only on success. Activity_Base's connecting flag is raised around
 * each request, and most click handlers return early while it is set.
 */
package com.brinezo.activity.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_ArticleList;
import com.brinezo.adapter.Adapter_BBSPage;
import com.brinezo.adapter.OnBBSCategoryClickListener;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.BBSArticle;
import com.brinezo.bean.BBSPageInfoTrue;
import com.brinezo.bean.response.Response_GetBBSArticleList;
import com.brinezo.bean.response.Response_GetBBSPage;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 社区论坛: the categories of the user's communities; the articles of the chosen one (the first at
 * start), paged, and searchable by key. A tapped article opens Activity_BBS_ArticleDetail.
 */
public class Activity_BBS_Page extends Activity_Base {

    /**
     * Filled by ButterKnife.bind in onCreate. A missing id or a wrong view type throws there, and
     * the catch closes the screen.
     */
    @Bind(R.id.headerView_bbsPage)
    HeaderView headerView;
    @Bind(R.id.recyclerView_bbsPage_page)
    RecyclerView recyclerView_page;
    @Bind(R.id.linearLayout_bbsPage_search)
    View layout_search;
    @Bind(R.id.editText_bbsPage_key)
    EditText editText_key;
    @Bind(R.id.textView_bbsPage_noData)
    TextView textView_noData;
    @Bind(R.id.recyclerView_bbsPage_articleList)
    XRecyclerView recyclerView_article;

    private Adapter_BBSPage adapter_page;
    /**
     * Null until the boards have loaded. Article requests read its community and category ids, and
     * the search button does nothing while it is null.
     */
    private BBSPageInfoTrue chosenPage;
    private List<BBSArticle> list_article = new ArrayList<>();
    private Adapter_ArticleList adapter_article;
    /** The key searched for; empty lists the whole category. */
    private String key = "";
    private int pageSize = 10;
    /**
     * currentPage is the last article page loaded successfully, starting at 1; together with
     * pageSize it gives the next load-more's offset.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_page);
        // Any exception while binding views or starting the first request closes the screen.
        try {
            ButterKnife.bind(this);
            headerView.setTitle(R.string.title_bbsPage);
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
            initArticleList();
            sendRequest_getBBSPage();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initArticleList() {
        recyclerView_article.setLayoutManager(new LinearLayoutManager(this));
        adapter_article = new Adapter_ArticleList(this, list_article);
        adapter_article.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // Article taps check only for rapid repeats, not for a running request.
                if (CommonMethod.isFastDoubleClick())
                    return;
                IntentUtil.startActivityWithOperation(Activity_BBS_Page.this, Activity_BBS_ArticleDetail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // Only the tapped article's id is passed; the detail screen loads the rest
                        // itself.
                        intent.putExtra("articleId", list_article.get(position).getId());
                    }
                });
            }
        });
        recyclerView_article.setAdapter(adapter_article);
        recyclerView_article.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_article.setRefreshProgressStyle(25);
        recyclerView_article.setLaodingMoreProgressStyle(25);
        // Both a pull and a load-more reuse the current category and key, and a pull restarts at
        // the first page.
        recyclerView_article.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getArticleList(0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getArticleList(1);
            }
        });
    }

    /**
     * 获取论坛板块
     */
    private void sendRequest_getBBSPage() {
        // Offline, boards are not requested, so no category is chosen and no article load follows.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.linearLayout_bbsPage_snackBarSpace);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        Call<Response_GetBBSPage> call = RequestServerCreator.getInstance().getServerRequester().getBBSPageInfo(
                getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone());
        call.enqueue(new Callback<Response_GetBBSPage>() {
            @Override
            public void onResponse(Call<Response_GetBBSPage> call, Response<Response_GetBBSPage> response) {
                hideProgressBar();
                setConnecting(false);
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, null);
                } else if (!response.body().isSuccess()) {
                    CommonMethod.showSnackBar_getInfoFailed(Activity_BBS_Page.this, R.id.linearLayout_bbsPage_snackBarSpace);
                } else if (CheckEmptyUtils.isEmpty(response.body().getData())) {
                    layout_search.setVisibility(View.GONE);
                    showNoData(R.string.bbs_noBoard);
                } else {
                    // Only a non-empty board list reaches this branch, which initPageList relies
                    // on for its get(0).
                    initPageList(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Response_GetBBSPage> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_Page.this, R.id.linearLayout_bbsPage_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getBBSPage();
                    }
                });
            }
        });
    }

    /**
     * Community names span the grid's width, their categories sit three a row; the first category is chosen.
     */
    private void initPageList(List<BBSPageInfoTrue> list_page) {
        adapter_page = new Adapter_BBSPage(this, list_page);
        // getSpanSize asks the adapter for each position's view type, so the grid follows the
        // adapter's own rows. Any type other than TYPE_COMMUNITY takes one of the three spans.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter_page.getItemViewType(position) == Adapter_BBSPage.TYPE_COMMUNITY ? 3 : 1;
            }
        });
        recyclerView_page.setLayoutManager(manager);
        adapter_page.setOnBBSCategoryClickListener(new OnBBSCategoryClickListener() {
            @Override
            public void onClicked(BBSPageInfoTrue pageInfo) {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                choosePage(pageInfo);
            }
        });
        recyclerView_page.setAdapter(adapter_page);
        // Choosing the first category here starts the first article load, so the list fills
        // without a tap.
        choosePage(list_page.get(0));
    }

    private void choosePage(BBSPageInfoTrue pageInfo) {
        // Switching category clears the search key and the typed text before loading, so a newly
        // chosen category always starts as a plain listing from page 1.
        chosenPage = pageInfo;
        adapter_page.setChosen(pageInfo);
        key = "";
        editText_key.setText("");
        sendRequest_getArticleList(0);
    }

    @OnClick(R.id.textView_bbsPage_search)
    void onSearchClicked(View view) {
        if (isConnecting() || chosenPage == null)
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        // Trimming makes input of only spaces count as empty, which lists rather than searches.
        key = editText_key.getText().toString().trim();
        sendRequest_getArticleList(0);
    }

    /**
     * 获取帖子列表: forWhat 0 loads the first page (choice, search, refresh), 1 the next page. With a key
     * the POST form searches.
     */
    private void sendRequest_getArticleList(final int forWhat) {
        if (!NetworkUtils.isConnected(this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.linearLayout_bbsPage_snackBarSpace);
            return;
        }
        setConnecting(true);
        // For example, currentPage 3 and a load-more give page 4, that is offset (4-1)*10 = 30 and
        // 10 items. forWhat 0 always asks from offset 0.
        final int page = forWhat == 0 ? 1 : currentPage + 1;
        String companyId = getApplicationMine().getChosenCompany().getCompanyId();
        // The key field is read at each request, so load-more pages after a search keep searching
        // with it until a new search or a category change replaces it.
        Call<Response_GetBBSArticleList> call = CheckEmptyUtils.isEmpty(key)
                ? RequestServerCreator.getInstance().getServerRequester().getBBSArticleList(companyId,
                chosenPage.getCommId(), chosenPage.getCategroyId(), (page - 1) * pageSize, pageSize)
                : RequestServerCreator.getInstance().getServerRequester().searchBBSArticleList(companyId,
                chosenPage.getCommId(), chosenPage.getCategroyId(), key, (page - 1) * pageSize, pageSize);
        call.enqueue(new Callback<Response_GetBBSArticleList>() {
            @Override
            public void onResponse(Call<Response_GetBBSArticleList> call, Response<Response_GetBBSArticleList> response) {
                setConnecting(false);
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                if (response.body().isSuccess()) {
                    // currentPage moves only on success, so a failed load-more asks for the same
                    // page next time.
                    currentPage = page;
                    if (forWhat == 0)
                        list_article.clear();
                    list_article.addAll(response.body().getData());
                    // Passing 0 hides the empty-state text; it shows only when the whole list, not
                    // just this page, is empty.
                    showNoData(list_article.isEmpty() ? R.string.bbs_noArticle : 0);
                } else {
                    CommonMethod.showSnackBar_getInfoFailed(Activity_BBS_Page.this, R.id.linearLayout_bbsPage_snackBarSpace);
                }
                // Called on success and on a refused reply alike, so the indicator always stops
                // and the adapter redraws.
                loadDataComplete(forWhat);
            }

            @Override
            public void onFailure(Call<Response_GetBBSArticleList> call, Throwable t) {
                setConnecting(false);
                loadDataComplete(forWhat);
                CommonMethod.showSnackBar_noServiceWork(Activity_BBS_Page.this, R.id.linearLayout_bbsPage_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the same kind of load, using the key and category current
                        // when it is tapped.
                        sendRequest_getArticleList(forWhat);
                    }
                });
            }
        });
    }

    /** Shows the text (0 hides it). */
    private void showNoData(int textRes) {
        textView_noData.setVisibility(textRes == 0 ? View.GONE : View.VISIBLE);
        if (textRes != 0)
            textView_noData.setText(textRes);
    }

    private void loadDataComplete(int forWhat) {
        // forWhat 0 stops the pull indicator; any other value stops the load-more footer.
        adapter_article.notifyDataSetChanged();
        if (forWhat == 0)
            recyclerView_article.refreshComplete();
        else
            recyclerView_article.loadMoreComplete();
    }
}
