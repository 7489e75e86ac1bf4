/*
 * Lists the shop services of one catalog in a vertical list, using the catelogId intent extra as
 * the filter and catelogName as the header title. onCreate binds the views, reads both extras,
 * sets up the header and requests offset 0. sendRequest_getServiceList posts the Retrofit call,
 * and dealWith_getServiceListBack merges the results into the shared list. The list view is built
 * on the first response with a body, even when it is empty. Tapping an item serializes that
 * Classify to JSON and opens Activity_Classify_Detail with it under the "service" extra.
 */
package com.brinezo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Shop_Service;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.Classify;
import com.brinezo.bean.response.Response_ClassifyList;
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
 * 服务列表页面
 * 传入参数：catelogId 以及 catelogName
 */

public class Activity_ServiceList extends Activity_Base {
    /**
     * Assigned directly by the generated ViewBinder.
     */
    @Bind(R.id.recyclerView_classify_list_details)
    XRecyclerView classify_recycler;

    @Bind(R.id.imageView_classify_noData_details)
    ImageView noData;

    @Bind(R.id.headerView_classify_details)
    HeaderView headerView;

    /**
     * Passed to the adapter at creation and changed in place afterwards. Item clicks read
     * positions from this same list.
     */
    private List<Classify> list = new ArrayList<>();
    private Adapter_Shop_Service mAdapter;
    /**
     * Created only on the first item click.
     */
    private Gson gson; // 用来向详情界面传递 服务javabean

    /**
     * The offset moves in steps of 10: 0, 10, 20 for successive load-mores. A failed load-more
     * steps back by 10.
     */
    private int pageSize = 10;
    private int currentPage = 0;

    /*
    * 由意图传过来的 服务分类 id
    * */
    private String catelogId;


    /**
     * 由意图传过来的catelogName
     *
     */
    private String catelogName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_details_list);
        // Any exception during setup or the first request finishes the activity.
        try {
            ButterKnife.bind(this);
            initIntentValue();
            initHeaderView();
            sendRequest_getServiceList(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView() {
        // Shows a default title first. It is replaced below when a non-empty catelogName arrived.
        headerView.setTitle(R.string.catalog);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (CommonMethod.isFastDoubleClick()) return;
                finish();
            }
        });
        if (!CheckEmptyUtils.isEmpty(catelogName)) headerView.setTitle(catelogName);
    }

    /**
     * Either value is null when its extra was not supplied.
     */
    private void initIntentValue() {
        catelogId = getIntent().getStringExtra("catelogId");
        catelogName = getIntent().getStringExtra("catelogName");
    }


    /**
     * 服务列表查询请求
     *
     * @param isFirstTime 是否是第一次请求
     * @param forWhat     请求是用于干嘛的,0:首次接收服务或者下拉刷新，1：上啦加载
     */
    private void sendRequest_getServiceList(final boolean isFirstTime, final int forWhat) {
        // Offline requests end the current gesture and leave currentPage unchanged.
        if (!NetworkUtils.isConnected(this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_classify_snackBarSpace_details);
            return;
        }

        setConnecting(true);
        if (isFirstTime) {
            showProgressBar(getResources().getString(R.string.gettingInfo));
        }

        // A refresh resets the offset to 0, and a load-more advances it before the call.
        if (forWhat == 0) {
            currentPage = 0;
        } else {
            currentPage += pageSize;
        }
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // The arguments are catalog id, community id and company id, then the page size before the
        // offset.
        RequestServerCreator.getInstance().getShopRequester()
                .AppGetServiceMsg(catelogId,
                        getApplicationMine().getChosenCommunityForShop().getCommunityId(),
                        getApplicationMine().getChosenCompanyForShop().getId(), pageSize, currentPage).
                enqueue(new Callback<Response_ClassifyList>() {
                    @Override
                    public void onResponse(Call<Response_ClassifyList> call, Response<Response_ClassifyList> response) {
                        hideProgressBar();
                        setConnecting(false);
                        dealWith_getServiceListBack(response, isFirstTime, forWhat);
                    }

                    @Override
                    public void onFailure(Call<Response_ClassifyList> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // Restores the offset that was advanced for this failed load-more.
                        if (forWhat == 1) currentPage -= pageSize;
                        loadDataComplete(forWhat);
                        // The retry action repeats the request with the same isFirstTime and
                        // forWhat; a load-more was stepped back above, so the same page is asked.
                        CommonMethod.showSnackBar_noServiceWork(Activity_ServiceList.this, R.id.coordinatorLayout_classify_snackBarSpace_details, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getServiceList(isFirstTime, forWhat);
                            }
                        });
                    }
                });
    }

    private void initRecyclerView() {
        // Shows one service per row in a vertical list.
        classify_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        classify_recycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Adapter_Shop_Service(this, list);
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Taps are ignored while a request is in flight.
                if (isConnecting()) return;
                if (CommonMethod.isFastDoubleClick()) return;
                if (gson == null) gson = new Gson();
                IntentUtil.startActivityWithOperation(Activity_ServiceList.this, Activity_Classify_Detail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // The tapped row's position indexes the shared list, so the item is
                        // serialized with its Classify type.
                        intent.putExtra("service", gson.toJson(list.get(position), Classify.class));
                    }
                });
            }
        });
        classify_recycler.setAdapter(mAdapter);
        classify_recycler.setArrowImageView(R.drawable.arrow_drop);
        classify_recycler.setRefreshProgressStyle(25);
        classify_recycler.setLaodingMoreProgressStyle(25);
        //设置上下啦的监听
        classify_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull-down reloads from offset 0, and pull-up fetches the next page of 10.
            @Override
            public void onRefresh() {
                sendRequest_getServiceList(false, 0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getServiceList(false, 1);
            }
        });
    }

    /**
     * forWhat 0 ends a refresh and 1 ends a load-more. mAdapter is null until the first result.
     */
    private void loadDataComplete(int forWhat) {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        // Any other forWhat value only refreshes the adapter.
        if (forWhat == 0) {
            classify_recycler.refreshComplete();
        } else if (forWhat == 1) {
            classify_recycler.loadMoreComplete();
        }
    }

    /**
     * A body with data is merged into the list. A successful response with no body, or an HTTP
     * error, steps back a load-more and shows a snackbar; only the HTTP error offers a retry.
     */
    private void dealWith_getServiceListBack(Response<Response_ClassifyList> response, final boolean isFirstTime, final int forWhat) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                // forWhat 0 replaces the contents, while 1 appends the next page.
                if (forWhat == 0) {
                    list.clear();
                }
                list.addAll(response.body().getData());
                // An empty result shows the placeholder image. An empty first load still builds
                // the list view, so a pull-to-refresh can fill it.
                if (CheckEmptyUtils.isEmpty(list)) {
                    noData.setVisibility(View.VISIBLE);
                    // isFirstTime is true only for the request made in onCreate and its retries,
                    // so the list view is created just once.
                    if (isFirstTime) initRecyclerView();
                    loadDataComplete(forWhat);
                    return;
                } else {
                    noData.setVisibility(View.GONE);
                }
                // The new adapter reads the already filled list. The method returns here, so
                // loadDataComplete is not called for this first load.
                if (isFirstTime) {
                    initRecyclerView();
                    return;
                }
            } else {
                // A successful response with no body shows an error without a retry and undoes the
                // load-more offset step.
                if (forWhat == 1) currentPage -= pageSize;
                CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_classify_snackBarSpace_details);
            }
        } else {
            // An HTTP error offers a retry that repeats the same isFirstTime and forWhat.
            if (forWhat == 1) currentPage -= pageSize;
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_classify_snackBarSpace_details, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getServiceList(isFirstTime, forWhat);
                }
            });
        }
        // Ends the gesture for data added to an existing list and for both failure paths.
        loadDataComplete(forWhat);
    }

}
