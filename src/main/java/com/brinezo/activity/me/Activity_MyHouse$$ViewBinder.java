/*
 * Looks up the three views of Activity_MyHouse by id in the given source and assigns them to the
 * target's fields in bind, then clears those fields in unbind. Each lookup requires the view, so a
 * missing id or a view of the wrong type fails the bind with the field name in the message.
 */
package com.brinezo.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.haifeng.R;

public class Activity_MyHouse$$ViewBinder<T extends com.brinezo.activity.me.Activity_MyHouse> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerView_myHouse, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.headerView_myHouse, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.recyclerView_myHouse_houseList, "field 'recyclerView_house'");
    target.recyclerView_house = finder.castView(view, R.id.recyclerView_myHouse_houseList, "field 'recyclerView_house'");
    view = finder.findRequiredView(source, R.id.imageView_myHouse_noData, "field 'imageView_noData'");
    target.imageView_noData = finder.castView(view, R.id.imageView_myHouse_noData, "field 'imageView_noData'");
  }

  /**
   * Drops the view references so the activity no longer holds its views; it must clear exactly the
   * fields bind sets.
   */
  @Override public void unbind(T target) {
    target.headerView = null;
    target.recyclerView_house = null;
    target.imageView_noData = null;
  }
}
