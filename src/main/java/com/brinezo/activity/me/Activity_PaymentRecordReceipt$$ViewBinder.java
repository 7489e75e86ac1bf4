/*
 * Connects the receipt page's three view fields to their layout views and clears them again. bind
 * looks up each id in the given source, fails with the quoted field name when a view is absent,
 * and casts the view to the field's type. unbind nulls the same three fields so the page no longer
 * holds the views.
 */
package com.brinezo.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.customerview.HeaderView;

public class Activity_PaymentRecordReceipt$$ViewBinder<T extends com.brinezo.activity.me.Activity_PaymentRecordReceipt> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerView_myPaymentRecordReceipt, "field 'headerView'");
        target.headerView = finder.castView(view, R.id.headerView_myPaymentRecordReceipt, "field 'headerView'");
        view = finder.findRequiredView(source, R.id.textView_myPaymentRecordReceipt_orderNum, "field 'textView_orderNum'");
        target.textView_orderNum = finder.castView(view, R.id.textView_myPaymentRecordReceipt_orderNum, "field 'textView_orderNum'");
        view = finder.findRequiredView(source, R.id.recyclerView_myPaymentRecordReceipt_item, "field 'recyclerView_item'");
        target.recyclerView_item = finder.castView(view, R.id.recyclerView_myPaymentRecordReceipt_item, "field 'recyclerView_item'");
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared, because bind attached no listeners here.
        target.headerView = null;
        target.textView_orderNum = null;
        target.recyclerView_item = null;
    }
}
