/*
 * Connects the notification detail activity's four view fields to its layout. bind looks up the
 * header, title text, time text and web view by id, each as a required view, and casts each to its
 * field's type; unbind sets all four back to null.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_Notification_Detail$$ViewBinder<T extends Activity_Notification_Detail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_notificationDetail, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_notificationDetail, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_notificationDetail_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.textView_notificationDetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.textView_notificationDetail_time, "field 'textView_time'");
    target.textView_time = finder.castView(view, R.id.textView_notificationDetail_time, "field 'textView_time'");
    // The content view is cast to WebView, so the layout element with this id must be a web view
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.webView_notificationDetail_content, "field 'webView_content'");
    target.webView_content = finder.castView(view, R.id.webView_notificationDetail_content, "field 'webView_content'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_title = null;
    target.textView_time = null;
    target.webView_content = null;
  }
}
