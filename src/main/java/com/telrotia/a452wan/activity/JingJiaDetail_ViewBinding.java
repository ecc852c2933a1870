/*
 * Connects JingJiaDetail's annotated fields and click handler to the inflated layout, and undoes
 * that on unbind. The constructor resolves each id to its field. The two clickable views, jj and
 * iv_back, get debouncing listeners that forward to onViewClicked. Both views are kept so unbind
 * can remove their listeners after nulling every field.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;

public class JingJiaDetail_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  private JingJiaDetail target;

  private View ivBackView;

  private View jjView;

  @UiThread
  public JingJiaDetail_ViewBinding(JingJiaDetail target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JingJiaDetail_ViewBinding(final JingJiaDetail target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // jj is both a field and a click target, so it is looked up once, cast to FreeText, and then
    // wired.
    view = Utils.findRequiredView(source, R.id.jj, "field 'jj' and method 'onViewClicked'");
    target.jj = Utils.castView(view, R.id.jj, "field 'jj'", FreeText.class);
    jjView = view;
    // Debouncing ignores further clicks until the re-enable posted to the view has run, so a fast
    // double tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", FreeText.class);
    target.tvYcj = Utils.findRequiredViewAsType(source, R.id.tv_ycj, "field 'tvYcj'", TextView.class);
    target.ids = Utils.findRequiredViewAsType(source, R.id.ids, "field 'ids'", TextView.class);
    // The four countdown digit views are all FreeText, matching the fields that TimeCount writes
    // to.
    target.t1 = Utils.findRequiredViewAsType(source, R.id.t1, "field 't1'", FreeText.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", FreeText.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.t3, "field 't3'", FreeText.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.t4, "field 't4'", FreeText.class);
    // iv_back has no field; only its view is kept, so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    JingJiaDetail target = this.target;
    // Calling unbind a second time throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.status = null;
    target.score = null;
    target.jj = null;
    target.detail = null;
    target.rule = null;
    target.img = null;
    target.llTime = null;
    target.rlBg = null;
    target.max = null;
    target.tvYcj = null;
    target.ids = null;
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;

    // Dropping each listener releases the anonymous class's reference to the activity.
    jjView.setOnClickListener(null);
    jjView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
