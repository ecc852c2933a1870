/*
 * Binds MessageDialogFragment2's content and button views found in the inflated layout, and routes
 * button clicks through a debouncing listener to onViewClicked. unbind reverses this: it clears
 * the fragment's view fields and the listener. A second call throws, because target is already
 * null.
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

public class MessageDialogFragment2_ViewBinding implements Unbinder {
  private MessageDialogFragment2 target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewTvConfirm;

  @UiThread
  public MessageDialogFragment2_ViewBinding(final MessageDialogFragment2 target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CenterTextView.class);
    // findRequiredView throws if the id is absent; the description text goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", FreeText.class);
    viewTvConfirm = view;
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
    MessageDialogFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.content = null;
    target.tv_confirm = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
