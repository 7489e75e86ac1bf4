/*
 * Connects Activity_BBS_ArticleDetail to its layout. bind looks up nine views by id, casts each to
 * its field's type and stores it in the activity. It then attaches a click listener to the report
 * text that calls the activity's onReportArticleClicked. unbind clears the nine view fields only;
 * the listener stays on the report view.
 */
package com.brinezo.activity.bbs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_BBS_ArticleDetail$$ViewBinder<T extends com.brinezo.activity.bbs.Activity_BBS_ArticleDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is missing, with the quoted field name in the
    // message, so a layout without any one of these views makes bind fail. castView does the same
    // when the view's class does not match the field.
    view = finder.findRequiredView(source, R.id.headerView_bbsArticleDetail, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_bbsArticleDetail, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_bbsArticleDetail_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.textView_bbsArticleDetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.imageView_bbsArticleDetail_avatar, "field 'imageView_avatar'");
    target.imageView_avatar = finder.castView(view, R.id.imageView_bbsArticleDetail_avatar, "field 'imageView_avatar'");
    view = finder.findRequiredView(source, R.id.textView_bbsArticleDetail_author, "field 'textView_author'");
    target.textView_author = finder.castView(view, R.id.textView_bbsArticleDetail_author, "field 'textView_author'");
    view = finder.findRequiredView(source, R.id.textView_bbsArticleDetail_time, "field 'textView_time'");
    target.textView_time = finder.castView(view, R.id.textView_bbsArticleDetail_time, "field 'textView_time'");
    view = finder.findRequiredView(source, R.id.textView_bbsArticleDetail_content, "field 'textView_content'");
    target.textView_content = finder.castView(view, R.id.textView_bbsArticleDetail_content, "field 'textView_content'");
    view = finder.findRequiredView(source, R.id.textView_bbsArticleDetail_commentNum, "field 'textView_commentNum'");
    target.textView_commentNum = finder.castView(view, R.id.textView_bbsArticleDetail_commentNum, "field 'textView_commentNum'");
    view = finder.findRequiredView(source, R.id.textView_bbsArticleDetail_noComment, "field 'textView_noComment'");
    target.textView_noComment = finder.castView(view, R.id.textView_bbsArticleDetail_noComment, "field 'textView_noComment'");
    view = finder.findRequiredView(source, R.id.recyclerView_bbsArticleDetail_commentList, "field 'recyclerView_comment'");
    target.recyclerView_comment = finder.castView(view, R.id.recyclerView_bbsArticleDetail_commentList, "field 'recyclerView_comment'");
    // The report view is looked up only to carry the listener and is kept in no field, so unbind
    // has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.textView_bbsArticleDetail_report, "method 'onReportArticleClicked'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until its posted reset runs.
    // This comes on top of the activity's own busy and double-click checks in reportListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onReportArticleClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_title = null;
    target.imageView_avatar = null;
    target.textView_author = null;
    target.textView_time = null;
    target.textView_content = null;
    target.textView_commentNum = null;
    target.textView_noComment = null;
    target.recyclerView_comment = null;
  }
}
