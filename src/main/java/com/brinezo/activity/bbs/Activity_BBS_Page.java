package com.brinezo.activity.bbs;

import android.os.Bundle;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.customerview.HeaderView;

/**
 * Placeholder screen for now: its title bar only, whose back arrow closes it.
 */
public class Activity_BBS_Page extends Activity_Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_page);
        HeaderView headerView = (HeaderView) findViewById(R.id.headerView_bbsPage);
        headerView.setTitle(R.string.title_bbsPage);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
}
