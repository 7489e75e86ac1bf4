/*
 * Binds the fragment's WebView field to the view with its id in the bound layout, failing with a
 * message naming the field if that view is missing. Unbind sets the field to null.
 */
package com.brinezo.fragment.shop;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Fragment_Goodinfo_Info$$ViewBinder<T extends com.brinezo.fragment.shop.Fragment_Goodinfo_Info> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_fragment_goodinfo_info, "field 'webView_fragment_goodinfo_info'");
    target.webView_fragment_goodinfo_info = finder.castView(view, R.id.webView_fragment_goodinfo_info, "field 'webView_fragment_goodinfo_info'");
  }

  @Override public void unbind(T target) {
    target.webView_fragment_goodinfo_info = null;
  }
}
