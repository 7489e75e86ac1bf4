/*
 * Binds Activity_PreviewPic's header and image fields to the views with matching ids in bind. It
 * fails with the quoted field name if either view is absent, and unbind sets both fields back to
 * null.
 */
package com.brinezo.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_PreviewPic$$ViewBinder<T extends com.brinezo.activity.Activity_PreviewPic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_previewPic, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_previewPic, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.imageView_previewPic_pic, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView_previewPic_pic, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.imageView = null;
  }
}
