/*
 * Wires the change-name/password screen to its layout. bind looks up the header and the two input
 * fields by id in source and stores them in the target's fields. It also gives the commit button a
 * click handler that calls commitNamePassword. unbind clears the three view fields.
 */
package com.brinezo.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.customerview.HeaderView;

public class Activity_ChangePassName$$ViewBinder<T extends com.brinezo.activity.me.Activity_ChangePassName> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, so each of these views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.edit_newname, "field 'edit_newname'");
    target.edit_newname = finder.castView(view, R.id.edit_newname, "field 'edit_newname'");
    view = finder.findRequiredView(source, R.id.edit_newpassword, "field 'edit_newpassword'");
    target.edit_newpassword = finder.castView(view, R.id.edit_newpassword, "field 'edit_newpassword'");
    view = finder.findRequiredView(source, R.id.button_commit, "method 'commitNamePassword'");
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a double
    // tap calls commitNamePassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.commitNamePassword(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.edit_newname = null;
    target.edit_newpassword = null;
  }
}
