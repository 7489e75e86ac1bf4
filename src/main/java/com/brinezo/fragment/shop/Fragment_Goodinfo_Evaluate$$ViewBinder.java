/*
 * Binds the fragment's recycler view field to the view with its id in the bound layout, failing
 * with a message naming the field if that view is missing. Unbind clears the field so the fragment
 * drops its reference to the old view.
 */
package com.brinezo.fragment.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Fragment_Goodinfo_Evaluate$$ViewBinder<T extends com.brinezo.fragment.shop.Fragment_Goodinfo_Evaluate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_fragment_goodinfo_evaluate, "field 'recyclerView_fragment_goodinfo_evaluate'");
    target.recyclerView_fragment_goodinfo_evaluate = finder.castView(view, R.id.recyclerView_fragment_goodinfo_evaluate, "field 'recyclerView_fragment_goodinfo_evaluate'");
  }

  @Override public void unbind(T target) {
    target.recyclerView_fragment_goodinfo_evaluate = null;
  }
}
