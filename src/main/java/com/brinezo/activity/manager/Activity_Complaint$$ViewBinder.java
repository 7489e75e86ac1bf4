/*
 * Wires the complaint screen's layout to its activity. bind finds seven views by id and stores
 * them in the activity's fields, then puts click listeners on four views that call the activity's
 * handlers. unbind clears those fields again. The finder and source let the same code run against
 * an activity or another view root, and the text passed with each lookup is what is reported when
 * a required view is missing.
 */
package com.brinezo.activity.manager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class Activity_Complaint$$ViewBinder<T extends Activity_Complaint> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // binding stops at the first id the layout lacks.
    view = finder.findRequiredView(source, R.id.headerView_complaint, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_complaint, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.textView_complaint_house, "field 'textView_house'");
    target.textView_house = finder.castView(view, R.id.textView_complaint_house, "field 'textView_house'");
    view = finder.findRequiredView(source, R.id.textView_complaint_type, "field 'textView_type'");
    target.textView_type = finder.castView(view, R.id.textView_complaint_type, "field 'textView_type'");
    view = finder.findRequiredView(source, R.id.editText_complaint_title, "field 'editText_title'");
    target.editText_title = finder.castView(view, R.id.editText_complaint_title, "field 'editText_title'");
    view = finder.findRequiredView(source, R.id.editText_complaint_description, "field 'editText_description'");
    target.editText_description = finder.castView(view, R.id.editText_complaint_description, "field 'editText_description'");
    view = finder.findRequiredView(source, R.id.linearLayout_complaint_pictures, "field 'layout_pictures'");
    target.layout_pictures = finder.castView(view, R.id.linearLayout_complaint_pictures, "field 'layout_pictures'");
    // This view gets both a field and a click handler, so one lookup serves both and the
    // description names both.
    view = finder.findRequiredView(source, R.id.imageView_complaint_addPicture, "field 'imageView_addPicture' and method 'onImageView_addPictureClicked'");
    target.imageView_addPicture = finder.castView(view, R.id.imageView_complaint_addPicture, "field 'imageView_addPicture'");
    // DebouncingOnClickListener drops further clicks that arrive before its posted reset runs, so
    // a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onImageView_addPictureClicked(p0);
      }
    });
    // The two row layouts and the commit button are looked up only for their listeners, so no
    // field holds them and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.linearLayout_complaint_house, "method 'onLayout_houseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_houseClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_complaint_type, "method 'onLayout_typeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLayout_typeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_complaint_commit, "method 'onButton_commitClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButton_commitClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay on the views and still refer to the
   * target.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.textView_house = null;
    target.textView_type = null;
    target.editText_title = null;
    target.editText_description = null;
    target.layout_pictures = null;
    target.imageView_addPicture = null;
  }
}
