/*
 * Fills ListFragment's recycler view and pull-to-refresh fields from the inflated layout and
 * clears them again on unbind. The constructor looks each view up by id and expected type. unbind
 * nulls both fields, which is why ListFragment's later response handlers check recyclerview for
 * null.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.MyPullToRefresh;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  @UiThread
  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name is used in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.qmuiPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'qmuiPullRefreshLayout'", MyPullToRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    // unbind may run only once; clearing target first makes a second call fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.qmuiPullRefreshLayout = null;
  }
}
