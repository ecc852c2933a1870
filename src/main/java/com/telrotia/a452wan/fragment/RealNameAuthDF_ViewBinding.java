/*
 * Connects RealNameAuthDF to its inflated layout. The constructor looks up the name and num fields
 * and the next and ljrz buttons, failing if any is missing. Clicks on both buttons go through a
 * debouncing listener to onViewClicked. unbind reverses this once by nulling the fields and
 * listeners, and a second call throws.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class RealNameAuthDF_ViewBinding implements Unbinder {
  private RealNameAuthDF target;

  private View viewNext;

  private View viewLjrz;

  @UiThread
  public RealNameAuthDF_ViewBinding(final RealNameAuthDF target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent from the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    viewNext = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ljrz, "method 'onViewClicked'");
    viewLjrz = view;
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
    RealNameAuthDF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the null check above.
    this.target = null;

    target.name = null;
    target.num = null;

    // Removing the listeners drops the anonymous classes' hold on target.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLjrz.setOnClickListener(null);
    viewLjrz = null;
  }
}
