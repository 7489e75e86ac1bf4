/*
 * Shows the current user's order lines, filtered by the selected tab's status and paged ten at a
 * time, and acts on a tapped line. status and currentPage are shared by all list requests: a tab
 * change swaps status, clears the list and reloads page 1, while load more advances currentPage,
 * and a failed page is rolled back. A click is routed, by the tapped view and by whether the line
 * is unpaid, to cancel, courier lookup, payment or the review screen. The smaller calls go through
 * send with a Back callback, and payment runs PayTask in a background task.
 */
package com.brinezo.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.litesuits.android.async.SimpleTask;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_MyOrder;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.SubOrder;
import com.brinezo.bean.event.AfterOrderManager;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.bean.response.Response_SubOrderInfo;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.customerview.UIAlertView;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的订单: the account's order lines by state (全部 / 待付款 / 待发货 / 待收货 / 待评价), paged; cancel or pay an
 * unpaid line, see a shipped line's courier, review a received one (Activity_EvaluationOrder).
 */
public class Activity_MyOrder extends Activity_Base {

    @Bind(R.id.headerView_myOrder)
    HeaderView headerView;
    @Bind(R.id.tabLayout_myOrder)
    TabLayout tabLayout_myOrder;
    @Bind(R.id.recyclerView_myOrder)
    XRecyclerView recyclerView_myOrder;
    @Bind(R.id.textView_myOrder_noData)
    TextView textView_myOrder_noData;

    /** The status sent for each tab; "" = all. */
    private static final String[] TAB_STATUS = {"", "1", "2", "3", "4"};
    private List<SubOrder> list_order = new ArrayList<>();
    private Adapter_MyOrder adapter;
    /**
     * The filter of the selected tab; "" matches the first tab, which is selected when the screen
     * opens.
     */
    private String status = "";
    private int pageSize = 10;
    /**
     * One-based; the request offset is (currentPage - 1) * pageSize, so page 3 asks for 10 lines
     * from offset 20.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        try {
            ButterKnife.bind(this);
            initHeaderView();
            // The list and its adapter are set up before the tabs because the tab listener calls
            // the adapter.
            initRecyclerView();
            initTabs();
            EventBus.getDefault().register(this);
            sendRequest_getOrderList(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Activity_EvaluationOrder posts it after a review. */
    public void onEventMainThread(AfterOrderManager event) {
        // Refreshes page 1 of the current tab without a progress dialog.
        sendRequest_getOrderList(false, 0);
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.myorder);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Closes at once, even while a request is running.
                finish();
            }
        });
    }

    private void initTabs() {
        for (String tab : getResources().getStringArray(R.array.myOrder_tabs)) {
            tabLayout_myOrder.addTab(tabLayout_myOrder.newTab().setText(tab));
        }
        // Attached only after the tabs are added, so the first tab's automatic selection does not
        // fire a request alongside the one sent in onCreate.
        tabLayout_myOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = TAB_STATUS[tab.getPosition()];
                // Only the "4" status puts the adapter into its pending-evaluation mode.
                adapter.setPendingEvaluate("4".equals(status));
                // Cleared before the request so lines from the previous tab are never shown under
                // the new one.
                list_order.clear();
                adapter.notifyDataSetChanged();
                sendRequest_getOrderList(true, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initRecyclerView() {
        recyclerView_myOrder.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_MyOrder(this, list_order);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A position below zero is skipped, as are taps while a request runs and quickly
                // repeated taps.
                if (isConnecting() || position < 0 || CommonMethod.isFastDoubleClick()) {
                    return;
                }
                final SubOrder order = list_order.get(position);
                // Status "1" marks an unpaid line, matching the second tab's filter.
                boolean unpaid = "1".equals(order.getStatus());
                // On an unpaid line the courier view cancels the order after confirmation, and on
                // other lines it fetches the delivery message; any other tap pays an unpaid line
                // or opens the review screen.
                if (v.getId() == R.id.textView_adapter_myorder_courier && unpaid) {
                    new UIAlertView.Builder(Activity_MyOrder.this).setMessage(R.string.myOrder_cancelSure)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancellation uses the line's getId; on success page 1 is
                                    // reloaded to show the new status.
                                    send(RequestServerCreator.getInstance().getShopRequester().AppOrderOperation(order.getId()), new Back() {
                                        void ok(String data) {
                                            sendRequest_getOrderList(false, 0);
                                        }
                                    });
                                }
                            }).create().show();
                } else if (v.getId() == R.id.textView_adapter_myorder_courier) {
                    send(RequestServerCreator.getInstance().getShopRequester().AppDeliveryByMessage(order.getId()), new Back() {
                        void ok(String data) {
                            // The data string from the answer is shown as is in a dialog.
                            new UIAlertView.Builder(Activity_MyOrder.this).setMessage(data).setPositiveButton(R.string.ok, null).create().show();
                        }
                    });
                } else if (unpaid) {
                    // The pay string is requested by getOrderID, unlike the other calls here,
                    // which use getId.
                    send(RequestServerCreator.getInstance().getShopRequester().AppGetPayStrByOrderId(order.getOrderID()), new Back() {
                        void ok(String data) {
                            pay(data);
                        }
                    });
                } else {
                    IntentUtil.startActivityWithOperation(Activity_MyOrder.this, Activity_EvaluationOrder.class, new IntentUtil.IntentOperation() {
                        @Override
                        public void operate(Intent intent) {
                            // The whole line travels as JSON under the extra key "SuOrder".
                            intent.putExtra("SuOrder", new Gson().toJson(order));
                        }
                    });
                }
            }
        });
        recyclerView_myOrder.setAdapter(adapter);
        recyclerView_myOrder.setArrowImageView(R.drawable.arrow_drop);
        recyclerView_myOrder.setRefreshProgressStyle(25);
        recyclerView_myOrder.setLaodingMoreProgressStyle(25);
        recyclerView_myOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes back to page 1 without a dialog.
                sendRequest_getOrderList(false, 0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getOrderList(false, 1);
            }
        });
    }

    /**
     * 获取订单列表; forWhat 0 = first page (load or refresh), 1 = next page.
     */
    private void sendRequest_getOrderList(final boolean isFirstTime, final int forWhat) {
        if (!NetworkUtils.isConnected(this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myOrder);
            return;
        }
        setConnecting(true);
        if (isFirstTime) {
            showProgressBar(getResources().getString(R.string.gettingInfo));
        }
        // A refresh resets to page 1; load more advances, for example from 2 to 3 (offset 20).
        currentPage = forWhat == 0 ? 1 : currentPage + 1;
        // Remembers the tab this request was sent for, so an answer arriving after a tab change
        // can be recognised.
        final String forStatus = status;
        RequestServerCreator.getInstance().getShopRequester().getAppOrderList(getApplicationMine().getCurrentUser().getMobilePhone(),
                status, (currentPage - 1) * pageSize, pageSize).enqueue(new Callback<Response_SubOrderInfo>() {
            @Override
            public void onResponse(Call<Response_SubOrderInfo> call, Response<Response_SubOrderInfo> response) {
                hideProgressBar();
                setConnecting(false);
                // Ends the indicator before the stale check so it stops even for a dropped answer.
                loadDataComplete(forWhat);
                // An answer for a tab left meanwhile is dropped.
                if (!forStatus.equals(status)) {
                    return;
                }
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    // Undoes the advance from load more (forWhat 1) so the next attempt asks for
                    // the same page again; a refresh subtracts 0 and stays on page 1.
                    currentPage -= forWhat;
                    CommonMethod.showSnackBar_getInfoFailed(Activity_MyOrder.this, R.id.coordinatorLayout_myOrder);
                    return;
                }
                // A refresh replaces the list; load more appends to it.
                if (forWhat == 0) {
                    list_order.clear();
                }
                if (response.body().getData() != null) {
                    list_order.addAll(response.body().getData());
                }
                adapter.notifyDataSetChanged();
                textView_myOrder_noData.setVisibility(list_order.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<Response_SubOrderInfo> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                loadDataComplete(forWhat);
                // Same rollback as for a refused answer: a failed page 3 sets currentPage back to
                // 2.
                currentPage -= forWhat;
                CommonMethod.showSnackBar_noServiceWork(Activity_MyOrder.this, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry advances currentPage again from the rolled-back value, so it
                        // requests the same page.
                        sendRequest_getOrderList(isFirstTime, forWhat);
                    }
                });
            }
        });
    }

    private void loadDataComplete(int forWhat) {
        if (forWhat == 0) {
            recyclerView_myOrder.refreshComplete();
        } else {
            recyclerView_myOrder.loadMoreComplete();
        }
    }

    /**
     * The pay string goes to the billing client off the main thread; only "9000" means paid, anything
     * else leaves the order unpaid.
     */
    private void pay(final String payString) {
        // The flag and dialog stay until onPostExecute, so taps are ignored during payment.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));
        new SimpleTask<Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground() {
                // Runs off the main thread, and the result map it returns is handed to
                // onPostExecute.
                return new PayTask(Activity_MyOrder.this).payV2(payString, true);
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {
                hideProgressBar();
                setConnecting(false);
                // A null map, or any resultStatus other than "9000", is treated as not paid.
                boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                CommonMethod.showSnackBar(Activity_MyOrder.this, R.id.coordinatorLayout_myOrder,
                        paid ? R.string.myOrder_paySuccess : R.string.myOrder_payNotDone, Snackbar.LENGTH_LONG);
                if (paid) {
                    // Only a paid result reloads page 1, so the line can show its new status.
                    sendRequest_getOrderList(false, 0);
                }
            }
        }.execute();
    }

    /** Handles a Response_Base answer: ok(data) on success, the server's message on a refusal. */
    private abstract class Back implements Callback<Response_Base> {
        /**
         * Receives the body's data string once the server reports success.
         */
        abstract void ok(String data);

        @Override
        public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
            hideProgressBar();
            setConnecting(false);
            // Success needs HTTP success, a body and the body's success flag; a body that fails
            // shows its own message, and no body gives the generic failure.
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                ok(response.body().getData());
            } else if (response.body() != null) {
                CommonMethod.showSnackBar(Activity_MyOrder.this, R.id.coordinatorLayout_myOrder, response.body().getMessage(), Snackbar.LENGTH_LONG);
            } else {
                CommonMethod.showSnackBar_getInfoFailed(Activity_MyOrder.this, R.id.coordinatorLayout_myOrder);
            }
        }

        @Override
        public void onFailure(final Call<Response_Base> call, Throwable t) {
            hideProgressBar();
            setConnecting(false);
            CommonMethod.showSnackBar_noServiceWork(Activity_MyOrder.this, R.id.coordinatorLayout_myOrder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Retrofit Call runs only once, so the retry enqueues a clone with this same
                    // Back, keeping the same success handler.
                    send(call.clone(), Back.this);
                }
            });
        }
    }

    /**
     * When offline only a snackbar appears and the call is not enqueued; otherwise the connecting
     * flag and dialog are set here and cleared in Back's callbacks.
     */
    private void send(Call<Response_Base> call, Back back) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myOrder);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        call.enqueue(back);
    }
}
