/*
 * Connects UpdateDialogF's info text field and its two buttons to views in the inflated layout,
 * and releases them on unbind. Both btn_ok and iv_close call the same onViewClicked(View), which
 * gets the clicked view. Missing views throw during construction, and a second unbind throws
 * IllegalStateException.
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

public class UpdateDialogF_ViewBinding implements Unbinder {
  private UpdateDialogF target;

  private View viewOk;

  private View viewClose;

  @UiThread
  public UpdateDialogF_ViewBinding(final UpdateDialogF target, View source) {
    this.target = target;

    View view;
    target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
    // btn_ok has no field of its own; only its click is bound, and the view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogF target = this.target;
    // Clearing target first makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateInfo = null;

    // Listener removal drops each button's reference to the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
