/*
 * Holds only the name text of a forum page community row, found by id once when the holder is
 * built.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_BBSPage_Community extends RecyclerView.ViewHolder {
    TextView textView_name;

    public ViewHolder_BBSPage_Community(View itemView) {
        super(itemView);
        textView_name = (TextView) itemView.findViewById(R.id.textView_item_bbs_page_community_name);
    }

}
