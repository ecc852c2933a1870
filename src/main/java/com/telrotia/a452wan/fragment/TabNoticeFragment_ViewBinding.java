/*
 * Assigns TabNoticeFragment's tab layout and recycler view from the inflated view, and nulls them
 * on unbind so the fragment no longer holds them.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

/**
 * Binds TabNoticeFragment's tabs and list.
 */
public class TabNoticeFragment_ViewBinding implements Unbinder {
  private TabNoticeFragment target;

  @UiThread
  public TabNoticeFragment_ViewBinding(final TabNoticeFragment target, View source) {
    this.target = target;
    // A missing id or wrong view type throws here, so the layout must contain tab_layout and
    // tab_recyclerview.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.tab_recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.mTabLayout = null;
    target.recyclerview = null;
  }
}
