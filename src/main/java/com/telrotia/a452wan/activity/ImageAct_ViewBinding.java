/*
 * Binds ImageAct.image to the R.id.image view, found under the window's decor view or under a
 * given root. unbind clears the field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

/**
 * Binds ImageAct's image view.
 */
public class ImageAct_ViewBinding implements Unbinder {
  private ImageAct target;

  @UiThread
  public ImageAct_ViewBinding(ImageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageAct_ViewBinding(final ImageAct target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the view is missing or is not an ImageView, so a layout
    // without R.id.image fails at binding time.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
