/*
 * Supplies the repair-specific parts of the inherited complaint screen: a title string, the fixed
 * type code "2" returned by getCprType, and the adapter that lists repair types.
 */
package com.brinezo.activity.manager;

import android.support.v7.widget.RecyclerView;

import com.haifeng.R;
import com.brinezo.adapter.Adapter_ChooseRepairsType;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.WorkOrderType;

import java.util.List;

/**
 * 报修: the complaint form (layout and views bound by Activity_Complaint's binder) for a repair.
 */
public class Activity_Repairs extends Activity_Complaint {

    @Override
    protected int getTitleRes() {
        return R.string.title_repairs;
    }

    @Override
    protected String getCprType() {
        return "2";
    }

    @Override
    protected RecyclerView.Adapter getTypeAdapter(List<WorkOrderType> list, OnRecyclerViewItemClickListener listener) {
        // The listener comes from the base screen and is attached to the repair-type adapter. A
        // tap on a type therefore still reaches the base class's handler.
        Adapter_ChooseRepairsType adapter = new Adapter_ChooseRepairsType(this, list);
        adapter.setOnItemClickListener(listener);
        return adapter;
    }
}
