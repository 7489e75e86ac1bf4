/*
 * Connects the evaluation screen's header, title text, score group and content field to its fields
 * through their layout ids, and routes commit-button clicks to onButton_commitClicked.
 * ButterKnife's findRequiredView throws if an id is absent from the layout, so a changed layout
 * fails during bind rather than leaving a null field.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_Service_Evaluate$$ViewBinder<T extends Activity_Service_Evaluate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_serviceEvaluate, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_serviceEvaluate, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_serviceEvaluate_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.textView_serviceEvaluate_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.radioGroup_serviceEvaluate_score, "field 'radioGroup_score'");
    target.radioGroup_score = finder.castView(view, R.id.radioGroup_serviceEvaluate_score, "field 'radioGroup_score'");
    view = finder.findRequiredView(source, R.id.editText_serviceEvaluate_content, "field 'editText_content'");
    target.editText_content = finder.castView(view, R.id.editText_serviceEvaluate_content, "field 'editText_content'");
    // The commit button gets a listener but no field, so the screen reaches it only through its
    // click handler. DebouncingOnClickListener drops clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.button_serviceEvaluate_commit, "method 'onButton_commitClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton_commitClicked(p0);
      }
    });
  }

  /**
   * Clears the four bound view fields. The commit listener stays on the button, because unbind has
   * no reference to clear.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_title = null;
    target.radioGroup_score = null;
    target.editText_content = null;
  }
}
