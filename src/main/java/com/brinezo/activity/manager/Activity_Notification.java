/*
 * Shows the current user's notifications for the chosen company in a paged pull-to-refresh list.
 * onCreate binds the views, sets up the header and asks for page 1. The first successful response
 * builds the list and adapter; after that, refresh (mode 0) replaces the items and load-more (mode
 * 1) appends to the same list. currentPage is shared by every request: it is reset or stepped
 * forward before each call, and stepped back when a load-more fails. Tapping an item marks it
 * checked and opens the detail screen with that item as JSON.
 */
package com.brinezo.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Notification;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.NotificationInfo;
import com.brinezo.bean.response.Response_GetNotification;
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
 * 此类用于：消息通知
 */

public class Activity_Notification extends Activity_Base {


    @Bind(R.id.headerView_notification)
    HeaderView headerView;
    @Bind(R.id.recyclerView_notification_notificationList)
    XRecyclerView recyclerView_notification;

    /**
     * Created on the first successful response and reused after that; refresh clears it and
     * load-more appends to it.
     */
    private List<NotificationInfo> list_notification;
    private Adapter_Notification adapter;
    private Gson gson;


    /**
     * Page size and one-based page number; the request offset is (currentPage - 1) * pageSize, so
     * page 3 starts at item 20.
     */
    private int pageSize = 10;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);

        // Any exception while binding views or starting the first request closes the screen.
        try {
            ButterKnife.bind(this);

            initHeaderView();

            sendRequest_getNotificationInfo(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }


    }

    /**
     * 初始化headerView
     */

    private void initHeaderView() {
        headerView.setTitle(R.string.notification);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * 获取消息通知
     */

    private void sendRequest_getNotificationInfo(final boolean isFirstTime, final int forWhat) {
        // When offline, the refresh or load-more indicator is stopped before the snackbar so the
        // list does not keep spinning; currentPage is untouched because nothing was sent.
        if (!NetworkUtils.isConnected(this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_notification_snackBarSpace);
            return;
        }
        // Marks a request in flight; both callbacks below clear it, and the back button is ignored
        // until then.
        setConnecting(true);
        if (isFirstTime)
            showProgressBar(getResources().getString(R.string.gettingInfo));
        // forWhat 0 restarts at page 1; any other value, 1 for load-more, moves one page on.
        // Example: after two load-mores currentPage is 3 and the offset is 20.
        if (forWhat == 0) {
            currentPage = 1;
        } else {
            currentPage++;
        }

        Call<Response_GetNotification> call = RequestServerCreator
                .getInstance()
                .getServerRequester()
                .getNotification(getApplicationMine().getChosenCompany().getCompanyId(),
                        getApplicationMine().getCurrentUser().getMobilePhone(),
                        (currentPage - 1) * pageSize, pageSize);
        call.enqueue(new Callback<Response_GetNotification>() {
            @Override
            public void onResponse(Call<Response_GetNotification> call, Response<Response_GetNotification> response) {
                hideProgressBar();
                setConnecting(false);
                dealWith_getNotificationInfoBack(response, isFirstTime, forWhat);
            }

            @Override
            public void onFailure(Call<Response_GetNotification> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // Undoes the step taken before the call; refresh needs no undo because it always
                // restarts at page 1.
                if (forWhat == 1) currentPage--;
                loadDataComplete(forWhat);
                CommonMethod.showSnackBar_noServiceWork(Activity_Notification.this,
                        R.id.coordinatorLayout_notification_snackBarSpace,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry repeats the call with the same mode. For load-more,
                                // currentPage was stepped back above, so the same page is asked again.
                                sendRequest_getNotificationInfo(isFirstTime, forWhat);
                            }
                        });

            }
        });
    }

    /**
     * 处理服务器响应
     *
     * @param response
     * @param isFirstTime
     * @param forWhat
     */

    private void dealWith_getNotificationInfoBack(Response<Response_GetNotification> response, final boolean isFirstTime, final int forWhat) {
        // Three outcomes: HTTP success with a successful body fills the list; a missing body or
        // one that reports failure shows a failed-info snackbar; an HTTP error offers a retry.
        // Load-more steps currentPage back in both failure cases.
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().isSuccess()) {
                if (list_notification == null)
                    list_notification = new ArrayList<>();
                // Refresh drops the old items before adding page 1 so they are not duplicated;
                // load-more keeps them and appends.
                if (forWhat == 0)
                    list_notification.clear();
                list_notification.addAll(response.body().getData());
                // If nothing has been loaded, only the refresh or load-more indicator is stopped.
                // An empty first load still sets up the list, so a pull-to-refresh can fill it.
                if (CheckEmptyUtils.isEmpty(list_notification) && !isFirstTime) {
                    loadDataComplete(forWhat);
                    return;
                }
                // The first successful load builds the view and adapter and returns without
                // calling loadDataComplete.
                if (isFirstTime) {
                    initRecyclerView();
                    return;
                }
            } else {
                if (forWhat == 1) currentPage--;
                CommonMethod.showSnackBar_getInfoFailed(this,
                        R.id.coordinatorLayout_notification_snackBarSpace);
            }
        } else {
            if (forWhat == 1) currentPage--;
            CommonMethod.showSnackBar_noServiceWork(this,
                    R.id.coordinatorLayout_notification_snackBarSpace,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getNotificationInfo(isFirstTime, forWhat);
                        }
                    });
        }
        // Reached after a later successful page or any failure; it redraws the adapter and stops
        // the matching indicator.
        loadDataComplete(forWhat);
    }

    /**
     * 初始化通知信息列表
     */

    private void initRecyclerView() {
        recyclerView_notification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_notification.setItemAnimator(new DefaultItemAnimator());

        // Built once, on the first successful load; later pages reach the screen through
        // notifyDataSetChanged in loadDataComplete.
        adapter = new Adapter_Notification(this, list_notification);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                IntentUtil.startActivityWithOperation(Activity_Notification.this,
                        Activity_Notification_Detail.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                if (gson == null)
                                    gson = new Gson();
                                // The item is flagged "1" before it is serialised, so the JSON
                                // passed under "notification" carries the new flag, and the list
                                // is redrawn with it.
                                list_notification.get(position).setIsCheck("1");
                                intent.putExtra("notification", gson.toJson(list_notification.get(position)));
                                adapter.notifyDataSetChanged();
                            }
                        });
            }


        });
        recyclerView_notification.setAdapter(adapter);

        //下拉刷新箭头及加载样式
        recyclerView_notification.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_notification.setRefreshProgressStyle(25);
        recyclerView_notification.setLaodingMoreProgressStyle(25);

        // Pull-down reloads from page 1 and pull-up asks for the next page; neither shows the
        // progress bar.
        recyclerView_notification.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getNotificationInfo(false, 0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getNotificationInfo(false, 1);
            }
        });
    }

    /**
     * Ends whichever indicator the mode started. The null check covers failures that arrive before
     * the first successful load has created the adapter.
     */
    private void loadDataComplete(int forWhat) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (forWhat == 0)
            recyclerView_notification.refreshComplete();
        else if (forWhat == 1)
            recyclerView_notification.loadMoreComplete();
    }

}
