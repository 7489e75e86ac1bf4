/*
 * Shows a grid of pictures from a list of RequestPictureList entries. Each cell loads the shop
 * base URL joined to the entry's picture path. Tapping a cell opens Activity_PreviewPic with that
 * same full URL in the "src" extra. The list is kept by reference, so the caller changes it and
 * then notifies the adapter.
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
import com.brinezo.activity.Activity_PreviewPic;
import com.brinezo.common.RequestServerCreator;

import java.util.List;

/**
 * 服务详情的图片网格. Tapping a picture previews it.
 */
public class Adapter_Classify_Detail_W extends RecyclerView.Adapter<ViewHolder_Learn1> {

    private Context context;
    private LayoutInflater inflater;
    private List<RequestPictureList> data;

    public Adapter_Classify_Detail_W(Context context, List<RequestPictureList> list) {
        super();
        this.context = context;
        this.data = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder_Learn1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Learn1(inflater.inflate(R.layout.layout_item_classify_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Learn1 holder, int position) {
        // The URL is built once per bind and captured by the click listener, so the preview
        // receives exactly the address the cell loaded.
        final String src = RequestServerCreator.getShopBaseUrl() + data.get(position).getPicture();
        holder.img.setImageURI(Uri.parse(src));
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_PreviewPic.class);
                intent.putExtra("src", src);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return data != null ? data.size() : 0;
    }
}
