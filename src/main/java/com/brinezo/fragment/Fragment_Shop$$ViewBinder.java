/*
 * Finds four required views in the fragment's inflated view, casts them into Fragment_Shop's
 * fields, and hooks the company and community labels to their click methods through debouncing
 * listeners. unbind nulls the same four fields, so they no longer reference the views once it
 * runs.
 */
package com.brinezo.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

/**
 * Binds the annotated view fields and click methods of Fragment_Shop. ButterKnife.bind in
 * onCreateView calls it.
 */
public class Fragment_Shop$$ViewBinder<T extends com.brinezo.fragment.Fragment_Shop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is absent, so a layout lacking the
    // view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.textView_fragment_shop_company, "field 'textView_company' and method 'onTextView_companyClicked'");
    target.textView_company = finder.castView(view, R.id.textView_fragment_shop_company, "field 'textView_company'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs. This
    // works alongside the fragment's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_companyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.textView_fragment_shop_community, "field 'textView_community' and method 'onTextView_communityClicked'");
    target.textView_community = finder.castView(view, R.id.textView_fragment_shop_community, "field 'textView_community'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_communityClicked();
      }
    });
    // The grid and the no-data image get no listeners here; Fragment_Shop configures them after
    // binding.
    view = finder.findRequiredView(source, R.id.recyclerView_fragment_shop_category, "field 'recyclerView_category'");
    target.recyclerView_category = finder.castView(view, R.id.recyclerView_fragment_shop_category, "field 'recyclerView_category'");
    view = finder.findRequiredView(source, R.id.imageView_fragment_shop_noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.imageView_fragment_shop_noData, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.textView_company = null;
    target.textView_community = null;
    target.recyclerView_category = null;
    target.noData = null;
  }
}
