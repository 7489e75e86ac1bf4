/*
 * Connects the costs-list screen to its activity. bind finds the header, list, empty-state image
 * and total text by id, stores them in the activity's fields, and gives the pay button a debounced
 * click listener that calls onButton_payClicked. unbind clears the four fields. Each lookup is
 * required, so a layout missing one of these ids fails at binding with the given description.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_PayForProperty_CostsList$$ViewBinder<T extends com.brinezo.activity.manager.Activity_PayForProperty_CostsList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_payForProperty_costsList, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_payForProperty_costsList, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_payForProperty_costsList_items, "field 'recyclerView_items'");
    target.recyclerView_items = finder.castView(view, R.id.recyclerView_payForProperty_costsList_items, "field 'recyclerView_items'");
    view = finder.findRequiredView(source, R.id.imageView_payForProperty_costsList_noData, "field 'imageView_noData'");
    target.imageView_noData = finder.castView(view, R.id.imageView_payForProperty_costsList_noData, "field 'imageView_noData'");
    view = finder.findRequiredView(source, R.id.textView_payForProperty_costsList_total, "field 'textView_total'");
    target.textView_total = finder.castView(view, R.id.textView_payForProperty_costsList_total, "field 'textView_total'");
    // The pay button is not kept in a field; only its listener refers to the target, and unbind
    // leaves that listener on the view.
    view = finder.findRequiredView(source, R.id.button_payForProperty_costsList_pay, "method 'onButton_payClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_payClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_items = null;
    target.imageView_noData = null;
    target.textView_total = null;
  }
}
