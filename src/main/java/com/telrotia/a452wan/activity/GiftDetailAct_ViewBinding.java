/*
 * Connects GiftDetailAct's annotated fields and its click handler to the views of the inflated
 * layout, and disconnects them again on unbind. The constructor looks up each view by id and
 * assigns it to the target's field. The info, iv_back and dh views also get a listener that
 * forwards to onViewClicked. Those three views are kept here so unbind can remove their listeners
 * after it nulls every field.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;
import com.stx.xhb.xbanner.XBanner;

public class GiftDetailAct_ViewBinding implements Unbinder {
  private GiftDetailAct target;

  private View ivBackView;

  private View dhView;

  private View infoView;

  @UiThread
  public GiftDetailAct_ViewBinding(GiftDetailAct target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailAct_ViewBinding(final GiftDetailAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a broken layout shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iamge = Utils.findRequiredViewAsType(source, R.id.iamge, "field 'iamge'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", FreeText.class);
    // info is both a field and a click target, so it is found once, cast, and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
    target.info = Utils.castView(view, R.id.info, "field 'info'", TextView.class);
    infoView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the view has
    // run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.old_score = Utils.findRequiredViewAsType(source, R.id.old_score, "field 'old_score'", TextView.class);
    // iv_back and dh have no field, only a listener, so just the view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh, "method 'onViewClicked'");
    dhView = view;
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
    GiftDetailAct target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iamge = null;
    target.name = null;
    target.score = null;
    target.stock = null;
    target.description = null;
    target.detail = null;
    target.limit = null;
    target.info = null;
    target.banner = null;
    target.old_score = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    infoView.setOnClickListener(null);
    infoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    dhView.setOnClickListener(null);
    dhView = null;
  }
}
