/*
 * Connects Activity_GoodsInfo to its layout by assigning ten view fields by id. It also makes the
 * two tab labels call the activity's tab handlers on a click. unbind nulls the same ten fields
 * again.
 */
package com.brinezo.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

/**
 * Binds the annotated views and click handlers of Activity_GoodsInfo.
 */
public class Activity_GoodsInfo$$ViewBinder<T extends com.brinezo.activity.shop.Activity_GoodsInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong type raises an error quoting the
   * field, and for the tabs also the method named in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_goodsInfo, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_goodsInfo, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.imageView_goodsInfo_picture, "field 'imageView_picture'");
    target.imageView_picture = finder.castView(view, R.id.imageView_goodsInfo_picture, "field 'imageView_picture'");
    view = finder.findRequiredView(source, R.id.textView_goodsInfo_name, "field 'textView_name'");
    target.textView_name = finder.castView(view, R.id.textView_goodsInfo_name, "field 'textView_name'");
    view = finder.findRequiredView(source, R.id.textView_goodsInfo_price, "field 'textView_price'");
    target.textView_price = finder.castView(view, R.id.textView_goodsInfo_price, "field 'textView_price'");
    view = finder.findRequiredView(source, R.id.textView_goodsInfo_shopName, "field 'textView_shopName'");
    target.textView_shopName = finder.castView(view, R.id.textView_goodsInfo_shopName, "field 'textView_shopName'");
    view = finder.findRequiredView(source, R.id.recyclerView_goodsInfo_color, "field 'recyclerView_color'");
    target.recyclerView_color = finder.castView(view, R.id.recyclerView_goodsInfo_color, "field 'recyclerView_color'");
    view = finder.findRequiredView(source, R.id.recyclerView_goodsInfo_size, "field 'recyclerView_size'");
    target.recyclerView_size = finder.castView(view, R.id.recyclerView_goodsInfo_size, "field 'recyclerView_size'");
    view = finder.findRequiredView(source, R.id.textView_goodsInfo_stock, "field 'textView_stock'");
    target.textView_stock = finder.castView(view, R.id.textView_goodsInfo_stock, "field 'textView_stock'");
    // The tab label is stored in its field and also gets a click listener; the listener holds the
    // target, so a click calls onTextView_tabInfoClicked on the activity.
    view = finder.findRequiredView(source, R.id.textView_goodsInfo_tabInfo, "field 'textView_tabInfo' and method 'onTextView_tabInfoClicked'");
    target.textView_tabInfo = finder.castView(view, R.id.textView_goodsInfo_tabInfo, "field 'textView_tabInfo'");
    // ButterKnife's DebouncingOnClickListener drops further clicks on any bound view until the
    // main thread has run again, so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_tabInfoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.textView_goodsInfo_tabEvaluate, "field 'textView_tabEvaluate' and method 'onTextView_tabEvaluateClicked'");
    target.textView_tabEvaluate = finder.castView(view, R.id.textView_goodsInfo_tabEvaluate, "field 'textView_tabEvaluate'");
    // Same wiring for the comments tab, which calls onTextView_tabEvaluateClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTextView_tabEvaluateClicked();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.imageView_picture = null;
    target.textView_name = null;
    target.textView_price = null;
    target.textView_shopName = null;
    target.recyclerView_color = null;
    target.recyclerView_size = null;
    target.textView_stock = null;
    target.textView_tabInfo = null;
    target.textView_tabEvaluate = null;
  }
}
