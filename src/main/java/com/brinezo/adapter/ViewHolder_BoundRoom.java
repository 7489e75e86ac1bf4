/*
 * Holds the views of a bound house row: a SwipeRevealLayout root, a delete button, an info
 * container, a certification image and the address text. Each is found by id once, when the holder
 * is built.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.haifeng.R;

class ViewHolder_BoundRoom extends RecyclerView.ViewHolder {
    /**
     * Kept as a SwipeRevealLayout rather than a plain View, so binding code can call that
     * library's methods on the row.
     */
    SwipeRevealLayout root;
    Button button_deleteHouse;
    LinearLayout layout_infoSpace;
    ImageView imageView_certification;
    TextView textView_address;

    public ViewHolder_BoundRoom(View itemView) {
        super(itemView);
        root = (SwipeRevealLayout) itemView.findViewById(R.id.layout_item_boundHouse_root);
        button_deleteHouse = (Button) itemView.findViewById(R.id.button_item_boundHouse_deleteHouse);
        layout_infoSpace = (LinearLayout) itemView.findViewById(R.id.linearLayout_item_boundHouse_infoSpace);
        imageView_certification = (ImageView) itemView.findViewById(R.id.imageView_item_boundHouse_certification);
        textView_address = (TextView) itemView.findViewById(R.id.textView_item_boundHouse_address);
    }
}
