/*
 * Loads the user's service records ten per request into list_record, which the adapter displays
 * and item taps index into. Both the first load and pull-to-refresh request page 1 and replace the
 * list. Load-more requests the page after currentPage and appends it. Every outcome, including no
 * connection, ends the matching XRecyclerView indicator through loadDataComplete, and failures
 * offer a retry with the same arguments.
 */
package com.brinezo.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_ServiceRecord;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.ServiceRecordDetail;
import com.brinezo.bean.response.Response_GetServiceRecord;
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
 * 服务记录: the user's complaints and repairs in the chosen company, newest first, paged (wy/visit.action
 * GET). A tap opens Activity_Service_Detail. Activity_MyService shows the same list in its own rows.
 */
public class Activity_Service_Record extends Activity_Base {

    @Bind(R.id.headerView_serviceRecord)
    HeaderView headerView;
    @Bind(R.id.recyclerView_serviceRecord)
    XRecyclerView recyclerView_record;
    @Bind(R.id.textView_serviceRecord_noData)
    TextView textView_noData;

    /**
     * One list shared by the adapter and the click handler. It is cleared on refresh and appended
     * on load-more, always on the main thread inside Retrofit callbacks.
     */
    protected final List<ServiceRecordDetail> list_record = new ArrayList<>();
    private RecyclerView.Adapter adapter;

    /**
     * Used as both the request's page size and the offset step: page p starts at (p - 1) * 10.
     */
    private int pageSize = 10;
    // Pages are 1-based; it moves only when a page arrives.
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record);
        ButterKnife.bind(this);
        headerView.setTitle(getTitleRes());
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting() || CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        initRecyclerView();
        // forWhat 0: first load or pull-to-refresh, 1: load-more
        sendRequest_getServiceRecord(true, 0);
    }

    /**
     * Subclasses can override this to change the title and keep the loading logic.
     */
    protected int getTitleRes() {
        return R.string.title_serviceRecord;
    }

    /**
     * Any override must back its adapter with list_record, because the click handler reads
     * list_record.get(position).
     */
    protected RecyclerView.Adapter getAdapter(OnRecyclerViewItemClickListener listener) {
        Adapter_ServiceRecord adapter = new Adapter_ServiceRecord(this, list_record);
        adapter.setOnItemClickListener(listener);
        return adapter;
    }

    private void initRecyclerView() {
        recyclerView_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_record.setItemAnimator(new DefaultItemAnimator());
        adapter = getAdapter(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only fast double taps are ignored. Opening a record is still allowed while a
                // page is loading.
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                final ServiceRecordDetail record = list_record.get(position);
                IntentUtil.startActivityWithOperation(Activity_Service_Record.this, Activity_Service_Detail.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // The detail screen receives the record id, its service number and the
                        // currently chosen company's id.
                        intent.putExtra("serviceId", record.getId());
                        intent.putExtra("serviceNum", record.getServiceNum());
                        intent.putExtra("companyId", getApplicationMine().getChosenCompany().getCompanyId());
                    }
                });
            }
        });
        recyclerView_record.setAdapter(adapter);
        //下拉刷新箭头及加载样式
        recyclerView_record.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_record.setRefreshProgressStyle(25);
        recyclerView_record.setLaodingMoreProgressStyle(25);
        recyclerView_record.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh passes isFirstTime false, so the pull indicator is the only progress
                // shown.
                sendRequest_getServiceRecord(false, 0);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the page after currentPage. currentPage itself changes only
                // after a successful response.
                sendRequest_getServiceRecord(false, 1);
            }
        });
    }

    /**
     * isFirstTime only decides whether the progress dialog appears, and it is kept so a retry
     * behaves the same way. forWhat chooses the page and which indicator to stop.
     */
    private void sendRequest_getServiceRecord(final boolean isFirstTime, final int forWhat) {
        if (!NetworkUtils.isConnected(this)) {
            // The indicator is stopped even offline, otherwise the pull or load-more spinner would
            // keep running with no request behind it.
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_serviceRecord);
            return;
        }
        setConnecting(true);
        // Only the load from onCreate shows the blocking dialog.
        if (isFirstTime) {
            showProgressBar(getString(R.string.gettingInfo));
        }
        // With currentPage 2, load-more asks for page 3, which gives offset (3 - 1) * 10 = 20 and
        // size 10. Refresh always asks for page 1, offset 0.
        final int page = forWhat == 0 ? 1 : currentPage + 1;
        // type 0 and isVisit 0: records of every kind and state.
        RequestServerCreator.getInstance().getServerRequester().getServiceRecord(getApplicationMine().getChosenCompany().getCompanyId(),
                "0", "0", getApplicationMine().getCurrentUser().getMobilePhone(), (page - 1) * pageSize, pageSize)
                .enqueue(new Callback<Response_GetServiceRecord>() {
                    @Override
                    public void onResponse(Call<Response_GetServiceRecord> call, Response<Response_GetServiceRecord> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // Stopped before the result is checked, so every branch below leaves the
                        // list idle.
                        loadDataComplete(forWhat);
                        if (!response.isSuccessful() || response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        // A server-side failure leaves the list and currentPage as they were and
                        // offers no retry.
                        if (!response.body().isSuccess()) {
                            CommonMethod.showSnackBar_getInfoFailed(Activity_Service_Record.this, R.id.coordinatorLayout_serviceRecord);
                            return;
                        }
                        // A failed load-more therefore leaves currentPage unchanged, and the next
                        // attempt asks for the same page again.
                        currentPage = page;
                        // A refresh replaces the items, load-more appends the page.
                        if (forWhat == 0) {
                            // Cleared only after a successful page 1 arrives, so a failed refresh
                            // keeps the old items on screen.
                            list_record.clear();
                        }
                        // Null data adds nothing. After a refresh this leaves the list empty and
                        // shows the no-data text.
                        if (response.body().getData() != null) {
                            list_record.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Based on the whole list, not the last page, so an empty load-more page
                        // keeps earlier items visible.
                        textView_noData.setVisibility(list_record.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<Response_GetServiceRecord> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        loadDataComplete(forWhat);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Service_Record.this, R.id.coordinatorLayout_serviceRecord, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry recomputes the page from currentPage at the time of
                                // the tap. That is still the same page, because failures never
                                // move currentPage.
                                sendRequest_getServiceRecord(isFirstTime, forWhat);
                            }
                        });
                    }
                });
    }

    /**
     * Refresh and load-more have separate indicators in XRecyclerView, and forWhat selects which
     * one to end.
     */
    private void loadDataComplete(int forWhat) {
        if (forWhat == 0) {
            recyclerView_record.refreshComplete();
        } else {
            recyclerView_record.loadMoreComplete();
        }
    }
}
