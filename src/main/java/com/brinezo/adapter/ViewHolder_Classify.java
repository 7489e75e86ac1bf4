/*
 * Holds a classify row's Fresco image view, title text and root, which Adapter_Shop_Classify fills
 * and makes clickable when it binds the row.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;

class ViewHolder_Classify extends RecyclerView.ViewHolder {

    SimpleDraweeView draweeView_classify_image;

    TextView textView_classify_title;

    /**
     * Named relativeLayout but cast to LinearLayout. The cast sets which type the layout must
     * declare for this id.
     */
    LinearLayout relativeLayout_classify_root;

    public ViewHolder_Classify(View itemView) {
        super(itemView);
        draweeView_classify_image = (SimpleDraweeView) itemView.findViewById(R.id.draweeView_classify_image);
        textView_classify_title = (TextView) itemView.findViewById(R.id.textView_classify_title);
        relativeLayout_classify_root = (LinearLayout) itemView.findViewById(R.id.relativeLayout_classify_root);

    }
}
