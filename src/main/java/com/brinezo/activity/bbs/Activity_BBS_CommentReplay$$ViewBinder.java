/*
 * Copies the reply screen's header view and content text box from the layout into the activity's
 * package-private fields, looked up by resource id. ButterKnife's required lookup fails the bind
 * if either view is missing. Unbind nulls both fields so the activity stops holding the views.
 */
package com.brinezo.activity.bbs;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_BBS_CommentReplay$$ViewBinder<T extends com.brinezo.activity.bbs.Activity_BBS_CommentReplay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_bbs_comment, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_bbs_comment, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.editText_bbs_comment_content, "field 'editText_content'");
    target.editText_content = finder.castView(view, R.id.editText_bbs_comment_content, "field 'editText_content'");
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.editText_content = null;
  }
}
