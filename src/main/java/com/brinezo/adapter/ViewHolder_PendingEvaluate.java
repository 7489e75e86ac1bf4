/*
 * Holds one TextView found under the operation ID that ViewHolder_OrderAll also uses. It serves
 * rows whose only bound view is that label.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_PendingEvaluate extends RecyclerView.ViewHolder{

    TextView textView;

    public ViewHolder_PendingEvaluate(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.textView_adapter_myorder_operation);
    }
}
