/*
 * Wires the evaluation screen's nine views to its layout. bind finds each view by id in source,
 * casts it to the target field's declared type and stores it. unbind nulls the same nine fields,
 * so the activity keeps no view set by bind. No click handlers are attached here; the header
 * listeners are set by the activity itself.
 */
package com.brinezo.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.customerview.HeaderView;

public class Activity_EvaluationOrder$$ViewBinder<T extends com.brinezo.activity.me.Activity_EvaluationOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header is looked up under headerView_evaluation_order, while the field and the error
    // text use the name headerView.
    view = finder.findRequiredView(source, R.id.headerView_evaluation_order, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_evaluation_order, "field 'headerView'");
    // Every id must exist in the layout; findRequiredView throws otherwise, naming the field in
    // its message.
    view = finder.findRequiredView(source, R.id.imageView_adapter_evaluation_image, "field 'imageView_adapter_evaluation_image'");
    target.imageView_adapter_evaluation_image = finder.castView(view, R.id.imageView_adapter_evaluation_image, "field 'imageView_adapter_evaluation_image'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_title, "field 'textView_adapter_evaluation_title'");
    target.textView_adapter_evaluation_title = finder.castView(view, R.id.textView_adapter_evaluation_title, "field 'textView_adapter_evaluation_title'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_spec, "field 'textView_adapter_evaluation_spec'");
    target.textView_adapter_evaluation_spec = finder.castView(view, R.id.textView_adapter_evaluation_spec, "field 'textView_adapter_evaluation_spec'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_price, "field 'textView_adapter_evaluation_price'");
    target.textView_adapter_evaluation_price = finder.castView(view, R.id.textView_adapter_evaluation_price, "field 'textView_adapter_evaluation_price'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_num, "field 'textView_adapter_evaluation_num'");
    target.textView_adapter_evaluation_num = finder.castView(view, R.id.textView_adapter_evaluation_num, "field 'textView_adapter_evaluation_num'");
    // The review input must be an EditTextNoEmoji in the layout; castView throws if a different
    // view type sits under this id.
    view = finder.findRequiredView(source, R.id.editText_adapter_evaluation_context, "field 'editText_adapter_evaluation_context'");
    target.editText_adapter_evaluation_context = finder.castView(view, R.id.editText_adapter_evaluation_context, "field 'editText_adapter_evaluation_context'");
    view = finder.findRequiredView(source, R.id.textView_adapter_evaluation_shopName, "field 'textView_adapter_evaluation_shopName'");
    target.textView_adapter_evaluation_shopName = finder.castView(view, R.id.textView_adapter_evaluation_shopName, "field 'textView_adapter_evaluation_shopName'");
    view = finder.findRequiredView(source, R.id.imageView_adapter_evaluation_shopImage, "field 'imageView_adapter_evaluation_shopImage'");
    target.imageView_adapter_evaluation_shopImage = finder.castView(view, R.id.imageView_adapter_evaluation_shopImage, "field 'imageView_adapter_evaluation_shopImage'");
  }

  /**
   * Releases every view reference that bind stored, in the same order.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.imageView_adapter_evaluation_image = null;
    target.textView_adapter_evaluation_title = null;
    target.textView_adapter_evaluation_spec = null;
    target.textView_adapter_evaluation_price = null;
    target.textView_adapter_evaluation_num = null;
    target.editText_adapter_evaluation_context = null;
    target.textView_adapter_evaluation_shopName = null;
    target.imageView_adapter_evaluation_shopImage = null;
  }
}
