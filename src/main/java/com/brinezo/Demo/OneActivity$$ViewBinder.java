/*
 * Connects OneActivity to its layout. bind looks up four views by id, casts each to its field's
 * type and stores it in the activity's package-visible fields, and unbind sets those fields back
 * to null.
 */
package com.brinezo.Demo;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class OneActivity$$ViewBinder<T extends com.brinezo.Demo.OneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // quoted field; castView fails the same way if the view's class does not fit the field.
    view = finder.findRequiredView(source, R.id.headerView_oneActivity, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_oneActivity, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_oneActivity_name, "field 'textView_name'");
    target.textView_name = finder.castView(view, R.id.textView_oneActivity_name, "field 'textView_name'");
    view = finder.findRequiredView(source, R.id.textView_oneActivity_address, "field 'textView_address'");
    target.textView_address = finder.castView(view, R.id.textView_oneActivity_address, "field 'textView_address'");
    view = finder.findRequiredView(source, R.id.imageView_oneActivity_qrCode, "field 'imageView_qrCode'");
    target.imageView_qrCode = finder.castView(view, R.id.imageView_oneActivity_qrCode, "field 'imageView_qrCode'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_name = null;
    target.textView_address = null;
    target.imageView_qrCode = null;
  }
}
