/*
 * Connects the add-house screen's header, chosen-path text, step text and list to its fields by
 * layout id. findRequiredView throws if any id is missing, so the screen's try block in onCreate
 * sees a layout mismatch as an exception.
 */
package com.brinezo.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_AddHouse$$ViewBinder<T extends com.brinezo.activity.me.Activity_AddHouse> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_addHouse, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_addHouse, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_addHouse_chosen, "field 'textView_chosen'");
    target.textView_chosen = finder.castView(view, R.id.textView_addHouse_chosen, "field 'textView_chosen'");
    view = finder.findRequiredView(source, R.id.textView_addHouse_step, "field 'textView_step'");
    target.textView_step = finder.castView(view, R.id.textView_addHouse_step, "field 'textView_step'");
    view = finder.findRequiredView(source, R.id.recyclerView_addHouse_list, "field 'recyclerView_list'");
    target.recyclerView_list = finder.castView(view, R.id.recyclerView_addHouse_list, "field 'recyclerView_list'");
  }

  /**
   * Releases the four view references. The header listeners and adapters set by the screen are not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_chosen = null;
    target.textView_step = null;
    target.recyclerView_list = null;
  }
}
