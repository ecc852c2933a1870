/*
 * Connects ScoreRecordFragment to its inflated layout. The constructor looks up each view by id,
 * casts it and stores it in the fragment's fields, and it routes clicks on both tab labels to
 * onViewClicked; unbind undoes all of this.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.MyPullToRefresh;

public class ScoreRecordFragment_ViewBinding implements Unbinder {
  private ScoreRecordFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the fragment's
   * fields have been cleared.
   */
  private View tvXnspView;
  private View tvSwspView;

  @UiThread
  public ScoreRecordFragment_ViewBinding(final ScoreRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in this description if the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_xnsp, "field 'tvXnsp' and method 'onViewClicked'");
    target.tvXnsp = Utils.castView(view, R.id.tv_xnsp, "field 'tvXnsp'", TextView.class);
    tvXnspView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_swsp, "field 'tvSwsp' and method 'onViewClicked'");
    target.tvSwsp = Utils.castView(view, R.id.tv_swsp, "field 'tvSwsp'", TextView.class);
    tvSwspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullRefreshLayout'", MyPullToRefresh.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRecordFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXnsp = null;
    target.tvSwsp = null;
    target.recyclerView = null;
    target.pullRefreshLayout = null;
    target.tip = null;
    target.tv_more = null;
    target.nestedScrollView = null;

    // Removing the listeners stops these views from holding the fragment through the click
    // callbacks.
    tvXnspView.setOnClickListener(null);
    tvXnspView = null;
    tvSwspView.setOnClickListener(null);
    tvSwspView = null;
  }
}
