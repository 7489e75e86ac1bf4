package com.brinezo.Demo;

import android.os.Bundle;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.customerview.HeaderView;

/**
 * Placeholder screen for now: its title bar only, whose back arrow closes it.
 */
public class OneActivity extends Activity_Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oneactivity);
        HeaderView headerView = (HeaderView) findViewById(R.id.headerView_oneActivity);
        headerView.setTitle(R.string.title_oneActivity);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
