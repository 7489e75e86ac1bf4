/*
 * ButterKnife binder for ZeroActivity. bind() finds each required view by id in source, casts it
 * into the matching field of the target, and wires the four row layouts and the back view to their
 * click methods through DebouncingOnClickListener. unbind() sets those nine fields back to null.
 * It reaches ZeroActivity's package-private fields and methods directly, so their names and the
 * ids here must stay in step.
 */
package com.brinezo.Demo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haifeng.R;

public class ZeroActivity$$ViewBinder<T extends ZeroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports when the id is missing from the layout or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.layout_1, "field 'layout_1' and method 'doclickLayout_1'");
    target.layout_1 = finder.castView(view, R.id.layout_1, "field 'layout_1'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls doclickLayout_1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doclickLayout_1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout_2' and method 'doclickLayout_2'");
    target.layout_2 = finder.castView(view, R.id.layout_2, "field 'layout_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doclickLayout_2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "field 'layout_3' and method 'doclickLayout_3'");
    target.layout_3 = finder.castView(view, R.id.layout_3, "field 'layout_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doclickLayout_3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_4, "field 'layout_4' and method 'doclickLayout_4'");
    target.layout_4 = finder.castView(view, R.id.layout_4, "field 'layout_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doclickLayout_4(p0);
      }
    });
    // The four text views are only found and cast; they get no listeners.
    target.tex_1_1 = finder.castView(finder.findRequiredView(source, R.id.tex_1_1, "field 'tex_1_1'"), R.id.tex_1_1, "field 'tex_1_1'");
    target.tex_1_2 = finder.castView(finder.findRequiredView(source, R.id.tex_1_2, "field 'tex_1_2'"), R.id.tex_1_2, "field 'tex_1_2'");
    target.tex_1_3 = finder.castView(finder.findRequiredView(source, R.id.tex_1_3, "field 'tex_1_3'"), R.id.tex_1_3, "field 'tex_1_3'");
    target.tex_1_4 = finder.castView(finder.findRequiredView(source, R.id.tex_1_4, "field 'tex_1_4'"), R.id.tex_1_4, "field 'tex_1_4'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'doBack'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBack(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.layout_1 = null;
    target.layout_2 = null;
    target.layout_3 = null;
    target.layout_4 = null;
    target.tex_1_1 = null;
    target.tex_1_2 = null;
    target.tex_1_3 = null;
    target.tex_1_4 = null;
    target.back = null;
  }
}
