/*
 * Binds the title, bar and right_view fields of a FragmentActivity and sends debounced taps on the
 * back icon to its onViewClicked(). unbind clears those fields and removes the listener, and it
 * throws if called a second time.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class FragmentActivity_ViewBinding implements Unbinder {
  private FragmentActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener, since that view has no field on the
   * activity.
   */
  private View ivBackView;

  @UiThread
  public FragmentActivity_ViewBinding(FragmentActivity target) {
    // Searches from the decor view, so the IDs may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentActivity_ViewBinding(final FragmentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.right_view = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'right_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.bar = null;
    target.right_view = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
