/*
 * Generated ButterKnife binder that puts the registration screen's views into the activity's
 * fields and sends the register button's clicks to the activity's handler. bind must run, through
 * ButterKnife.bind, before any of those fields are read, and unbind clears them again.
 */
package com.brinezo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;
import com.brinezo.customerview.EditTextNoEmoji;

public class Activity_Register_Step2$$ViewBinder<T extends Activity_Register_Step2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the inflated layout lacks this id, so
    // every bound view must exist there; castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.editText_register_realName, "field 'editText_realName'");
    target.editText_realName = finder.castView(view, R.id.editText_register_realName, "field 'editText_realName'");
    view = finder.findRequiredView(source, R.id.editText_register_password, "field 'editText_password'");
    target.editText_password = finder.castView(view, R.id.editText_register_password, "field 'editText_password'");
    view = finder.findRequiredView(source, R.id.editText_register_passwordCheck, "field 'editText_passwordCheck'");
    target.editText_passwordCheck = finder.castView(view, R.id.editText_register_passwordCheck, "field 'editText_passwordCheck'");
    view = finder.findRequiredView(source, R.id.textView_register_agreement, "field 'textView_agreement'");
    target.textView_agreement = finder.castView(view, R.id.textView_register_agreement, "field 'textView_agreement'");
    view = finder.findRequiredView(source, R.id.editText_register_mobile, "field 'editText_registerMobile'");
    target.editText_registerMobile = finder.castView(view, R.id.editText_register_mobile, "field 'editText_registerMobile'");
    // The register button gets only a listener and no field, which is why unbind below does not
    // touch it.
    view = finder.findRequiredView(source, R.id.button_register_doRegister, "method 'onButton_doRegisterClicked'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, and only then does doClick forward it to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_doRegisterClicked(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.editText_realName = null;
    target.editText_password = null;
    target.editText_passwordCheck = null;
    target.textView_agreement = null;
    target.editText_registerMobile = null;
  }
}
