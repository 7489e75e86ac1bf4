/*
 * Wires the main page's bottom tab bar into an Activity_Main. For each of the Me, Shop and Manager
 * tabs it assigns the icon ImageView and the label TextView to the target's fields. It also
 * attaches a debounced click listener to the tab's LinearLayout that calls the target's handler
 * for that tab. The Activity_Main view fields are null until bind runs; unbind sets the six view
 * fields back to null, while the click listeners stay attached to their views.
 */
package com.brinezo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_Main$$ViewBinder<T extends Activity_Main> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is looked up with findRequiredView, which fails with the quoted description if
    // the layout lacks that id, so the layout must contain all nine ids.
    view = finder.findRequiredView(source, R.id.imageView_main_tab_me, "field 'imageView_tab_me'");
    target.imageView_tab_me = finder.castView(view, R.id.imageView_main_tab_me, "field 'imageView_tab_me'");
    view = finder.findRequiredView(source, R.id.imageView_main_tab_shop, "field 'imageView_tab_shop'");
    target.imageView_tab_shop = finder.castView(view, R.id.imageView_main_tab_shop, "field 'imageView_tab_shop'");
    view = finder.findRequiredView(source, R.id.imageView_main_tab_manager, "field 'imageView_tab_manager'");
    target.imageView_tab_manager = finder.castView(view, R.id.imageView_main_tab_manager, "field 'imageView_tab_manager'");
    view = finder.findRequiredView(source, R.id.textView_mainPage_tab_me, "field 'textView_tab_me'");
    target.textView_tab_me = finder.castView(view, R.id.textView_mainPage_tab_me, "field 'textView_tab_me'");
    view = finder.findRequiredView(source, R.id.textView_mainPage_tab_shop, "field 'textView_tab_shop'");
    target.textView_tab_shop = finder.castView(view, R.id.textView_mainPage_tab_shop, "field 'textView_tab_shop'");
    view = finder.findRequiredView(source, R.id.textView_mainPage_tab_manager, "field 'textView_tab_manager'");
    target.textView_tab_manager = finder.castView(view, R.id.textView_mainPage_tab_manager, "field 'textView_tab_manager'");
    // The listener is set on the whole tab layout rather than on the icon or the label, so one
    // handler serves a tap anywhere in that tab.
    view = finder.findRequiredView(source, R.id.linearLayout_mainPage_tab_me, "method 'onLayout_tab_meClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_tab_meClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_mainPage_tab_shop, "method 'onLayout_tab_shopClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_tab_shopClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_mainPage_tab_manager, "method 'onLayout_tab_managerClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayout_tab_managerClicked(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared here; no listener is removed.
   */
  @Override public void unbind(T target) {
    target.imageView_tab_me = null;
    target.imageView_tab_shop = null;
    target.imageView_tab_manager = null;
    target.textView_tab_me = null;
    target.textView_tab_shop = null;
    target.textView_tab_manager = null;
  }
}
