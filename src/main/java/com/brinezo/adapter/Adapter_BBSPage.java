/*
 * Flattens a list of boards into display rows, inserting a community header row before each run of
 * boards that share one community id. The constructor fills rows and records each header's index
 * in communityRows, which getItemViewType then checks to choose between the header and category
 * holders. setChosen stores a board and redraws everything so that only that board's category text
 * takes the primary colour. A tap on a category row hands its board to the listener; header rows
 * take no clicks.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;
import com.brinezo.bean.BBSPageInfoTrue;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛板块: each community's name row (TYPE_COMMUNITY) followed by its categories; the chosen category is
 * shown in the primary colour. The boards arrive grouped by community.
 */
public class Adapter_BBSPage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_COMMUNITY = 0;
    private LayoutInflater inflater;
    private Context context;
    /** One entry a row; a community row holds the first board of its community. */
    private List<BBSPageInfoTrue> rows = new ArrayList<>();
    /**
     * Indices into rows of the header rows, in ascending order.
     */
    private List<Integer> communityRows = new ArrayList<>();
    /**
     * Compared by identity, so it must be an object from the list given to the constructor.
     */
    private BBSPageInfoTrue chosen;
    private OnBBSCategoryClickListener listener;

    public Adapter_BBSPage(Context context, List<BBSPageInfoTrue> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Starting at null makes the first board always open a header. Only adjacent boards are
        // grouped: ids A, A, B give rows [A1 header, A1, A2, B1 header, B1] and communityRows [0,
        // 3]; a later A would get a second header.
        String commId = null;
        for (BBSPageInfoTrue info : list) {
            if (!info.getCommId().equals(commId)) {
                commId = info.getCommId();
                communityRows.add(rows.size());
                rows.add(info);
            }
            rows.add(info);
        }
    }

    public void setOnBBSCategoryClickListener(OnBBSCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setChosen(BBSPageInfoTrue chosen) {
        this.chosen = chosen;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-header row is type 1, the category holder.
        return communityRows.contains(position) ? TYPE_COMMUNITY : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMUNITY)
            return new ViewHolder_BBSPage_Community(inflater.inflate(R.layout.layout_item_bbs_page_community, parent, false));
        return new ViewHolder_BBSPage_Category(inflater.inflate(R.layout.layout_item_bbs_page_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BBSPageInfoTrue info = rows.get(position);
        if (holder instanceof ViewHolder_BBSPage_Community) {
            ((ViewHolder_BBSPage_Community) holder).textView_name.setText(info.getCommName());
            return;
        }
        ViewHolder_BBSPage_Category category = (ViewHolder_BBSPage_Category) holder;
        category.textView_name.setText(info.getCategroyName());
        // Reference comparison: a separate object equal to the chosen board is not highlighted.
        category.textView_name.setTextColor(ContextCompat.getColor(context, info == chosen ? R.color.colorPrimary : R.color.textGrayDep));
        category.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClicked(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
