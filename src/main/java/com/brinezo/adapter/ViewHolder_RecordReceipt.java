/*
 * Caches the seven labels of one payment-receipt row: the cost name, four times (start, end,
 * created and accepted) and two amounts (paid and overdue). They are found once by ID in the
 * constructor, so the adapter in this package only writes text when binding.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_RecordReceipt extends RecyclerView.ViewHolder {

    TextView textView_costName;
    /**
     * Field names put the part first, as in time_start, while the IDs put it last, as in
     * startTime. Search both forms when tracing a field to its layout.
     */
    TextView textView_time_start;
    TextView textView_time_end;
    TextView textView_time_create;
    TextView textView_time_accept;
    TextView textView_money_pay;
    TextView textView_money_overdue;

    public ViewHolder_RecordReceipt(View itemView) {
        super(itemView);

        textView_costName = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_costName);
        textView_time_start = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_startTime);
        textView_time_end = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_endTime);
        textView_time_create = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_createTime);
        textView_time_accept = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_acceptTime);
        textView_money_pay = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_payMoney);
        textView_money_overdue = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receipt_overdueMoney);
    }

}
