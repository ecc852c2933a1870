/*
 * Wires WalletAct to its layout by looking up four view fields by id. The back, dhptb and tx views
 * each get a debouncing click listener that calls target.onViewClicked with the clicked view, so
 * that one method has to branch on the view id. The three clickable views are kept in fields only
 * so unbind can detach their listeners. unbind may run only once: it nulls target first, so a
 * second call throws.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.StatusView;

/**
 * Binds WalletAct's views; back, dhptb and tx go to onViewClicked(View).
 */
public class WalletAct_ViewBinding implements Unbinder {
  private WalletAct target;

  private View viewBack;

  private View viewDhptb;

  private View viewTx;

  @UiThread
  public WalletAct_ViewBinding(WalletAct target) {
    // The one-argument form searches the whole window, so it must run after WalletAct has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletAct_ViewBinding(final WalletAct target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", StatusView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhptb, "method 'onViewClicked'");
    viewDhptb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx, "method 'onViewClicked'");
    viewTx = view;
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
    WalletAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.money = null;
    target.tab_layout = null;
    target.viewPager = null;

    // Removing the listeners drops the references back to WalletAct that the anonymous listener
    // classes hold.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDhptb.setOnClickListener(null);
    viewDhptb = null;
    viewTx.setOnClickListener(null);
    viewTx = null;
  }
}
