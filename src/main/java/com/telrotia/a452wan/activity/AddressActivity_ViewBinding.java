/*
 * Connects an AddressActivity's view fields to the views in its layout and sends clicks on yjyd
 * and iv_back to onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view. The two-argument constructor looks up each required view and
 * casts it where a field needs a specific type. It also keeps the clicked views in private fields
 * so their listeners can be removed later. unbind works once: a second call finds target null and
 * throws.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.MyPullToRefresh;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's own yjyd field is cleared
   * separately.
   */
  private View yjydView;

  private View ivBackView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", MyPullToRefresh.class);
    View view;
    // Found once as a plain View so the same lookup can both fill the yjyd field after the cast
    // and carry the click listener.
    view = Utils.findRequiredView(source, R.id.yjyd, "field 'yjyd' and method 'onViewClicked'");
    target.yjyd = Utils.castView(view, R.id.yjyd, "field 'yjyd'", FreeText.class);
    yjydView = view;
    // The debouncing listener ignores a second click that comes right after the first, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field on the activity; it is bound only for its click, which reaches the same
    // onViewClicked with the clicked view passed in.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above and does not touch
    // views again.
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.pullToRefresh = null;
    target.yjyd = null;

    yjydView.setOnClickListener(null);
    yjydView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
