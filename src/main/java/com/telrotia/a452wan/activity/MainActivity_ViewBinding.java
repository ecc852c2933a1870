/*
 * Binds MainActivity's three annotated fields to views looked up by id under a root view, and
 * clears them on unbind. The tab bar and floating button are required lookups, while the container
 * is optional and may be left null. unbind works once; after it, target is null and a second call
 * throws.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.DragFloatActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fragmentId = Utils.findOptionalViewAsType(source, R.id.fragment_id, "field 'fragmentId'", FrameLayout.class);
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", CommonTabLayout.class);
    target.floatActionButton = Utils.findRequiredViewAsType(source, R.id.float_button_kf, "field 'floatActionButton'", DragFloatActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentId = null;
    target.tl1 = null;
    target.floatActionButton = null;
  }
}
