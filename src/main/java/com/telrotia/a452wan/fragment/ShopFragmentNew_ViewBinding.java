/*
 * Connects ShopFragmentNew's bound fields and click methods to views in the inflated layout, and
 * undoes that on unbind. The constructor looks up each required id, throwing if a view is absent
 * or of the wrong type, and stores it in the fragment. Each clickable view is also kept in a
 * private field so unbind can detach its listener. The bell routes to the no-argument
 * onViewClicked, while the three score images and score_rule route to onViewClicked(View).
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

public class ShopFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and that null check is what makes a second unbind
   * fail.
   */
  private ShopFragmentNew target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View viewMessage;

  private View viewJfrw;

  private View viewJfsc;

  private View viewJfjl;

  private View viewScoreRule;

  @UiThread
  public ShopFragmentNew_ViewBinding(final ShopFragmentNew target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before it is cast and stored.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_lingdang, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message_lingdang, "field 'message'", ImageView.class);
    viewMessage = view;
    // The debouncing listener drops further clicks until the main thread has run its reset, so a
    // double tap within one frame calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.jfViewPager = Utils.findRequiredViewAsType(source, R.id.jf_view_pager, "field 'jfViewPager'", ViewPager.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tvScore2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jfsc_image, "field 'jfscImage' and method 'onViewClicked'");
    target.jfscImage = Utils.castView(view, R.id.jfsc_image, "field 'jfscImage'", ImageView.class);
    viewJfsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jfjl_image, "field 'jfjlImage' and method 'onViewClicked'");
    target.jfjlImage = Utils.castView(view, R.id.jfjl_image, "field 'jfjlImage'", ImageView.class);
    viewJfjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jfrw_image, "field 'jfrwImage' and method 'onViewClicked'");
    target.jfrwImage = Utils.castView(view, R.id.jfrw_image, "field 'jfrwImage'", ImageView.class);
    viewJfrw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // score_rule has no field in the fragment; only its click is bound.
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
    ShopFragmentNew target = this.target;
    // Nulling target before clearing anything makes this a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.jfViewPager = null;
    target.title_bar = null;
    target.tvScore2 = null;
    target.jfscImage = null;
    target.jfjlImage = null;
    target.jfrwImage = null;

    // Listeners are removed so that the views no longer reference the fragment through them.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewJfsc.setOnClickListener(null);
    viewJfsc = null;
    viewJfjl.setOnClickListener(null);
    viewJfjl = null;
    viewJfrw.setOnClickListener(null);
    viewJfrw = null;
    viewScoreRule.setOnClickListener(null);
    viewScoreRule = null;
  }
}
