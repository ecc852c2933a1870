/*
 * Binds SettingActivity's views by id and routes five click targets to its onViewClicked method.
 * The constructor fills the activity's fields, failing if a required view is absent, and gives
 * each clickable view a debouncing listener. The clickable views are also kept here so unbind can
 * detach their listeners later. unbind clears the activity's fields and this object's references,
 * and a second call throws.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View rlLogoutView;

  private View ivBackView;

  private View gywmView;

  private View jcgxView;

  private View qlhcView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so it only finds views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.wifiSwitch = Utils.findRequiredViewAsType(source, R.id.wifi_switch, "field 'wifiSwitch'", SwitchCompat.class);
    target.wifi_switch_super = Utils.findRequiredViewAsType(source, R.id.wifi_switch_super, "field 'wifi_switch_super'", SwitchCompat.class);
    // rl_logout is both a field and a click target, so it is looked up untyped first and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.red_dot = Utils.findRequiredView(source, R.id.red_dot, "field 'red_dot'");
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // The remaining click targets are method bindings only and set no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gywm, "method 'onViewClicked'");
    gywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jcgx, "method 'onViewClicked'");
    jcgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qlhc, "method 'onViewClicked'");
    qlhcView = view;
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
    SettingActivity target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.wifiSwitch = null;
    target.wifi_switch_super = null;
    target.rlLogout = null;
    target.red_dot = null;
    target.tv_cache = null;
    target.version = null;

    // The anonymous listeners hold the activity, so they are detached to stop the views keeping it
    // reachable.
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    gywmView.setOnClickListener(null);
    gywmView = null;
    jcgxView.setOnClickListener(null);
    jcgxView = null;
    qlhcView.setOnClickListener(null);
    qlhcView = null;
  }
}
