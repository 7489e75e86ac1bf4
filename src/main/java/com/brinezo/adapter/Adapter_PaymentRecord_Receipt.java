/*
 * Lists the cost items of one payment record: cost name, start, end, creation and acceptance
 * times, plus the paid and overdue amounts. Every value is shown as given, and rows have no click
 * handling.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.PaymentRecord_Receipt;

import java.util.List;

/**
 * 收款单明细: one row per cost item of a payment record.
 */
public class Adapter_PaymentRecord_Receipt extends RecyclerView.Adapter<ViewHolder_RecordReceipt> {

    private Context context;
    private LayoutInflater inflater;
    private List<PaymentRecord_Receipt> data;

    public Adapter_PaymentRecord_Receipt(Context context, List<PaymentRecord_Receipt> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_RecordReceipt onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_RecordReceipt(inflater.inflate(R.layout.layout_item_payment_record_receipt, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_RecordReceipt holder, int position) {
        PaymentRecord_Receipt info = data.get(position);
        holder.textView_costName.setText(info.getCostName());
        holder.textView_time_start.setText(info.getStartTime());
        holder.textView_time_end.setText(info.getEndTime());
        holder.textView_time_create.setText(info.getCreateTime());
        holder.textView_time_accept.setText(info.getAcceptTime());
        // Unlike the payment record list, the money values here are set without a currency sign.
        holder.textView_money_pay.setText(info.getPayMoney());
        holder.textView_money_overdue.setText(info.getOverdueMoney());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
