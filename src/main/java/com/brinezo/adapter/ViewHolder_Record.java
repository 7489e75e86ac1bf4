/*
 * Caches one payment-record row for the adapter in this package. It holds the labels for pay type,
 * order number, house number, record time, receivables and actual payment, and the row's root
 * layout.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_Record extends RecyclerView.ViewHolder {

    TextView textView_payType;
    TextView textView_orderNum;
    TextView textView_houseNum;
    TextView textView_recordTime;
    TextView textView_receivables;
    TextView textView_actualPayment;
    /**
     * The root is cast to RelativeLayout, so the layout must declare that type under this ID or
     * the constructor throws ClassCastException.
     */
    RelativeLayout layout_root;

    public ViewHolder_Record(View itemView) {
        super(itemView);

        textView_payType = (TextView) itemView.findViewById(R.id.textView_item_payment_record_payType);
        textView_orderNum = (TextView) itemView.findViewById(R.id.textView_item_payment_record_orderNum);
        textView_houseNum = (TextView) itemView.findViewById(R.id.textView_item_payment_record_houseNum);
        textView_recordTime = (TextView) itemView.findViewById(R.id.textView_item_payment_record_recordTime);
        textView_receivables = (TextView) itemView.findViewById(R.id.textView_item_payment_record_receivables);
        textView_actualPayment = (TextView) itemView.findViewById(R.id.textView_item_payment_record_actualPayment);
        layout_root = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_item_payment_record_root);
    }

}
