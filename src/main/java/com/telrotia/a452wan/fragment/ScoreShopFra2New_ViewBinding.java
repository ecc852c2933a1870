/*
 * Binds ScoreShopFra2New's views from an inflated layout and routes clicks on the four tab views
 * to onViewClicked. The constructor looks up each view by id, failing if it is absent or of the
 * wrong type. It keeps the clickable views so unbind can detach their listeners. unbind clears the
 * fragment's view fields and listeners and may run only once per binding.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class ScoreShopFra2New_ViewBinding implements Unbinder {
  private ScoreShopFra2New target;

  /**
   * Held only so unbind can remove their click listeners; recyclerView gets no listener, so it has
   * no such field.
   */
  private View vipShopView;
  private View gameLbView;
  private View materialLbView;
  private View hotExchangeView;

  @UiThread
  public ScoreShopFra2New_ViewBinding(final ScoreShopFra2New target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vip_shop, "field 'vip_shop' and method 'onViewClicked'");
    target.vip_shop = Utils.castView(view, R.id.vip_shop, "field 'vip_shop'", TextView.class);
    vipShopView = view;
    // ButterKnife's debouncing listener drops a click that closely follows another one, then
    // passes the view to the fragment's shared handler, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_lb, "field 'game_pack' and method 'onViewClicked'");
    target.game_pack = Utils.castView(view, R.id.game_lb, "field 'game_pack'", TextView.class);
    gameLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_lb, "field 'materialPack' and method 'onViewClicked'");
    target.materialPack = Utils.castView(view, R.id.material_lb, "field 'materialPack'", TextView.class);
    materialLbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_exchange, "field 'hotExchange' and method 'onViewClicked'");
    target.hotExchange = Utils.castView(view, R.id.hot_exchange, "field 'hotExchange'", TextView.class);
    hotExchangeView = view;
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
    ScoreShopFra2New target = this.target;
    // A second unbind finds target null and throws, which is how a repeated unbind is reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.vip_shop = null;
    target.game_pack = null;
    target.materialPack = null;
    target.hotExchange = null;

    // Removing the listeners keeps these views from calling into a fragment whose view fields are
    // now null.
    vipShopView.setOnClickListener(null);
    vipShopView = null;
    gameLbView.setOnClickListener(null);
    gameLbView = null;
    materialLbView.setOnClickListener(null);
    materialLbView = null;
    hotExchangeView.setOnClickListener(null);
    hotExchangeView = null;
  }
}
