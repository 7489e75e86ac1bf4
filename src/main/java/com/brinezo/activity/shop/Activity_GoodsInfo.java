package com.brinezo.activity.shop;

import android.os.Bundle;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.customerview.HeaderView;

/**
 * Placeholder screen for now: its title bar only, whose back arrow closes it.
 */
public class Activity_GoodsInfo extends Activity_Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsinfo);
        HeaderView headerView = (HeaderView) findViewById(R.id.headerView_goodsInfo);
        headerView.setTitle(R.string.title_goodsInfo);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * The goods shown here, from the "goods_id" extra; the goodinfo fragments read it once in their
     * onCreate.
     */
    public String getGoods_id() {
        return getIntent().getStringExtra("goods_id");
    }
}
