/*
 * Connects the record screen's header, XRecyclerView and no-data text to its fields by layout id.
 * findRequiredView throws when an id is missing from the layout, and castView casts to each
 * field's type.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_Service_Record$$ViewBinder<T extends Activity_Service_Record> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_serviceRecord, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_serviceRecord, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_serviceRecord, "field 'recyclerView_record'");
    target.recyclerView_record = finder.castView(view, R.id.recyclerView_serviceRecord, "field 'recyclerView_record'");
    view = finder.findRequiredView(source, R.id.textView_serviceRecord_noData, "field 'textView_noData'");
    target.textView_noData = finder.castView(view, R.id.textView_serviceRecord_noData, "field 'textView_noData'");
  }

  /**
   * Drops the three view references. No click listeners are set here to undo.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_record = null;
    target.textView_noData = null;
  }
}
