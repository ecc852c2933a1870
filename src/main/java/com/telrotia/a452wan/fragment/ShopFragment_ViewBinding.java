/*
 * Connects ShopFragment's bound fields and click methods to the views of its inflated layout, and
 * undoes that on unbind. Each required id is looked up, and a missing view or a wrong type throws.
 * The three clickable views (avatar, bell and score_rule) all call onViewClicked(View) with the
 * clicked view, and each is kept in a private field so unbind can detach its listener.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.StatusView;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null check rejects a second unbind.
   */
  private ShopFragment target;

  private View viewAvatar;

  private View viewMessage;

  private View viewScoreRule;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both stored as ivAvatar and made clickable, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.uid = Utils.findRequiredViewAsType(source, R.id.uid, "field 'uid'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_lingdang, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message_lingdang, "field 'message'", ImageView.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", StatusView.class);
    // score_rule has no matching field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.score_rule, "method 'onViewClicked'");
    viewScoreRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws before touching the views.
    this.target = null;

    target.ivAvatar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.name = null;
    target.uid = null;
    target.tvScore = null;
    target.title = null;
    target.message = null;
    target.title_bar = null;
    target.status_view = null;

    // Detaching the listeners drops the views' references to the fragment.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewScoreRule.setOnClickListener(null);
    viewScoreRule = null;
  }
}
