/*
 * Binds a list of ShopCategory items to RecyclerView rows, showing each item's name and an image
 * whose URI is the server_host string resource, then "tyshop/", then the item's picture value.
 * Clicks are passed with the row position to an optional OnRecyclerViewItemClickListener. The
 * listener has to be set before rows are bound, because binding attaches a click handler only when
 * one is present.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.bean.ShopCategory;

import java.util.List;

public class Adapter_ShopCategory extends RecyclerView.Adapter<ViewHolder_ShopCategory>{
    private List<ShopCategory> list_category;
    private Context context;
    private LayoutInflater inflater;

    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public Adapter_ShopCategory(Context context, List<ShopCategory> list_category) {
        super();
        this.context = context;
        this.list_category = list_category;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_ShopCategory onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_shop_category, parent, false);
        return new ViewHolder_ShopCategory(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ShopCategory holder, final int position) {
        // A null entry is skipped, so nothing is set on the row and no click handler is attached.
        if(list_category.get(position) == null) return;

        holder.textView_name.setText(list_category.get(position).getName());
        holder.imageView_img.setImageURI(Uri.parse(Application_Mine.getInstance().getString(R.string.server_host) + "tyshop/" + list_category.get(position).getPicture()));

        if(listener != null) {
            holder.layout_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the root's selected state before the listener runs, so the listener
                    // can read v.isSelected() to get the new state.
                    v.setSelected(!v.isSelected());
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list_category != null ? list_category.size() : 0;
    }
}
