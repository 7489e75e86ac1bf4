/*
 * Shows goods in a grid: cover picture, name, price with a yuan sign, and shop name. Tapping
 * anywhere on a row opens Activity_GoodsInfo for that goods. The list is kept by reference and the
 * caller notifies the adapter of changes.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.activity.shop.Activity_GoodsInfo;
import com.brinezo.bean.GoodInfo;
import com.brinezo.common.RequestServerCreator;

import java.util.List;

/**
 * 商品列表 (grid). Tapping a goods opens its Activity_GoodsInfo with the "goods_id" extra.
 */
public class Adapter_Currency_GoodsList extends RecyclerView.Adapter<ViewHolder_GoodsList> {

    private Context context;
    private LayoutInflater inflater;
    private List<GoodInfo> data;

    public Adapter_Currency_GoodsList(Context context, List<GoodInfo> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_GoodsList onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_GoodsList(inflater.inflate(R.layout.layout_adapter_goodslist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_GoodsList holder, int position) {
        final GoodInfo info = data.get(position);
        // The picture field is a path relative to the shop server and is appended to the base URL
        // without any check for a scheme.
        holder.simpleDraweeView_adapter_goodslist_cover.setImageURI(Uri.parse(RequestServerCreator.getShopBaseUrl() + info.getPicture()));
        holder.textView_adapter_goodslist_goodtitle.setText(info.getName());
        // The price is concatenated as returned, with no number formatting.
        holder.textView_adapter_goodslist_price.setText("￥" + info.getPrice());
        holder.textView_adapter_goodslist_shopname.setText(info.getShopName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_GoodsInfo.class);
                // The id is put as a String, so the receiving side has to read "goods_id" with
                // getStringExtra; an integer getter returns its default value for a String extra.
                intent.putExtra("goods_id", String.valueOf(info.getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
