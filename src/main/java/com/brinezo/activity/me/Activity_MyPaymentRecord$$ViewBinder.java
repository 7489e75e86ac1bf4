/*
 * Copies the three views that Activity_MyPaymentRecord marks with @Bind out of the inflated layout
 * into its fields, and clears them again on unbind.
 */
package com.brinezo.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_MyPaymentRecord$$ViewBinder<T extends com.brinezo.activity.me.Activity_MyPaymentRecord> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first looked up by id and then cast to the field's type; the quoted text names
   * the field in the error raised when the id is missing or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_myPaymentRecord, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_myPaymentRecord, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_myPaymentRecord_recordList, "field 'recyclerView_record'");
    target.recyclerView_record = finder.castView(view, R.id.recyclerView_myPaymentRecord_recordList, "field 'recyclerView_record'");
    view = finder.findRequiredView(source, R.id.imageView_myPaymentRecord_noData, "field 'imageView_noData'");
    target.imageView_noData = finder.castView(view, R.id.imageView_myPaymentRecord_noData, "field 'imageView_noData'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_record = null;
    target.imageView_noData = null;
  }
}
