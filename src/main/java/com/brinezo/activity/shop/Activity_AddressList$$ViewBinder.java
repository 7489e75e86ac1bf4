/*
 * Fills Activity_AddressList's header, address list and empty-state text fields from the inflated
 * layout, and nulls them on unbind.
 */
package com.brinezo.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_AddressList$$ViewBinder<T extends Activity_AddressList> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup fails with an error naming the quoted field when an id is absent, and the cast fails
   * the same way when the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_addressList, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_addressList, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_addressList, "field 'recyclerView_addressList'");
    target.recyclerView_addressList = finder.castView(view, R.id.recyclerView_addressList, "field 'recyclerView_addressList'");
    view = finder.findRequiredView(source, R.id.textView_addressList_noData, "field 'textView_addressList_noData'");
    target.textView_addressList_noData = finder.castView(view, R.id.textView_addressList_noData, "field 'textView_addressList_noData'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_addressList = null;
    target.textView_addressList_noData = null;
  }
}
