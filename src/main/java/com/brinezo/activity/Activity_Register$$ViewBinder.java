/*
 * Connects Activity_Register to its layout. The two edit fields and the get-code text are bound by
 * id. Clicks on the get-code text, the next-step text and the back image are forwarded to the
 * activity's handlers through ButterKnife's DebouncingOnClickListener, which filters out clicks in
 * quick succession. unbind clears only the three fields; the listeners stay on the views.
 */
package com.brinezo.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_Register$$ViewBinder<T extends com.brinezo.activity.Activity_Register> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText_register_mobile, "field 'editText_mobileNum'");
    target.editText_mobileNum = finder.castView(view, R.id.editText_register_mobile, "field 'editText_mobileNum'");
    view = finder.findRequiredView(source, R.id.editText_register_verificationCode, "field 'editText_verificationCode'");
    target.editText_verificationCode = finder.castView(view, R.id.editText_register_verificationCode, "field 'editText_verificationCode'");
    // One lookup serves both the field and the click listener for the get-code view.
    view = finder.findRequiredView(source, R.id.textView_register_getVerificationCode, "field 'textView_getVerificationCode' and method 'onTextView_getVerificationCodeClicked'");
    target.textView_getVerificationCode = finder.castView(view, R.id.textView_register_getVerificationCode, "field 'textView_getVerificationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onTextView_getVerificationCodeClicked(clickedView);
      }
    });
    // The next-step and back views are looked up only for their listeners, so no field is stored
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.textView_register_nextStep, "method 'onTextView_nextStepClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onTextView_nextStepClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_register_back, "method 'doBactToLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doBactToLogin(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editText_mobileNum = null;
    target.editText_verificationCode = null;
    target.textView_getVerificationCode = null;
  }
}
