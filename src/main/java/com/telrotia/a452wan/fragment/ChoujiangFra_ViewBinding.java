/*
 * Butter Knife binding for ChoujiangFra. The constructor finds each annotated view by id in the
 * inflated layout, checks its type, and stores it in the matching fragment field. It also routes
 * clicks on record and rl_5 to onViewClicked through debouncing listeners. unbind clears every
 * field and both listeners so the fragment keeps no references to the views.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;

public class ChoujiangFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ChoujiangFra target;

  /**
   * Kept only so unbind can remove the record listener.
   */
  private View viewRecord;

  /**
   * Kept only so unbind can remove the rl_5 listener.
   */
  private View viewRl5;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing or of the wrong type.
   * The quoted strings name the field or method in that error.
   */
  @UiThread
  public ChoujiangFra_ViewBinding(final ChoujiangFra target, View source) {
    this.target = target;

    View view;
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.iv_zhuanpan = Utils.findRequiredViewAsType(source, R.id.iv_zhuanpan, "field 'iv_zhuanpan'", FrameLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", FrameLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", FrameLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", FrameLayout.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", FrameLayout.class);
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", FrameLayout.class);
    target.rl7 = Utils.findRequiredViewAsType(source, R.id.rl_7, "field 'rl7'", FrameLayout.class);
    target.rl8 = Utils.findRequiredViewAsType(source, R.id.rl_8, "field 'rl8'", FrameLayout.class);
    target.rl9 = Utils.findRequiredViewAsType(source, R.id.rl_9, "field 'rl9'", FrameLayout.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", FreeText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv7'", ImageView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iv8'", ImageView.class);
    target.iv9 = Utils.findRequiredViewAsType(source, R.id.iv_9, "field 'iv9'", ImageView.class);
    target.timescore = Utils.findRequiredViewAsType(source, R.id.timescore, "field 'timescore'", TextView.class);
    target.syNumber = Utils.findRequiredViewAsType(source, R.id.syNumber, "field 'syNumber'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.record, "method 'onViewClicked'");
    viewRecord = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5, "method 'onViewClicked'");
    viewRl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is read and then nulled before clearing anything. A second call therefore finds
   * null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChoujiangFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.root = null;
    target.iv_zhuanpan = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rl6 = null;
    target.rl7 = null;
    target.rl8 = null;
    target.rl9 = null;
    target.score = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.timescore = null;
    target.syNumber = null;
    target.vip = null;
    target.detail = null;
    target.banner = null;

    // Removes the click listeners, since each anonymous listener holds the fragment and would keep
    // it reachable from the views.
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewRl5.setOnClickListener(null);
    viewRl5 = null;
  }
}
