package com.brinezo.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.haifeng.R;

/**
 * 商城 tab of Activity_Main. A placeholder for now: its layout holds only the CoordinatorLayout
 * coordinatorLayout_fragment_shop.
 */
public class Fragment_Shop extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_shop, container, false);
    }
}
