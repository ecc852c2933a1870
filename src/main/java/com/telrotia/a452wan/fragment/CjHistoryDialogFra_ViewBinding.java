/*
 * Butter Knife binding for CjHistoryDialogFra. The constructor finds the recycler view and routes
 * confirm clicks to onViewClicked through a debouncing listener. unbind clears the field and the
 * listener, and throws if it is called a second time.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class CjHistoryDialogFra_ViewBinding implements Unbinder {
  private CjHistoryDialogFra target;

  /**
   * Kept only so unbind can detach the confirm listener.
   */
  private View viewConfirm;

  @UiThread
  public CjHistoryDialogFra_ViewBinding(final CjHistoryDialogFra target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    CjHistoryDialogFra target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    // Detaches the listener so the confirm view no longer holds the dialog fragment.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
