/*
 * Binds the service detail screen's views to the activity's fields by resource id, and clears
 * those fields again on unbind. bind asks the Finder to look up each view in the source, casts it
 * to the field's type and writes it straight onto the target. Because it writes the fields
 * directly, they cannot be private. Six of the views also get a DebouncingOnClickListener that
 * forwards the click to the matching handler on the target: the receiver phone text, the four
 * picture views and the evaluate button. unbind nulls the same 27 fields that bind set and does
 * not touch the listeners.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_Service_Detail$$ViewBinder<T extends Activity_Service_Detail> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this), after setContentView, so every id must
   * already be in the inflated layout. Each lookup uses findRequiredView, which throws if the id
   * is missing. The quoted description is only used in that exception's message, to name the field
   * that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, so a layout element of the
    // wrong class fails here rather than later at first use.
    view = finder.findRequiredView(source, R.id.headerView_serviceDetail, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_serviceDetail, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_address, "field 'textView_address'");
    target.textView_address = finder.castView(view, R.id.textView_serviceDetail_address, "field 'textView_address'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_submitter, "field 'textView_submitter'");
    target.textView_submitter = finder.castView(view, R.id.textView_serviceDetail_submitter, "field 'textView_submitter'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_submitterPhone, "field 'textView_submitterPhone'");
    target.textView_submitterPhone = finder.castView(view, R.id.textView_serviceDetail_submitterPhone, "field 'textView_submitterPhone'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_submitTime, "field 'textView_submitTime'");
    target.textView_submitTime = finder.castView(view, R.id.textView_serviceDetail_submitTime, "field 'textView_submitTime'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_serviceType, "field 'textView_serviceType'");
    target.textView_serviceType = finder.castView(view, R.id.textView_serviceDetail_serviceType, "field 'textView_serviceType'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_receiver, "field 'textView_receiver'");
    target.textView_receiver = finder.castView(view, R.id.textView_serviceDetail_receiver, "field 'textView_receiver'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_designateSomebody, "field 'textView_designateSomebody'");
    target.textView_designateSomebody = finder.castView(view, R.id.textView_serviceDetail_designateSomebody, "field 'textView_designateSomebody'");
    // The description names both the field and the handler method, because this view is stored and
    // also made clickable. Either one can appear in the lookup error.
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_thePhone, "field 'textView_thePhone' and method 'onTextView_thePhoneClicked'");
    target.textView_thePhone = finder.castView(view, R.id.textView_serviceDetail_thePhone, "field 'textView_thePhone'");
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has finished handling the current one. The target's own fast-double-click check is a
    // second filter on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The anonymous listener captures the final target and hands it the clicked view. The
        // handler therefore has to keep existing with a matching (View) signature in the activity.
        target.onTextView_thePhoneClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.textView_serviceDetail_title, "field 'textView_title'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_content, "field 'textView_content'");
    target.textView_content = finder.castView(view, R.id.textView_serviceDetail_content, "field 'textView_content'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_worker_feedBacker, "field 'textView_worker_feedBacker'");
    target.textView_worker_feedBacker = finder.castView(view, R.id.textView_serviceDetail_worker_feedBacker, "field 'textView_worker_feedBacker'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_work_content, "field 'textView_worker_content'");
    target.textView_worker_content = finder.castView(view, R.id.textView_serviceDetail_work_content, "field 'textView_worker_content'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_worker_materialMoney, "field 'textView_worker_materialMoney'");
    target.textView_worker_materialMoney = finder.castView(view, R.id.textView_serviceDetail_worker_materialMoney, "field 'textView_worker_materialMoney'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_worker_laborMoney, "field 'textView_worker_laborMoney'");
    target.textView_worker_laborMoney = finder.castView(view, R.id.textView_serviceDetail_worker_laborMoney, "field 'textView_worker_laborMoney'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_worker_othersMoney, "field 'textView_worker_othersMoney'");
    target.textView_worker_othersMoney = finder.castView(view, R.id.textView_serviceDetail_worker_othersMoney, "field 'textView_worker_othersMoney'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_worker_allMoney, "field 'textView_worker_allMoney'");
    target.textView_worker_allMoney = finder.castView(view, R.id.textView_serviceDetail_worker_allMoney, "field 'textView_worker_allMoney'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_grade, "field 'textView_grade'");
    target.textView_grade = finder.castView(view, R.id.textView_serviceDetail_grade, "field 'textView_grade'");
    view = finder.findRequiredView(source, R.id.textView_serviceDetail_grade_evaluation, "field 'textView_gradeContent'");
    target.textView_gradeContent = finder.castView(view, R.id.textView_serviceDetail_grade_evaluation, "field 'textView_gradeContent'");
    // The resource ids count pictures from 1, but the fields count from 0: pic1 binds to
    // imageView_attachment0, and its handler opens attachment index 0.
    view = finder.findRequiredView(source, R.id.imageView_serviceDetail_pic1, "field 'imageView_attachment0' and method 'onImageView_Pic1Clicked'");
    target.imageView_attachment0 = finder.castView(view, R.id.imageView_serviceDetail_pic1, "field 'imageView_attachment0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImageView_Pic1Clicked(p0);
      }
    });
    // The second picture view is attachment index 1. Its click goes to onImageView_Pic2Clicked,
    // which needs at least two attachments before it does anything.
    view = finder.findRequiredView(source, R.id.imageView_serviceDetail_pic2, "field 'imageView_attachment1' and method 'onImageView_Pic2Clicked'");
    target.imageView_attachment1 = finder.castView(view, R.id.imageView_serviceDetail_pic2, "field 'imageView_attachment1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImageView_Pic2Clicked(p0);
      }
    });
    // The third picture view is attachment index 2. Its click needs at least three attachments.
    view = finder.findRequiredView(source, R.id.imageView_serviceDetail_pic3, "field 'imageView_attachment2' and method 'onImageView_Pic3Clicked'");
    target.imageView_attachment2 = finder.castView(view, R.id.imageView_serviceDetail_pic3, "field 'imageView_attachment2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImageView_Pic3Clicked(p0);
      }
    });
    // The fourth and last picture view is attachment index 3. No view is bound for a fifth
    // attachment.
    view = finder.findRequiredView(source, R.id.imageView_serviceDetail_pic4, "field 'imageView_attachment3' and method 'onImageView_Pic4Clicked'");
    target.imageView_attachment3 = finder.castView(view, R.id.imageView_serviceDetail_pic4, "field 'imageView_attachment3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImageView_Pic4Clicked(p0);
      }
    });
    // The three layouts bound here are containers whose visibility the activity switches between
    // VISIBLE and GONE, depending on what the loaded record contains.
    view = finder.findRequiredView(source, R.id.linearLayout_serviceDetail_picList, "field 'layout_picList'");
    target.layout_picList = finder.castView(view, R.id.linearLayout_serviceDetail_picList, "field 'layout_picList'");
    view = finder.findRequiredView(source, R.id.linearLayout_serviceDetail_worker_evaluation, "field 'layout_workEvaluation'");
    target.layout_workEvaluation = finder.castView(view, R.id.linearLayout_serviceDetail_worker_evaluation, "field 'layout_workEvaluation'");
    view = finder.findRequiredView(source, R.id.linearLayout_serviceDetail_grade, "field 'layout_grade'");
    target.layout_grade = finder.castView(view, R.id.linearLayout_serviceDetail_grade, "field 'layout_grade'");
    // The evaluate button is bound both as a field, so its visibility can be toggled, and as a
    // click source for onButton_evaluateClicked.
    view = finder.findRequiredView(source, R.id.button_serviceDetail_evaluate, "field 'button_evaluate' and method 'onButton_evaluateClicked'");
    target.button_evaluate = finder.castView(view, R.id.button_serviceDetail_evaluate, "field 'button_evaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton_evaluateClicked(p0);
      }
    });
  }

  /**
   * Drops the references to the views so the binder holds nothing once the screen is torn down.
   * The click listeners stay attached to the views, and the views still point back to the target
   * through them.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_address = null;
    target.textView_submitter = null;
    target.textView_submitterPhone = null;
    target.textView_submitTime = null;
    target.textView_serviceType = null;
    target.textView_receiver = null;
    target.textView_designateSomebody = null;
    target.textView_thePhone = null;
    target.textView_title = null;
    target.textView_content = null;
    target.textView_worker_feedBacker = null;
    target.textView_worker_content = null;
    target.textView_worker_materialMoney = null;
    target.textView_worker_laborMoney = null;
    target.textView_worker_othersMoney = null;
    target.textView_worker_allMoney = null;
    target.textView_grade = null;
    target.textView_gradeContent = null;
    target.imageView_attachment0 = null;
    target.imageView_attachment1 = null;
    target.imageView_attachment2 = null;
    target.imageView_attachment3 = null;
    target.layout_picList = null;
    target.layout_workEvaluation = null;
    target.layout_grade = null;
    target.button_evaluate = null;
  }
}
