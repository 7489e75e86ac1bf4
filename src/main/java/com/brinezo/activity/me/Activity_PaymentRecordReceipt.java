/*
 * Shows the receipt items of one payment record. onCreate binds the views and sets up the back
 * arrow, then reads the record passed in as JSON under the "record" extra, and a missing record or
 * one that parses to null closes the page. The record's order number fills the header text, and
 * its id is sent with the chosen company's id to the server. A successful reply's data list goes
 * to a new adapter on a vertical RecyclerView. The base class's connecting flag blocks a second
 * request and the back arrow while one is in flight, and transport or HTTP failures offer a
 * snackbar retry that repeats the whole request.
 */
package com.brinezo.activity.me;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_PaymentRecord_Receipt;
import com.brinezo.bean.PaymentRecord;
import com.brinezo.bean.PaymentRecord_Receipt;
import com.brinezo.bean.response.Response_GetPaymentRecord_Receipt;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * activity : 收款单记录
 */
public class Activity_PaymentRecordReceipt extends Activity_Base{
    @Bind(R.id.headerView_myPaymentRecordReceipt)
    HeaderView headerView ;
    @Bind(R.id.textView_myPaymentRecordReceipt_orderNum)
    TextView textView_orderNum ;
    @Bind(R.id.recyclerView_myPaymentRecordReceipt_item)
    RecyclerView recyclerView_item ;

    /**
     * 从前一个页面传过来的收款记录
     */
    private PaymentRecord record ;

    /**
     * Set only from a successful reply's data and handed as is to the adapter.
     */
    private List<PaymentRecord_Receipt> list_receipt ;
    private Adapter_PaymentRecord_Receipt adapter ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_payment_record_receipt);
        // Any exception during binding or setup closes the page, including a malformed record JSON
        // that makes Gson throw.
        try{
            ButterKnife.bind(this) ;

            initHeaderView();
            initIntentValueAndSetupPage();
        }catch(Exception e){
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView(){
        headerView.setTitle(R.string.paymentRecordReceipt);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // The header back arrow is ignored while a request is in flight and on a rapid
                // second tap.
                if(isConnecting()){
                    return;
                }
                if(CommonMethod.isFastDoubleClick()){
                    return;
                }
                finish();
            }
        });
    }

    private void initIntentValueAndSetupPage(){
        // The record arrives serialized as JSON; without it there is nothing to show or request.
        String recordJson = getIntent().getStringExtra("record");
        if(CheckEmptyUtils.isEmpty(recordJson)){
            finish();
            return ;
        }
        record = new Gson().fromJson(recordJson , PaymentRecord.class) ;
        // Gson returns null for JSON such as the literal null, and the order number and request
        // below both need the record.
        if(record == null){
            finish();
            return ;
        }

        // The string resource is used as a format pattern with the order number as its single
        // argument.
        textView_orderNum.setText(String.format(
                getString(R.string.paymentRecord_orderNum) , record.getOrderNum() ));

        sendRequest_getReceiptItemList();
    }

    /**
     * 向服务器发送请求，获取收款单记录
     */
    private void sendRequest_getReceiptItemList(){
        // Stops duplicate requests, e.g. a snackbar retry tapped while an earlier request is still
        // running.
        if(isConnecting()){
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this,
                    R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace);
            return;
        }
        // Set just before enqueueing and cleared first in both callbacks, so the flag spans
        // exactly the request's lifetime.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));

        RequestServerCreator.getInstance().getServerRequester().getPaymentRecord_receipt(
                getApplicationMine().getChosenCompany().getCompanyId() ,
                record.getId())
                .enqueue(new Callback<Response_GetPaymentRecord_Receipt>() {
                    @Override
                    public void onResponse(Call<Response_GetPaymentRecord_Receipt> call, Response<Response_GetPaymentRecord_Receipt> response) {
                        // Progress and flag are cleared before the reply is handled, so a retry
                        // offered from the handler is not blocked by isConnecting.
                        hideProgressBar();
                        setConnecting(false);
                        dealWith_getItemBack(response);
                    }

                    @Override
                    public void onFailure(Call<Response_GetPaymentRecord_Receipt> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(
                                Activity_PaymentRecordReceipt.this,
                                R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getReceiptItemList();
                                    }
                                });
                    }
                });
    }

    /**
     * 处理获取收款单记录的返回信息
     * @param response : 响应
     */
    private void dealWith_getItemBack(Response<Response_GetPaymentRecord_Receipt> response){
        // A null or non-2xx response is treated like a transport failure and gets the same retry
        // action.
        if(response == null || !response.isSuccessful()){
            CommonMethod.showSnackBar_noServiceWork(this,
                    R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getReceiptItemList();
                        }
                    });
            return ;
        }
        // HTTP success but with a missing body or a body flagged unsuccessful is only reported,
        // with no retry action.
        if(response.body() == null || !response.body().isSuccess()){
            CommonMethod.showSnackBar_getInfoFailed(this,
                    R.id.coordinatorLayout_myPaymentRecordReceipt_snackBarSpace);
            return ;
        }
        list_receipt = response.body().getData() ;
        initRecyclerView();
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView(){
        // With nested scrolling off, the list scrolls with its parent rather than on its own.
        recyclerView_item.setNestedScrollingEnabled(false);
        recyclerView_item.setLayoutManager(new LinearLayoutManager(this , OrientationHelper.VERTICAL , false));
        recyclerView_item.setItemAnimator(new DefaultItemAnimator());
        // Declares that adapter changes do not change the RecyclerView's own size.
        recyclerView_item.setHasFixedSize(true);

        // Each successful load builds a new adapter and replaces any previous one.
        adapter = new Adapter_PaymentRecord_Receipt(this , list_receipt);
        recyclerView_item.setAdapter(adapter);
    }
}
