/*
 * Connects PTBAct's status_view, money and recycler_view fields to views found in a source view,
 * and sends taps on back to onViewClicked. The one-argument constructor searches the activity's
 * decor view. unbind clears the fields and the back view's listener, and may run only once.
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
import com.telrotia.a452wan.view.StatusView;

public class PTBAct_ViewBinding implements Unbinder {
  private PTBAct target;

  private View backView;

  @UiThread
  public PTBAct_ViewBinding(PTBAct target) {
    // With the decor view as the source, lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTBAct_ViewBinding(final PTBAct target, View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the id is missing or the view has another type.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The back view is kept only so unbind can remove its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTBAct target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.money = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
