/*
 * Connects Activity_BBS_Page to its layout. bind looks up six views by id and stores them in the
 * activity's fields, each cast to its field's type except the search bar, which is kept as a plain
 * View. The search text gets a debounced listener that calls onSearchClicked, and unbind clears
 * the six fields.
 */
package com.brinezo.activity.bbs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_BBS_Page$$ViewBinder<T extends com.brinezo.activity.bbs.Activity_BBS_Page> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_bbsPage, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_bbsPage, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_bbsPage_page, "field 'recyclerView_page'");
    target.recyclerView_page = finder.castView(view, R.id.recyclerView_bbsPage_page, "field 'recyclerView_page'");
    view = finder.findRequiredView(source, R.id.linearLayout_bbsPage_search, "field 'layout_search'");
    // No castView here: the field is declared as View, so any view class under that id fits.
    target.layout_search = view;
    view = finder.findRequiredView(source, R.id.editText_bbsPage_key, "field 'editText_key'");
    target.editText_key = finder.castView(view, R.id.editText_bbsPage_key, "field 'editText_key'");
    view = finder.findRequiredView(source, R.id.textView_bbsPage_noData, "field 'textView_noData'");
    target.textView_noData = finder.castView(view, R.id.textView_bbsPage_noData, "field 'textView_noData'");
    view = finder.findRequiredView(source, R.id.recyclerView_bbsPage_articleList, "field 'recyclerView_article'");
    target.recyclerView_article = finder.castView(view, R.id.recyclerView_bbsPage_articleList, "field 'recyclerView_article'");
    // The search text is kept in no field. Like every lookup here, it throws when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.textView_bbsPage_search, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSearchClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_page = null;
    target.layout_search = null;
    target.editText_key = null;
    target.textView_noData = null;
    target.recyclerView_article = null;
  }
}
