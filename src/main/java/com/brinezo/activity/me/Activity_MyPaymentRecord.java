/*
 * Shows the current user's payment records for the chosen company as a paged list with
 * pull-to-refresh and load-more, and opens a receipt screen for a tapped record. onCreate binds
 * the views, wires the header and the list, then makes the first request. Refresh and load-more
 * call the same request method with a mode flag. Its callbacks fill the shared list_record,
 * advance currentPage and tell the list its spinner may stop. The connecting flag set around each
 * request makes the back button do nothing until an answer arrives.
 */
package com.brinezo.activity.me;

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
import com.brinezo.adapter.Adapter_PaymentRecord;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.PaymentRecord;
import com.brinezo.bean.response.Response_GetPaymentRecord;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 缴费记录: 分页列表, 点击查看收款单
 */
public class Activity_MyPaymentRecord extends Activity_Base {

    @Bind(R.id.headerView_myPaymentRecord)
    HeaderView headerView;
    @Bind(R.id.recyclerView_myPaymentRecord_recordList)
    XRecyclerView recyclerView_record;
    @Bind(R.id.imageView_myPaymentRecord_noData)
    ImageView imageView_noData;

    /**
     * Shared with the adapter, which draws straight from it; here it is only cleared or appended
     * to, so the adapter has to be notified after each change.
     */
    private final List<PaymentRecord> list_record = new ArrayList<>();
    private Adapter_PaymentRecord adapter;
    /**
     * Records per request; the server offset is (page - 1) * pageSize, so page 3 asks for 10
     * records starting at offset 20.
     */
    private int pageSize = 10;
    /** 从 1 开始; 刷新回到 1, 加载更多加 1 */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypaymentrecord);
        // Any exception while binding or setting up, such as a missing view, closes the screen
        // instead of leaving it half built.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            initRecyclerView();
            sendRequest_getRecord(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.title_myPaymentRecord);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // The back button does nothing while a request is in flight or right after another
                // tap.
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_record.setItemAnimator(new DefaultItemAnimator());
        adapter = new Adapter_PaymentRecord(this, list_record);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                IntentUtil.startActivityWithOperation(Activity_MyPaymentRecord.this,
                        Activity_PaymentRecordReceipt.class, new IntentUtil.IntentOperation() {
                            @Override
                            public void operate(Intent intent) {
                                // The record travels to Activity_PaymentRecordReceipt as a JSON
                                // string under "record", read from list_record at the tapped
                                // position.
                                intent.putExtra("record", new Gson().toJson(list_record.get(position)));
                            }
                        });
            }
        });
        recyclerView_record.setAdapter(adapter);
        recyclerView_record.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_record.setRefreshProgressStyle(25);
        recyclerView_record.setLaodingMoreProgressStyle(25);
        // Pull-down reloads page 1 and replaces the list; pull-up asks for the page after
        // currentPage and appends; neither shows the blocking progress bar.
        recyclerView_record.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getRecord(false, 0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getRecord(false, 1);
            }
        });
    }

    /**
     * 获取缴费记录, forWhat 0 为首次/刷新, 1 为加载更多
     */
    private void sendRequest_getRecord(final boolean isFirstTime, final int forWhat) {
        // Offline, the list's spinner is still stopped through loadDataComplete, so the pull
        // gesture ends even though nothing was fetched.
        if (!NetworkUtils.isConnected(this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myPaymentRecord);
            return;
        }
        setConnecting(true);
        if (isFirstTime)
            showProgressBar(getResources().getString(R.string.gettingInfo));
        // Refresh always targets page 1; load-more targets currentPage + 1, e.g. after two loaded
        // pages it asks for page 3. currentPage itself changes only on success, so a failed
        // load-more asks for the same page next time.
        final int page = forWhat == 0 ? 1 : currentPage + 1;
        RequestServerCreator.getInstance().getServerRequester().getPaymentRecord(
                getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getUserId(), (page - 1) * pageSize, pageSize)
                .enqueue(new Callback<Response_GetPaymentRecord>() {
                    @Override
                    public void onResponse(Call<Response_GetPaymentRecord> call, Response<Response_GetPaymentRecord> response) {
                        hideProgressBar();
                        setConnecting(false);
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            CommonMethod.showSnackBar_getInfoFailed(Activity_MyPaymentRecord.this,
                                    R.id.coordinatorLayout_myPaymentRecord);
                        } else {
                            // currentPage moves to the requested page on any successful answer,
                            // even one carrying no records.
                            currentPage = page;
                            if (forWhat == 0)
                                list_record.clear();
                            if (response.body().getData() != null)
                                list_record.addAll(response.body().getData());
                            // The empty-state image reflects the whole list, not just this page,
                            // and is left as it was when the request fails.
                            imageView_noData.setVisibility(list_record.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        // Runs for refused answers too, so the spinner stops either way.
                        loadDataComplete(forWhat);
                    }

                    @Override
                    public void onFailure(Call<Response_GetPaymentRecord> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyPaymentRecord.this,
                                R.id.coordinatorLayout_myPaymentRecord, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry repeats the same mode, and for the first load
                                        // shows the progress bar again.
                                        sendRequest_getRecord(isFirstTime, forWhat);
                                    }
                                });
                    }
                });
    }

    /**
     * Refreshes the adapter and ends whichever XRecyclerView gesture started the request: mode 0
     * ends a refresh, any other value ends a load-more.
     */
    private void loadDataComplete(int forWhat) {
        adapter.notifyDataSetChanged();
        if (forWhat == 0)
            recyclerView_record.refreshComplete();
        else
            recyclerView_record.loadMoreComplete();
    }
}
