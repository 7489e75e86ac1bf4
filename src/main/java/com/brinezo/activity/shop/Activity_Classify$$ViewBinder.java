/*
 * Looks up the recycler, empty-state image and header views of the catalog screen and stores each,
 * cast to its field's type, on the activity. Every lookup is required, so an id missing from the
 * layout fails the bind call with the quoted field description. unbind clears the same three
 * fields.
 */
package com.brinezo.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.customerview.HeaderView;

public class Activity_Classify$$ViewBinder<T extends com.brinezo.activity.shop.Activity_Classify> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_classify_list, "field 'classify_recycler'");
        target.classify_recycler = finder.castView(view, R.id.recyclerView_classify_list, "field 'classify_recycler'");
        view = finder.findRequiredView(source, R.id.imageView_classify_noData, "field 'noData'");
        target.noData = finder.castView(view, R.id.imageView_classify_noData, "field 'noData'");
        view = finder.findRequiredView(source, R.id.headerView_classify, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.headerView_classify, "field 'headerView'");
    }

    /**
     * Nulls the three view fields so the activity holds no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.classify_recycler = null;
        target.noData = null;
        target.headerView = null;
    }
}
