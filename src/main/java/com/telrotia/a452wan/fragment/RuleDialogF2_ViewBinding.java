/*
 * Binds RuleDialogF2's layout. wv_rule becomes the SDK WebView field, and the cancle view, kept
 * only in this binding, calls onViewClicked with no argument when tapped. unbind may run once; it
 * clears the field and detaches that listener.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.tencent.smtt.sdk.WebView;

public class RuleDialogF2_ViewBinding implements Unbinder {
  private RuleDialogF2 target;

  private View viewCancle;

  @UiThread
  public RuleDialogF2_ViewBinding(final RuleDialogF2 target, View source) {
    this.target = target;

    View view;
    target.wv_rule = Utils.findRequiredViewAsType(source, R.id.wv_rule, "field 'wv_rule'", WebView.class);
    // No field receives this view, so viewCancle is the only reference unbind can use to remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
    viewCancle = view;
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
    RuleDialogF2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_rule = null;

    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
