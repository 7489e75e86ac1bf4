/*
 * Connects the address chooser's header and room list fields to its layout: bind finds each as a
 * required view by id and casts it, and unbind clears both fields.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_PayForProperty_ChooseAddress$$ViewBinder<T extends Activity_PayForProperty_ChooseAddress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_payForProperty_chooseAddress, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_payForProperty_chooseAddress, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_payForProperty_chooseAddress_addressList, "field 'recyclerView_addressList'");
    target.recyclerView_addressList = finder.castView(view, R.id.recyclerView_payForProperty_chooseAddress_addressList, "field 'recyclerView_addressList'");
  }

  /**
   * After unbind, the activity must not touch either view field until bind runs again.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_addressList = null;
  }
}
