/*
 * Binds BandLogAct's title and recyclerView fields to views in its layout and sends debounced
 * clicks on iv_back to onViewClicked. That method takes no argument here, so the clicked view is
 * dropped. unbind clears both fields, detaches the back listener and nulls target, so a second
 * call throws IllegalStateException.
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

public class BandLogAct_ViewBinding implements Unbinder {
  private BandLogAct target;

  private View ivBackView;

  @UiThread
  public BandLogAct_ViewBinding(BandLogAct target) {
    // With no explicit root, the decor view is searched, which holds everything set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandLogAct_ViewBinding(final BandLogAct target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // iv_back needs no field; it is looked up only so its click can be wired and later removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BandLogAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above catches any later call.
    this.target = null;

    target.title = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
