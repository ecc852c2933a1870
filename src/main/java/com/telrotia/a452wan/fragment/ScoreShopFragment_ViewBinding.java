/*
 * Connects ScoreShopFragment's annotated fields to views in an inflated layout and sends clicks on
 * the two tab labels to its onViewClicked. The constructor looks up each id with the required-view
 * helpers, which fail if a view is missing or of the wrong type. unbind clears the fields and
 * detaches the click listeners, and it can succeed only once.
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

public class ScoreShopFragment_ViewBinding implements Unbinder {
  private ScoreShopFragment target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View tvXnspView;
  private View tvSwspView;

  @UiThread
  public ScoreShopFragment_ViewBinding(final ScoreShopFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_xnsp, "field 'tvXnsp' and method 'onViewClicked'");
    target.tvXnsp = Utils.castView(view, R.id.tv_xnsp, "field 'tvXnsp'", TextView.class);
    tvXnspView = view;
    // Debounced listener that passes on the clicked view, so that onViewClicked can switch on its
    // id.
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
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreShopFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXnsp = null;
    target.tvSwsp = null;
    target.recyclerView = null;
    target.pullRefreshLayout = null;
    target.scroll_view = null;
    target.tv_more = null;

    // Listeners are removed as well as fields, so the views no longer call into the fragment.
    tvXnspView.setOnClickListener(null);
    tvXnspView = null;
    tvSwspView.setOnClickListener(null);
    tvSwspView = null;
  }
}
