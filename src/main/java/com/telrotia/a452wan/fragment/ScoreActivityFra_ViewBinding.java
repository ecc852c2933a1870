/*
 * Binds ScoreActivityFra's two tab labels and its container, and routes both labels' clicks to
 * onViewClicked with the tapped view so it can switch on the id. The constructor fails if any of
 * the three ids is missing or has another type. unbind may run only once; it nulls the fields and
 * removes both listeners.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class ScoreActivityFra_ViewBinding implements Unbinder {
  private ScoreActivityFra target;

  /**
   * Kept so unbind can remove the listeners after the target's fields have been cleared.
   */
  private View viewTvJfcj;

  private View viewTvJfjj;

  @UiThread
  public ScoreActivityFra_ViewBinding(final ScoreActivityFra target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_jfcj, "field 'tvJfcj' and method 'onViewClicked'");
    target.tvJfcj = Utils.castView(view, R.id.tv_jfcj, "field 'tvJfcj'", TextView.class);
    viewTvJfcj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jfjj, "field 'tvJfjj' and method 'onViewClicked'");
    target.tvJfjj = Utils.castView(view, R.id.tv_jfjj, "field 'tvJfjj'", TextView.class);
    viewTvJfjj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // container is bound as a field only; the fragment refers to its id when adding child
    // fragments.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivityFra target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJfcj = null;
    target.tvJfjj = null;
    target.container = null;

    viewTvJfcj.setOnClickListener(null);
    viewTvJfcj = null;
    viewTvJfjj.setOnClickListener(null);
    viewTvJfjj = null;
  }
}
