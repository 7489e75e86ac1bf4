/*
 * Lists payment records: pay type, order number, house name, charge time, and the receivable and
 * actually paid amounts, each prefixed with a yuan sign. Tapping the row root forwards the view
 * and the bind-time position to the listener, which can use that index to look up the record in
 * its own list.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.PaymentRecord;

import java.util.List;

/**
 * 缴费记录列表
 */
public class Adapter_PaymentRecord extends RecyclerView.Adapter<ViewHolder_Record> {

    private Context context;
    private LayoutInflater inflater;
    private List<PaymentRecord> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_PaymentRecord(Context context, List<PaymentRecord> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder_Record onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Record(inflater.inflate(R.layout.layout_item_payment_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Record holder, final int position) {
        PaymentRecord record = data.get(position);
        holder.textView_payType.setText(record.getPayType());
        holder.textView_orderNum.setText(record.getOrderNum());
        holder.textView_houseNum.setText(record.getHouseName());
        holder.textView_recordTime.setText(record.getChargeTime());
        // Both amounts are concatenated exactly as returned, with no number formatting.
        holder.textView_receivables.setText("￥" + record.getReceivable());
        holder.textView_actualPayment.setText("￥" + record.getActualPay());
        // The listener field is read when the click happens. The position is the one from the last
        // bind of this holder.
        holder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
