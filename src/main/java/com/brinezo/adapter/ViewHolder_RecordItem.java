/*
 * Caches the nine labels of one payment-record detail row: time, cost name, start and end numbers,
 * dosage, unit price, method, shared price and amount due. Each is looked up once by ID in the
 * constructor, so binding only sets text.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_RecordItem extends RecyclerView.ViewHolder {

    TextView textView_time;
    TextView textView_costName;
    TextView textView_num_start;
    TextView textView_num_end;
    TextView textView_dosage;
    TextView textView_unitPrice;
    TextView textView_method;
    TextView textView_sharedPrice;
    TextView textView_shouldPay;

    public ViewHolder_RecordItem(View itemView) {
        super(itemView);

        textView_time = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_time);
        textView_costName = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_costName);
        textView_num_start = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_startNum);
        // This ID is spelled "EndNum" with a capital E, while its partner uses "startNum".
        // Resource IDs are case-sensitive, so these lookups must match the layout exactly.
        textView_num_end = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_EndNum);
        textView_dosage = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_dosage);
        textView_unitPrice = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_unitPrice);
        textView_method = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_method);
        textView_sharedPrice = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_sharedPrice);
        textView_shouldPay = (TextView) itemView.findViewById(R.id.textView_item_payment_record_item_shouldPay);
    }

}
