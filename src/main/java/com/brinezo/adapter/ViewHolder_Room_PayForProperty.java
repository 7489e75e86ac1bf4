/*
 * Caches one address-choice row used for property payment: community-name and room-name labels, a
 * LinearLayout root and a split view.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_Room_PayForProperty extends RecyclerView.ViewHolder {

    TextView textView_communityName;
    TextView textView_roomName;
    LinearLayout layout_root;
    /**
     * split is held as a plain View with no cast, so any view type can carry that ID.
     */
    View split;

    public ViewHolder_Room_PayForProperty(View itemView) {
        super(itemView);
        textView_communityName = (TextView) itemView.findViewById(R.id.textView_item_chooseAddress_payForProperty_communityName);
        textView_roomName = (TextView) itemView.findViewById(R.id.textView_item_chooseAddress_payForProperty_roomName);
        layout_root = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_chooseAddress_payForProperty_root);
        split = itemView.findViewById(R.id.view_item_chooseAddress_payForProperty_split);
    }

}
