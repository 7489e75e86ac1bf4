package com.brinezo.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

/**
 * This binds the annotated view fields and click methods of Fragment_Manager. ButterKnife.bind in
 * onCreateView calls it.
 */
public class Fragment_Manager$$ViewBinder<T extends com.brinezo.fragment.Fragment_Manager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout. onCreateView catches that
    // exception and returns null.
    view = finder.findRequiredView(source, R.id.viewPager_fragment_manager_banner, "field 'viewPager_banner'");
    // castView casts to the field's declared type, so a view of a different type fails here.
    target.viewPager_banner = finder.castView(view, R.id.viewPager_fragment_manager_banner, "field 'viewPager_banner'");
    view = finder.findRequiredView(source, R.id.indicator_fragment_manager_bannerIndicator, "field 'indicator_banner'");
    target.indicator_banner = finder.castView(view, R.id.indicator_fragment_manager_bannerIndicator, "field 'indicator_banner'");
    view = finder.findRequiredView(source, R.id.textView_fragment_manager_chosenCompany, "field 'textView_chosenCompany'");
    target.textView_chosenCompany = finder.castView(view, R.id.textView_fragment_manager_chosenCompany, "field 'textView_chosenCompany'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads1, "field 'imageView_ads1'");
    target.imageView_ads1 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads1, "field 'imageView_ads1'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads2, "field 'imageView_ads2'");
    target.imageView_ads2 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads2, "field 'imageView_ads2'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads3, "field 'imageView_ads3'");
    target.imageView_ads3 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads3, "field 'imageView_ads3'");
    view = finder.findRequiredView(source, R.id.simpleDraweeView_fragment_mamager_ads4, "field 'imageView_ads4'");
    target.imageView_ads4 = finder.castView(view, R.id.simpleDraweeView_fragment_mamager_ads4, "field 'imageView_ads4'");
    view = finder.findRequiredView(source, R.id.view_fragment_manager_notification, "field 'badgeSpace_notification'");
    // Plain View fields take the found view without a cast.
    target.badgeSpace_notification = view;
    view = finder.findRequiredView(source, R.id.view_fragment_manager_serviceRecord, "field 'badgeSpace_serviceRecord'");
    target.badgeSpace_serviceRecord = view;
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_chooseCompany, "method 'onLayout_chooseCompanyClicked'");
    // DebouncingOnClickListener filters rapid repeated clicks before the fragment's own
    // isFastDoubleClick check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_chooseCompanyClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_notification, "method 'onLayout_notificationClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_notificationClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_complaint, "method 'onLayout_complaintClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_complaintClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_repairs, "method 'onLayout_repairsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_repairsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_serviceRecord, "method 'onLayout_serviceRecordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_serviceRecordClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_EWM, "method 'onLayout_EWMClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_EWMClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_payForProperty, "method 'onLayout_payForPropertyClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_payForPropertyClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_fragment_manager_bbs, "method 'onLayout_BBSClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_BBSClicked(p0);
      }
    });
  }

  /**
   * Only the bound view fields are cleared here. The click listeners stay on the views. Code that
   * runs after unbind, such as a pending auto-scroll message, must not rely on these fields.
   */
  @Override public void unbind(T target) {
    target.viewPager_banner = null;
    target.indicator_banner = null;
    target.textView_chosenCompany = null;
    target.imageView_ads1 = null;
    target.imageView_ads2 = null;
    target.imageView_ads3 = null;
    target.imageView_ads4 = null;
    target.badgeSpace_notification = null;
    target.badgeSpace_serviceRecord = null;
  }
}
