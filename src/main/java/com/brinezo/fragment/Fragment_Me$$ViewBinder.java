/*
 * Connects the Fragment_Me layout to its fields and click handlers through ButterKnife. bind looks
 * up each view by resource id in source and casts five of them into the target's fields. It gives
 * eleven views a debouncing click listener that forwards the clicked view to the matching target
 * method, and three of those views are also among the fields. unbind later clears only the five
 * fields. bind has to run against an inflated layout before any of these fields or handlers are
 * used, and Fragment_Me calls it from onCreateView.
 */
package com.brinezo.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Fragment_Me$$ViewBinder<T extends Fragment_Me> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with an error that names the quoted field or method when the
   * id is missing from source, so every id here must exist in the layout. The single view variable
   * is reused, so each listener goes on the view looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView_fragment_me_name, "field 'textView_name'");
    target.textView_name = finder.castView(view, R.id.textView_fragment_me_name, "field 'textView_name'");
    view = finder.findRequiredView(source, R.id.textView_fragment_me_mobileNum, "field 'textView_mobile'");
    target.textView_mobile = finder.castView(view, R.id.textView_fragment_me_mobileNum, "field 'textView_mobile'");
    view = finder.findRequiredView(source, R.id.imageView_fragment_me_avatar, "field 'imageView_avatar' and method 'onImageView_avatarClicked'");
    target.imageView_avatar = finder.castView(view, R.id.imageView_fragment_me_avatar, "field 'imageView_avatar'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // quick double tap reaches onImageView_avatarClicked once. The fragment's own
    // isFastDoubleClick check is a second filter on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageView_avatarClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_fragment_me_logout, "field 'button_logout' and method 'onButton_logoutClicked'");
    target.button_logout = finder.castView(view, R.id.button_fragment_me_logout, "field 'button_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButton_logoutClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_setting, "field 'imageView_setting' and method 'onSetting_Clicked'");
    target.imageView_setting = finder.castView(view, R.id.imageView_setting, "field 'imageView_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetting_Clicked(p0);
      }
    });
    // The rows from here on get only a click handler and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myHouse, "method 'onLayout_myHouseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myHouseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myService, "method 'onLayout_myServiceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myServiceClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myMessage, "method 'onLayout_myMessageClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myMessageClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myPaymentRecord, "method 'onLayout_myPaymentRecordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myPaymentRecordClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myOrderForm, "method 'onLayout_myOrderFormClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myOrderFormClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_myShippingAddress, "method 'onLayout_myShippingAddressClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_myShippingAddressClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout_fragment_me_checkUpdate, "method 'onLayout_checkUpdateClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_checkUpdateClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_me_aboutUs, "method 'onLayout_aboutUsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_aboutUsClicked(p0);
      }
    });
  }

  /**
   * Only the five fields are set to null. The click listeners stay on the views and keep a
   * reference to target until those views are released.
   */
  @Override public void unbind(T target) {
    target.textView_name = null;
    target.textView_mobile = null;
    target.imageView_avatar = null;
    target.button_logout = null;
    target.imageView_setting = null;
  }
}
