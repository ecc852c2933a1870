/*
 * Binds MessageDialogFragment's message and confirm views and attaches debounced click listeners
 * to the confirm and cancel buttons. Both listeners call onViewClicked with the clicked view, so
 * that method can switch on its id. unbind clears the two view fields and both listeners; target
 * is nulled first, so a repeated unbind throws.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.CenterTextView;
import com.telrotia.a452wan.view.FreeText;

public class MessageDialogFragment_ViewBinding implements Unbinder {
  private MessageDialogFragment target;

  private View viewConform;

  /**
   * The cancel view has no field in the fragment; this reference exists only so unbind can detach
   * its listener.
   */
  private View viewCancel;

  @UiThread
  public MessageDialogFragment_ViewBinding(final MessageDialogFragment target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", CenterTextView.class);
    view = Utils.findRequiredView(source, R.id.conform, "field 'conform' and method 'onViewClicked'");
    target.conform = Utils.castView(view, R.id.conform, "field 'conform'", FreeText.class);
    viewConform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the shared handler can tell confirm from cancel.
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click handler, so no cast and no field assignment.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    MessageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.conform = null;

    viewConform.setOnClickListener(null);
    viewConform = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
