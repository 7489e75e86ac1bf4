package com.brinezo.activity.me;

import android.os.Bundle;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.customerview.HeaderView;

/**
 * Placeholder screen for now: its title bar only, whose back arrow closes it.
 */
public class Activity_MyService extends Activity_Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myservice);
        HeaderView headerView = (HeaderView) findViewById(R.id.headerView_myService);
        headerView.setTitle(R.string.title_myService);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
