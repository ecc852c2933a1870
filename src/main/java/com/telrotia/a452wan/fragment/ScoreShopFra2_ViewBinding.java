/*
 * Looks up ScoreShopFra2's banner, expandable list and recycler view by id and writes them into
 * its fields, then nulls them again on unbind.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds ScoreShopFra2's banner, catalog list and goods list.
 */
public class ScoreShopFra2_ViewBinding implements Unbinder {
  private ScoreShopFra2 target;

  @UiThread
  public ScoreShopFra2_ViewBinding(final ScoreShopFra2 target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreShopFra2 target = this.target;
    // A second unbind fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.expandableListView = null;
    target.recyclerView = null;
  }
}
