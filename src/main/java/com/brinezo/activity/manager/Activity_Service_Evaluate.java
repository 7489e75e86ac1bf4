package com.brinezo.activity.manager;

import android.os.Bundle;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.customerview.HeaderView;

/**
 * Placeholder screen for now: its title bar only, whose back arrow closes it.
 */
public class Activity_Service_Evaluate extends Activity_Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluate);
        HeaderView headerView = (HeaderView) findViewById(R.id.headerView_serviceEvaluate);
        headerView.setTitle(R.string.title_serviceEvaluate);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
