/*
 * Holds the views of a property cost item row: a select image, item name, cost and time range
 * text, a RelativeLayout root and a split view. Each is found by id once, when the holder is
 * constructed.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_ChoosePropertyCostItem extends RecyclerView.ViewHolder {
    ImageView imageView_select;
    TextView textView_itemName, textView_cost, textView_timeRange;
    RelativeLayout layout_root;
    View split;

    public ViewHolder_ChoosePropertyCostItem(View itemView) {
        super(itemView);

        imageView_select = (ImageView) itemView.findViewById(R.id.imageView_item_choosePropertyItem_select);
        textView_itemName = (TextView) itemView.findViewById(R.id.textView_item_choosePropertyItem_itemName);
        textView_cost = (TextView) itemView.findViewById(R.id.textView_item_choosePropertyItem_cost);
        textView_timeRange = (TextView) itemView.findViewById(R.id.textView_item_choosePropertyItem_timeRange);
        // Cast to RelativeLayout, so the layout has to use that type for this id or construction
        // throws ClassCastException.
        layout_root = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_item_choosePropertyItem_root);
        split = itemView.findViewById(R.id.view_item_choosePropertyItem_split);
    }

}
