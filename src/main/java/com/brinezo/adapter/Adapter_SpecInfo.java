/*
 * Shows a goods' spec choices, either colours or sizes, as text items inflated from one layout.
 * The holder class is picked by isColor, which is fixed at construction. A single index, chosen,
 * marks the selection: a tap sets it, redraws every row so only the chosen one uses colorPrimary,
 * then calls the listener. getChosen maps the index back to its string.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haifeng.R;

import java.util.List;

/**
 * 商品规格 (the colours or the sizes of a goods): one choice at a time, shown selected.
 */
public class Adapter_SpecInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<String> data;
    private boolean isColor;
    /**
     * -1 means nothing is chosen, and getChosen then returns null. The selection is stored as an
     * index, so replacing the list's contents changes which string it refers to.
     */
    private int chosen = -1;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_SpecInfo(Context context, List<String> list, boolean isColor) {
        super();
        this.data = list;
        this.isColor = isColor;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /** The chosen colour or size, or null. */
    public String getChosen() {
        return chosen < 0 ? null : data.get(chosen);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_item_spec_info, parent, false);
        // Both holder types wrap the same layout. isColor never changes after construction, so the
        // cast in onBindViewHolder always matches the holder created here.
        return isColor ? new ViewHolder_SpecSpecColorInfo(itemView) : new ViewHolder_SpecSizeInfo(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView spec = isColor ? ((ViewHolder_SpecSpecColorInfo) holder).spec : ((ViewHolder_SpecSizeInfo) holder).spec;
        spec.setText(data.get(position));
        spec.setTextColor(spec.getResources().getColor(position == chosen ? R.color.colorPrimary : R.color.textGrayDep));
        spec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = position;
                // The whole list is refreshed because the previously chosen row must lose its
                // highlight too, and its position is not stored separately.
                notifyDataSetChanged();
                if (listener != null) listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }
}
