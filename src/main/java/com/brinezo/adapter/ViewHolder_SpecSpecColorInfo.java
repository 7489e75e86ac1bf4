/*
 * Holds the single spec label of an item. It looks up textView_spec_info exactly as
 * ViewHolder_SpecSizeInfo does, so both holders can wrap the same item layout.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_SpecSpecColorInfo extends RecyclerView.ViewHolder {

    TextView spec;

    public ViewHolder_SpecSpecColorInfo(View itemView) {
        super(itemView);
        spec = (TextView) itemView.findViewById(R.id.textView_spec_info);
    }
}
