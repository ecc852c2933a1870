/*
 * Binds ScoreRuleDialogF's three text views by id and sends clicks on the cancel view to
 * onViewClicked; unbind clears the fields and that listener.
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
import com.telrotia.a452wan.view.FreeText;

public class ScoreRuleDialogF_ViewBinding implements Unbinder {
  private ScoreRuleDialogF target;

  /**
   * Cancel has no field in the dialog, so its view is kept only here, so that unbind can remove
   * the listener.
   */
  private View cancleView;

  @UiThread
  public ScoreRuleDialogF_ViewBinding(final ScoreRuleDialogF target, View source) {
    this.target = target;

    View view;
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", FreeText.class);
    // This lookup fails with the given description if the layout has no view with the cancel id.
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
    cancleView = view;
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
    ScoreRuleDialogF target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
    target.tv_title = null;
    target.tv_confirm = null;

    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
