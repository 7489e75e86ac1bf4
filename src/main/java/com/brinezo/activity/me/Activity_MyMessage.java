/*
 * Lists the chosen company's notifications for the current user in a pull-to-refresh list, ten per
 * request. sendRequest_getMessage takes forWhat 0 to fetch from offset 0 and replace the list, or
 * 1 to fetch from the current list size and append; isFirstTime only decides whether a progress
 * dialog shows. Every outcome, including no network and failure, ends in loadDataComplete, which
 * notifies the adapter and stops the matching refresh or load-more indicator.
 */
package com.brinezo.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Message;
import com.brinezo.bean.NotificationInfo;
import com.brinezo.bean.response.Response_GetNotification;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的消息: 用户所选公司的通知(新的在前), 下拉刷新, 上拉加载更多
 */
public class Activity_MyMessage extends Activity_Base {

    @Bind(R.id.headerView_myMessage)
    HeaderView headerView;
    @Bind(R.id.recyclerView_myMessage_messageList)
    XRecyclerView recyclerView_message;
    @Bind(R.id.textView_myMessage_empty)
    TextView textView_empty;

    /**
     * Final and handed to the adapter once, so a refresh must clear and refill it in place rather
     * than replace it.
     */
    private final List<NotificationInfo> list_message = new ArrayList<>();
    private Adapter_Message adapter;
    /**
     * Sent as the count with each request; the offset comes from forWhat.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        try {
            ButterKnife.bind(this);
            initHeaderView();
            // initRecyclerView must run before the first request, since loadDataComplete calls the
            // adapter it creates.
            initRecyclerView();
            // forWhat 0: 首次加载或下拉刷新, 1: 加载更多
            sendRequest_getMessage(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.title_myMessage);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back does nothing while a request runs or on a quick second tap.
                if (isConnecting()) return;
                if (CommonMethod.isFastDoubleClick()) return;
                finish();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView_message.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new Adapter_Message(this, list_message);
        recyclerView_message.setAdapter(adapter);
        recyclerView_message.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_message.setRefreshProgressStyle(25);
        recyclerView_message.setLaodingMoreProgressStyle(25);
        recyclerView_message.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh shows no dialog and restarts from offset 0.
                sendRequest_getMessage(false, 0);
            }

            @Override
            public void onLoadMore() {
                // Scrolling to the end appends the next page.
                sendRequest_getMessage(false, 1);
            }
        });
    }

    /**
     * 获取消息(所选公司的通知), 刷新从头取, 加载更多从已有条数之后取
     */
    private void sendRequest_getMessage(final boolean isFirstTime, final int forWhat) {
        if (!NetworkUtils.isConnected(this)) {
            // Called even when offline so the pull or load-more indicator does not keep spinning.
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myMessage_snackBarSpace);
            return;
        }
        setConnecting(true);
        if (isFirstTime)
            showProgressBar(getResources().getString(R.string.gettingInfo));

        Call<Response_GetNotification> call = RequestServerCreator.getInstance().getServerRequester()
                .getNotification(getApplicationMine().getChosenCompany().getCompanyId(),
                        getApplicationMine().getCurrentUser().getMobilePhone(),
                        forWhat == 0 ? 0 : list_message.size(), pageSize);
        call.enqueue(new Callback<Response_GetNotification>() {
            @Override
            public void onResponse(Call<Response_GetNotification> call, Response<Response_GetNotification> response) {
                hideProgressBar();
                setConnecting(false);
                Response_GetNotification body = response.body();
                // Only a successful body changes the list; a refresh clears it first, so
                // afterwards it holds just the new first page.
                if (body != null && body.isSuccess()) {
                    if (forWhat == 0)
                        list_message.clear();
                    if (body.getData() != null)
                        list_message.addAll(body.getData());
                    // The empty text shows when the list is still empty after the update, for
                    // example when a refresh returns no data.
                    textView_empty.setVisibility(list_message.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.isSuccessful()) {
                    CommonMethod.showSnackBar_getInfoFailed(Activity_MyMessage.this, R.id.coordinatorLayout_myMessage_snackBarSpace);
                } else {
                    showSnackBar_reTry(isFirstTime, forWhat);
                }
                loadDataComplete(forWhat);
            }

            @Override
            public void onFailure(Call<Response_GetNotification> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                loadDataComplete(forWhat);
                // Retrying a load more recomputes its offset from the list size at that moment.
                showSnackBar_reTry(isFirstTime, forWhat);
            }
        });
    }

    private void showSnackBar_reTry(final boolean isFirstTime, final int forWhat) {
        CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_myMessage_snackBarSpace, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest_getMessage(isFirstTime, forWhat);
            }
        });
    }

    private void loadDataComplete(int forWhat) {
        // Notifies on every outcome; after a failure the list is unchanged.
        adapter.notifyDataSetChanged();
        if (forWhat == 0)
            recyclerView_message.refreshComplete();
        else
            recyclerView_message.loadMoreComplete();
    }
}
