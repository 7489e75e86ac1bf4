/*
 * Binds Activity_MyMessage's header, message list and empty-state text from the source by id,
 * failing with the field name if a view is missing or of the wrong type; unbind nulls the same
 * three fields.
 */
package com.brinezo.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_MyMessage$$ViewBinder<T extends Activity_MyMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_myMessage, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_myMessage, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_myMessage_messageList, "field 'recyclerView_message'");
    target.recyclerView_message = finder.castView(view, R.id.recyclerView_myMessage_messageList, "field 'recyclerView_message'");
    view = finder.findRequiredView(source, R.id.textView_myMessage_empty, "field 'textView_empty'");
    target.textView_empty = finder.castView(view, R.id.textView_myMessage_empty, "field 'textView_empty'");
  }

  /**
   * Must null exactly the fields bind set, so a field added to one needs adding to the other.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_message = null;
    target.textView_empty = null;
  }
}
