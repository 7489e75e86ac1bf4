/*
 * Connects Activity_GoodsList to its inflated layout. bind looks up each required view by id,
 * casts it into the activity's package-private fields, and attaches debounced click listeners that
 * call the activity's two click handlers. unbind clears only the three view fields. The
 * description string passed with each lookup names the field or method that needs the view and is
 * used in the error reported when a view is absent.
 */
package com.brinezo.activity.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.customerview.EditTextNoEmoji;

public class Activity_GoodsList$$ViewBinder<T extends Activity_GoodsList> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for the ids. The activity's fields are written
   * directly, so they cannot be private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodslist_recycler, "field 'goodslist_recycler'");
    target.goodslist_recycler = finder.castView(view, R.id.goodslist_recycler, "field 'goodslist_recycler'");
    view = finder.findRequiredView(source, R.id.imageView_goodsList_noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.imageView_goodsList_noData, "field 'noData'");
    view = finder.findRequiredView(source, R.id.editText_goodsList_search, "field 'editText_goodsList_search'");
    target.editText_goodsList_search = finder.castView(view, R.id.editText_goodsList_search, "field 'editText_goodsList_search'");
    // This view is not stored in a field and only receives a listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.textView_goods_list_cancel, "method 'onTextView_cancelActivityClicked'");
    // The debouncing listener suppresses rapid repeated clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onTextView_cancelActivityClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_goods_list_search, "method 'onImageView_searchGoodsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onImageView_searchGoodsClicked();
      }
    });
  }

  /**
   * The listeners set in bind stay on the views. Only the stored field references are dropped
   * here.
   */
  @Override public void unbind(T target) {
    target.goodslist_recycler = null;
    target.noData = null;
    target.editText_goodsList_search = null;
  }
}
