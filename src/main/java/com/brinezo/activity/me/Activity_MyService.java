package com.brinezo.activity.me;

import android.support.v7.widget.RecyclerView;

import com.haifeng.R;
import com.brinezo.activity.manager.Activity_Service_Record;
import com.brinezo.adapter.Adapter_MyService;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;

/**
 * 我的服务: the user's service orders, paged, as Activity_Service_Record loads them (its layout and
 * binder), in the rows of ViewHolder_MyService; a tap opens Activity_Service_Detail.
 */
public class Activity_MyService extends Activity_Service_Record {

    @Override
    protected int getTitleRes() {
        return R.string.title_myService;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(OnRecyclerViewItemClickListener listener) {
        Adapter_MyService adapter = new Adapter_MyService(this, list_record);
        adapter.setOnItemClickListener(listener);
        return adapter;
    }
}
