/*
 * Generated ButterKnife binder for the reset-password screen. It stores the mobile, real-name and
 * two password inputs and the submit button in the activity's fields, and sends the button's
 * clicks to the activity's handler. It looks up the same view ids as the registration binder.
 */
package com.brinezo.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;
import com.brinezo.customerview.EditTextNoEmoji;

public class Activity_ResetPassword$$ViewBinder<T extends Activity_ResetPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_register_mobile, "field 'editText_mobileNum'");
    target.editText_mobileNum = finder.castView(view, R.id.editText_register_mobile, "field 'editText_mobileNum'");
    view = finder.findRequiredView(source, R.id.editText_register_realName, "field 'editText_register_realName'");
    target.editText_register_realName = finder.castView(view, R.id.editText_register_realName, "field 'editText_register_realName'");
    view = finder.findRequiredView(source, R.id.editText_register_password, "field 'editText_register_password'");
    target.editText_register_password = finder.castView(view, R.id.editText_register_password, "field 'editText_register_password'");
    view = finder.findRequiredView(source, R.id.editText_register_passwordCheck, "field 'editText_register_passwordCheck'");
    target.editText_register_passwordCheck = finder.castView(view, R.id.editText_register_passwordCheck, "field 'editText_register_passwordCheck'");
    // This view is both stored in a field and given a listener, hence the combined description
    // that appears if the view is missing.
    view = finder.findRequiredView(source, R.id.button_password_callback, "field 'button_password_callback' and method 'onTextView_nextStepClicked'");
    target.button_password_callback = finder.castView(view, R.id.button_password_callback, "field 'button_password_callback'");
    // Clicks pass through the debouncing listener before they reach onTextView_nextStepClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_nextStepClicked(p0);
      }
    });
  }

  /**
   * Nulls all five fields, the button included, but the button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.editText_mobileNum = null;
    target.editText_register_realName = null;
    target.editText_register_password = null;
    target.editText_register_passwordCheck = null;
    target.button_password_callback = null;
  }
}
