/*
 * Holds the single spec label of an item, found by the same textView_spec_info ID that
 * ViewHolder_SpecSpecColorInfo uses.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_SpecSizeInfo extends RecyclerView.ViewHolder {

    TextView spec;

    public ViewHolder_SpecSizeInfo(View itemView) {
        super(itemView);
        spec = (TextView) itemView.findViewById(R.id.textView_spec_info);
    }
}
