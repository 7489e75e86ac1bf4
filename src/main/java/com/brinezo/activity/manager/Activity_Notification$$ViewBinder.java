/*
 * Wires the notification list activity's two view fields to its layout: bind finds each required
 * view by id and casts it to the field's type, and unbind clears both fields.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_Notification$$ViewBinder<T extends Activity_Notification> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if this id is missing from the layout, and the field name goes into
    // the error message.
    view = finder.findRequiredView(source, R.id.headerView_notification, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_notification, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_notification_notificationList, "field 'recyclerView_notification'");
    target.recyclerView_notification = finder.castView(view, R.id.recyclerView_notification_notificationList, "field 'recyclerView_notification'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_notification = null;
  }
}
