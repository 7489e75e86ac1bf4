/*
 * Fills Activity_MyOrder's four bound fields (header, tab bar, order list, no-data text) from the
 * source by id and clears them again in unbind. findRequiredView fails if the id is absent, and
 * castView fails if the view is not of the field's type, each naming the field in the message.
 */
package com.brinezo.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_MyOrder$$ViewBinder<T extends Activity_MyOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_myOrder, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_myOrder, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.tabLayout_myOrder, "field 'tabLayout_myOrder'");
    target.tabLayout_myOrder = finder.castView(view, R.id.tabLayout_myOrder, "field 'tabLayout_myOrder'");
    view = finder.findRequiredView(source, R.id.recyclerView_myOrder, "field 'recyclerView_myOrder'");
    target.recyclerView_myOrder = finder.castView(view, R.id.recyclerView_myOrder, "field 'recyclerView_myOrder'");
    view = finder.findRequiredView(source, R.id.textView_myOrder_noData, "field 'textView_myOrder_noData'");
    target.textView_myOrder_noData = finder.castView(view, R.id.textView_myOrder_noData, "field 'textView_myOrder_noData'");
  }

  /**
   * Clears the same four fields that bind assigned, keeping the two methods in step.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.tabLayout_myOrder = null;
    target.recyclerView_myOrder = null;
    target.textView_myOrder_noData = null;
  }
}
