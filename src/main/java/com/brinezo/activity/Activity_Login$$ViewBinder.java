/*
 * Wires the login screen's views into an Activity_Login. It looks up the two text fields and
 * assigns them to the target's fields, then attaches debounced click listeners to two buttons and
 * two text views; each listener calls the target's matching handler. bind must run before those
 * fields are read, and unbind clears only the two fields, leaving the listeners on their views.
 */
package com.brinezo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;
import com.brinezo.customerview.EditTextNoEmoji;

public class Activity_Login$$ViewBinder<T extends Activity_Login> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view of this id,
    // so every id looked up here must exist in the loaded layout.
    view = finder.findRequiredView(source, R.id.editText_login_loginName, "field 'editText_loginName'");
    target.editText_loginName = finder.castView(view, R.id.editText_login_loginName, "field 'editText_loginName'");
    view = finder.findRequiredView(source, R.id.editText_login_password, "field 'editText_password'");
    target.editText_password = finder.castView(view, R.id.editText_login_password, "field 'editText_password'");
    view = finder.findRequiredView(source, R.id.button_login_doLogin, "method 'onButton_doLoginClicked'");
    // DebouncingOnClickListener drops any further debounced click until the main thread has
    // handled the current one, on top of the handlers' own fast double-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_doLoginClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_login_doVisitorLogin, "method 'onButton_doVistorLoginClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_doVistorLoginClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_login_forgetPassword, "method 'onTextView_forgetPasswordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_forgetPasswordClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_login_newUser, "method 'onTextView_newUserClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_newUserClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editText_loginName = null;
    target.editText_password = null;
  }
}
