/*
 * Looks up the nine views of the item detail screen, casts each to its field's type and stores it
 * on the activity. It also attaches a click listener to the call image that forwards to
 * onImageView_callClicked. Every lookup is required, so a layout missing one of these ids fails
 * the bind with the quoted description.
 */
package com.brinezo.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;
import com.brinezo.customerview.HeaderView;

public class Activity_Classify_Detail$$ViewBinder<T extends com.brinezo.activity.shop.Activity_Classify_Detail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The one local variable is reused for each lookup; the description string names the field
        // or method that needed the id.
        View view;
        view = finder.findRequiredView(source, R.id.headerView_classifyDetail, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.headerView_classifyDetail, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.textView_classifyDetail_title, "field 'textView_title'");
        target.textView_title = finder.castView(view, R.id.textView_classifyDetail_title, "field 'textView_title'");
        view = finder.findRequiredView(source, R.id.textView_classifyDetail_time, "field 'textView_time'");
        target.textView_time = finder.castView(view, R.id.textView_classifyDetail_time, "field 'textView_time'");
        view = finder.findRequiredView(source, R.id.textView_classifyDetail_desc, "field 'textView_desc'");
        target.textView_desc = finder.castView(view, R.id.textView_classifyDetail_desc, "field 'textView_desc'");
        view = finder.findRequiredView(source, R.id.textView_classifyDetail_tel, "field 'textView_phone'");
        target.textView_phone = finder.castView(view, R.id.textView_classifyDetail_tel, "field 'textView_phone'");
        view = finder.findRequiredView(source, R.id.webView_classifyDetail_detail, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView_classifyDetail_detail, "field 'webView'");
        view = finder.findRequiredView(source, R.id.textView_classifyDetail_type, "field 'textView_type'");
        target.textView_type = finder.castView(view, R.id.textView_classifyDetail_type, "field 'textView_type'");
        view = finder.findRequiredView(source, R.id.textView_classifyDetail_keywords, "field 'textView_keywords'");
        target.textView_keywords = finder.castView(view, R.id.textView_classifyDetail_keywords, "field 'textView_keywords'");
        view = finder.findRequiredView(source, R.id.RecycleView_Image, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.RecycleView_Image, "field 'recyclerView'");
        // The call image is not kept in a field. It is only looked up to receive the listener.
        view = finder.findRequiredView(source, R.id.imageView_classifyDetail_callShop, "method 'onImageView_callClicked'");
        // DebouncingOnClickListener filters out rapid repeat clicks before handing the click to
        // the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onImageView_callClicked(clicked);
            }
        });
    }

    /**
     * Nulls the nine view fields. The listener set on the call image stays attached to that view.
     */
    @Override
    public void unbind(T target) {
        target.headerView = null;
        target.textView_title = null;
        target.textView_time = null;
        target.textView_desc = null;
        target.textView_phone = null;
        target.webView = null;
        target.textView_type = null;
        target.textView_keywords = null;
        target.recyclerView = null;
    }
}
