/*
 * Shows the unpaid costs of one room, keeps a running total of the rows the user selects, and pays
 * them in three chained steps. The selected costs are submitted as a bill, the bill's order is
 * exchanged for payment parameters, and those go to the PayTask client on a background task. The
 * room id comes from the starting intent and the company from the application. The connecting flag
 * stays set from the bill request until payment ends, so the pay and back handlers do nothing
 * meanwhile. A successful payment reloads the list, and every failure ends in payFailed.
 */
package com.brinezo.activity.manager;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.haifeng.R;
import com.litesuits.android.async.SimpleTask;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_PropertyCost;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.PropertyCost;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.bean.response.Response_CommitPropertyCosts;
import com.brinezo.bean.response.Response_GetPayParam;
import com.brinezo.bean.response.Response_GetPropertyCosts;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 缴费项目: 房屋("roomId")的待缴费用, 选中后合计, 提交账单并支付
 */
public class Activity_PayForProperty_CostsList extends Activity_Base {

    @Bind(R.id.headerView_payForProperty_costsList)
    HeaderView headerView;
    @Bind(R.id.recyclerView_payForProperty_costsList_items)
    RecyclerView recyclerView_items;
    @Bind(R.id.imageView_payForProperty_costsList_noData)
    ImageView imageView_noData;
    @Bind(R.id.textView_payForProperty_costsList_total)
    TextView textView_total;

    private String roomId;
    private List<PropertyCost> list_cost;
    private Adapter_PropertyCost adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payforproperty_costslist);
        // Any exception while binding or starting the load closes the screen instead of leaving it
        // half set up.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            // getStringExtra gives null when the intent has no "roomId"; the value is passed on to
            // the requests as it is.
            roomId = getIntent().getStringExtra("roomId");
            // Runs before any data arrives, while adapter is still null, so the total shows 0.00.
            showTotal();
            sendRequest_getCosts();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.title_payForProperty_costsList);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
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

    private String companyId() {
        return getApplicationMine().getChosenCompany().getCompanyId();
    }

    /**
     * 获取房屋的待缴费用
     */
    private void sendRequest_getCosts() {
        // Without a network nothing is loaded and the list stays as it was; this snackbar has no
        // retry action.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_payForProperty_costsList);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        RequestServerCreator.getInstance().getServerRequester().getPropertyCosts(companyId(), roomId)
                .enqueue(new Callback<Response_GetPropertyCosts>() {
                    @Override
                    public void onResponse(Call<Response_GetPropertyCosts> call, Response<Response_GetPropertyCosts> response) {
                        hideProgressBar();
                        setConnecting(false);
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            CommonMethod.showSnackBar_getInfoFailed(Activity_PayForProperty_CostsList.this,
                                    R.id.coordinatorLayout_payForProperty_costsList);
                            return;
                        }
                        // Each successful load, including the one after a payment, hands the new
                        // list to a fresh adapter, replacing the old adapter and its rows.
                        list_cost = response.body().getData();
                        initRecyclerView();
                    }

                    @Override
                    public void onFailure(Call<Response_GetPropertyCosts> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // Unlike a bad response, a transport failure offers a retry that reruns
                        // this same request.
                        CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_CostsList.this,
                                R.id.coordinatorLayout_payForProperty_costsList, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getCosts();
                                    }
                                });
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView_items.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_items.setItemAnimator(new DefaultItemAnimator());
        adapter = new Adapter_PropertyCost(this, list_cost);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter keeps the selection; a row click here only refreshes the total
                // shown.
                showTotal();
            }
        });
        recyclerView_items.setAdapter(adapter);
        // The empty-state image shows when the server returned no costs.
        imageView_noData.setVisibility(CheckEmptyUtils.isEmpty(list_cost) ? View.VISIBLE : View.GONE);
        showTotal();
    }

    /** 选中项目的合计 */
    private BigDecimal total() {
        BigDecimal total = BigDecimal.ZERO;
        if (adapter != null) {
            // Amounts are summed as BigDecimal built from the cost strings, so decimals add
            // exactly; 12.5 and 0.335 give 12.835, which rounds half up to 12.84. With nothing
            // selected or no adapter the result is 0.00.
            for (PropertyCost cost : adapter.getList_selected()) total = total.add(new BigDecimal(cost.getCost()));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private void showTotal() {
        // toPlainString keeps the two decimals without exponent form, e.g. 12.84 or 0.00.
        textView_total.setText(getString(R.string.house_total, total().toPlainString()));
    }

    @OnClick(R.id.button_payForProperty_costsList_pay)
    void onButton_payClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // Paying needs at least one selected row; before the list loads the adapter is null and
        // the same message shows.
        if (adapter == null || adapter.getList_selected().isEmpty()) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_payForProperty_costsList,
                    R.string.house_chooseCostItem, Snackbar.LENGTH_LONG);
            return;
        }
        sendRequest_commitCosts();
    }

    /**
     * 缴费第一步: 提交账单
     */
    private void sendRequest_commitCosts() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_payForProperty_costsList);
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (PropertyCost cost : adapter.getList_selected()) {
            // Selected ids are joined with commas and no trailing comma, so ids 7 and 9 give
            // "7,9".
            ids.append(ids.length() == 0 ? "" : ",").append(cost.getId());
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.house_paying));
        // The bill carries the room, the joined ids, a fixed "0" and the same rounded total shown
        // on screen.
        RequestServerCreator.getInstance().getServerRequester().commitPropertyCosts(companyId(), roomId,
                ids.toString(), "0", total().toPlainString())
                .enqueue(new Callback<Response_CommitPropertyCosts>() {
                    @Override
                    public void onResponse(Call<Response_CommitPropertyCosts> call, Response<Response_CommitPropertyCosts> response) {
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            // payFailed gets the server's message when a body exists, else null,
                            // which shows the generic no-service text; on success the progress bar
                            // and flag stay on into the next step.
                            payFailed(response.body() == null ? null : response.body().getMessage());
                            return;
                        }
                        sendRequest_getPayParams(response.body().getData());
                    }

                    @Override
                    public void onFailure(Call<Response_CommitPropertyCosts> call, Throwable t) {
                        payFailed(null);
                    }
                });
    }

    /**
     * 缴费第二步: 获取支付参数, 交给支付客户端
     */
    private void sendRequest_getPayParams(final Response_CommitPropertyCosts.PayOrder order) {
        // Built from the bill's order id and dbName, while the connecting flag set in the first
        // step is still on.
        RequestServerCreator.getInstance().getServerRequester().getPayParams(companyId(), "1",
                order.getOrderId(), order.getDbName())
                .enqueue(new Callback<Response_GetPayParam>() {
                    @Override
                    public void onResponse(Call<Response_GetPayParam> call, final Response<Response_GetPayParam> response) {
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            payFailed(response.body() == null ? null : response.body().getMessage());
                            return;
                        }
                        // payV2 waits for the payment client to finish, so it runs in SimpleTask's
                        // background work, and onPostExecute brings the result back to the UI
                        // thread, where the views are touched.
                        new SimpleTask<Map<String, String>>() {
                            @Override
                            protected Map<String, String> doInBackground() {
                                return new PayTask(Activity_PayForProperty_CostsList.this).payV2(response.body().getData(), true);
                            }

                            @Override
                            protected void onPostExecute(Map<String, String> result) {
                                // The order id goes along so a payment that did not complete can
                                // be reported against this order.
                                dealWith_payResult(result, order.getOrderId());
                            }
                        }.execute();
                    }

                    @Override
                    public void onFailure(Call<Response_GetPayParam> call, Throwable t) {
                        payFailed(null);
                    }
                });
    }

    /**
     * 缴费第三步: 支付未完成时告诉用户并报告服务器
     */
    private void dealWith_payResult(Map<String, String> result, String orderId) {
        // Only a resultStatus of "9000" counts as paid; a null result or any other status goes to
        // the report below.
        if (result != null && "9000".equals(result.get("resultStatus"))) {
            hideProgressBar();
            setConnecting(false);
            // After a payment the list is fetched again, so the screen shows what the server now
            // returns for the room.
            sendRequest_getCosts();
            return;
        }
        // Whatever the report's outcome, the user sees house_payNotMade, and payFailed clears the
        // progress bar and flag.
        RequestServerCreator.getInstance().getServerRequester().notifyPayPropertyCostsFailed(companyId(), orderId)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        payFailed(getString(R.string.house_payNotMade));
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        payFailed(getString(R.string.house_payNotMade));
                    }
                });
    }

    /** 缴费未成功: message 为空时提示连接服务器失败 */
    private void payFailed(String message) {
        // Every failed payment step ends here, and clearing the flag set in
        // sendRequest_commitCosts lets pay and back work again.
        hideProgressBar();
        setConnecting(false);
        CommonMethod.showSnackBar(this, R.id.coordinatorLayout_payForProperty_costsList,
                message == null ? getString(R.string.common_noServiceWork) : message, Snackbar.LENGTH_LONG);
    }
}
