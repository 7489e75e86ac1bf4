/*
 * Wires the add-address page to its layout. bind finds each required view by id in the source and
 * casts it to the field's type, covering four spinners and three text fields, then attaches click
 * handlers to the back arrow and the save button. A missing view fails with the quoted field or
 * method name. unbind nulls only the seven fields, and the click listeners stay on their views.
 */
package com.brinezo.activity.shop;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;
import com.brinezo.customerview.EditTextNoEmoji;

public class Activity_AddressAdd$$ViewBinder<T extends com.brinezo.activity.shop.Activity_AddressAdd> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.Spinner_address_edit_province, "field 'Spinner_address_edit_province'");
        target.Spinner_address_edit_province = finder.castView(view, R.id.Spinner_address_edit_province, "field 'Spinner_address_edit_province'");
        view = finder.findRequiredView(source, R.id.Spinner_address_edit_city, "field 'Spinner_address_edit_city'");
        target.Spinner_address_edit_city = finder.castView(view, R.id.Spinner_address_edit_city, "field 'Spinner_address_edit_city'");
        view = finder.findRequiredView(source, R.id.Spinner_address_edit_district, "field 'Spinner_address_edit_district'");
        target.Spinner_address_edit_district = finder.castView(view, R.id.Spinner_address_edit_district, "field 'Spinner_address_edit_district'");
        view = finder.findRequiredView(source, R.id.Spinner_address_xiaoqu, "field 'Spinner_address_xiaoqu'");
        target.Spinner_address_xiaoqu = finder.castView(view, R.id.Spinner_address_xiaoqu, "field 'Spinner_address_xiaoqu'");
        view = finder.findRequiredView(source, R.id.editText_address_edit_consignee, "field 'editText_address_edit_consignee'");
        target.editText_address_edit_consignee = finder.castView(view, R.id.editText_address_edit_consignee, "field 'editText_address_edit_consignee'");
        view = finder.findRequiredView(source, R.id.editText_address_edit_phone, "field 'editText_address_edit_phone'");
        target.editText_address_edit_phone = finder.castView(view, R.id.editText_address_edit_phone, "field 'editText_address_edit_phone'");
        view = finder.findRequiredView(source, R.id.editText_address_edit_address, "field 'editText_address_edit_address'");
        target.editText_address_edit_address = finder.castView(view, R.id.editText_address_edit_address, "field 'editText_address_edit_address'");
        // The back arrow is looked up only to attach a listener, so no field keeps it.
        view = finder.findRequiredView(source, R.id.imageView_address_add_back, "method 'back'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after a click, so a double tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.back();
            }
        });
        // The save button is likewise held by no field; its click is routed to onTextView_doSave.
        view = finder.findRequiredView(source, R.id.textView_address_edit_save, "method 'onTextView_doSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                // The clicked view is passed on because onTextView_doSave takes a View parameter,
                // while back takes none.
                target.onTextView_doSave(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulled in the same order the fields were bound in bind.
        target.Spinner_address_edit_province = null;
        target.Spinner_address_edit_city = null;
        target.Spinner_address_edit_district = null;
        target.Spinner_address_xiaoqu = null;
        target.editText_address_edit_consignee = null;
        target.editText_address_edit_phone = null;
        target.editText_address_edit_address = null;
    }
}
