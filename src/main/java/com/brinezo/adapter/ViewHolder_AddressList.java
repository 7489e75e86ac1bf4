/*
 * Caches the views of one address list row. Each view is looked up by id once per holder, so
 * binding code can reach them without repeated findViewById calls. The row has delete and edit
 * images, a third image, phone, name and address text, and a content container.
 */
package com.brinezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haifeng.R;

/**
 * 地址列表中的条目 Adapter 的 ViewHolder；
 */
class ViewHolder_AddressList extends RecyclerView.ViewHolder {
    ImageView imageView_adapter_addressList_del;
    ImageView imageView_adapter_addressList_edit;
    ImageView imageView_adapter_addressList_s;
    TextView textView_adapter_addressList_phone;
    TextView textView_adapter_addressList_name;
    TextView textView_adapter_addressList_address;
    RelativeLayout relativeLayout_address_context;

    /**
     * Each lookup uses the lowercase addresslist ids from the layout. Every cast assumes the
     * layout declares that view type, and a mismatch throws ClassCastException when the holder is
     * created.
     */
    public ViewHolder_AddressList(View itemView) {
        super(itemView);
        this.imageView_adapter_addressList_del = (ImageView) itemView.findViewById(R.id.imageView_adapter_addresslist_del);
        this.imageView_adapter_addressList_edit = (ImageView) itemView.findViewById(R.id.imageView_adapter_addresslist_edit);
        this.imageView_adapter_addressList_s = (ImageView) itemView.findViewById(R.id.imageView_adapter_addresslist_s);
        this.textView_adapter_addressList_phone = (TextView) itemView.findViewById(R.id.textView_adapter_addresslist_phone);
        this.textView_adapter_addressList_name = (TextView) itemView.findViewById(R.id.textView_adapter_addresslist_name);
        this.textView_adapter_addressList_address = (TextView) itemView.findViewById(R.id.textView_adapter_addresslist_address);
        this.relativeLayout_address_context = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_address_context);
    }


}
