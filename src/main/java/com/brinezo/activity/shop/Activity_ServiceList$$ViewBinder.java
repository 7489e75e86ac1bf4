/*
 * Connects Activity_ServiceList to its layout. bind finds the three required views by id and
 * stores them in the activity's fields, and unbind sets those fields back to null. No click
 * listeners are attached here: the activity wires the header's back action and the list callbacks
 * itself.
 */
package com.brinezo.activity.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.customerview.HeaderView;

public class Activity_ServiceList$$ViewBinder<T extends Activity_ServiceList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the field's declared type before the field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_classify_list_details, "field 'classify_recycler'");
    target.classify_recycler = finder.castView(view, R.id.recyclerView_classify_list_details, "field 'classify_recycler'");
    view = finder.findRequiredView(source, R.id.imageView_classify_noData_details, "field 'noData'");
    target.noData = finder.castView(view, R.id.imageView_classify_noData_details, "field 'noData'");
    view = finder.findRequiredView(source, R.id.headerView_classify_details, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_classify_details, "field 'headerView'");
  }

  @Override public void unbind(T target) {
    target.classify_recycler = null;
    target.noData = null;
    target.headerView = null;
  }
}
