/*
 * Caches the views of one product-evaluation row for an adapter in this package: avatar, nickname,
 * text and date, plus a shop-manager text and its LinearLayout.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haifeng.R;

class ViewHolder_GoodInfoEvaluate extends RecyclerView.ViewHolder {
    ImageView avatar;
    TextView nicename;
    TextView content;
    TextView date;
    TextView shopManager_content;
    LinearLayout layout_shopManager_content;

    public ViewHolder_GoodInfoEvaluate(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.imageView_evaluate_avatar);
        nicename = (TextView) itemView.findViewById(R.id.textView_evaluate_nicename);
        content = (TextView) itemView.findViewById(R.id.textView_evaluate_content);
        date = (TextView) itemView.findViewById(R.id.textView_evaluate_date);

        // The holder keeps both the shop-manager text and its LinearLayout, so the text and the
        // layout's visibility can be set independently.
        shopManager_content = (TextView) itemView.findViewById(R.id.textView_evaluate_shopManager_content);
        layout_shopManager_content = (LinearLayout) itemView.findViewById(R.id.linearLayout_evaluate_shopManager_content);
    }
}
