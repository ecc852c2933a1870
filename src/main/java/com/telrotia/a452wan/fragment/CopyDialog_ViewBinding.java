/*
 * Connects CopyDialog to its inflated view. The constructor looks up the two TextViews and the
 * copy and cancle buttons and keeps the buttons. It routes both buttons' clicks through
 * DebouncingOnClickListener to onViewClicked, which tells them apart by view id. unbind reverses
 * all of this and works only once per instance.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class CopyDialog_ViewBinding implements Unbinder {
  private CopyDialog target;

  /**
   * Kept only so that unbind can detach this button's listener.
   */
  private View viewCopy;

  private View viewCancle;

  @UiThread
  public CopyDialog_ViewBinding(CopyDialog target, View source) {
    this.target = target;

    View view;
    // If the layout lacks the id, or the view isn't a TextView, this fails with an exception that
    // names the field.
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.lb_remark = Utils.findRequiredViewAsType(source, R.id.lb_remark, "field 'lb_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
    viewCancle = view;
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
    CopyDialog target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mark = null;
    target.lb_remark = null;

    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
