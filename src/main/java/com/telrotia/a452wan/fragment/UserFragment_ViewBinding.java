/*
 * Finds UserFragment's thirteen bound views by id, writes them into its fields, and wires nine
 * views to the fragment's single click(View) method through debounced listeners. Because one
 * handler gets every click, click must tell the views apart by the View it is passed. The nine
 * clickable views are also kept in this object's own fields, since unbind needs them to remove the
 * listeners, including those on wallet, ptb and score, which have no field on the fragment.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;
import com.telrotia.a452wan.view.MyPullToRefresh;

/**
 * Binds UserFragment's views; every clickable view goes to click(View).
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * These references exist so unbind can detach the listeners; they are set in the constructor and
   * cleared in unbind.
   */
  private View viewWallet;

  private View viewPtb;

  private View viewScore;

  private View viewTvQiandao;

  private View viewLogout;

  private View viewVip;

  private View viewIvAvatar;

  private View viewIvName;

  private View viewMessageLingdang;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.myPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'myPullToRefresh'", MyPullToRefresh.class);
    // findRequiredView followed by castView splits the lookup from the type check, so the same
    // View both fills ivAvatar and receives the listener. The message names both the field and the
    // method if either step fails.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // reset posted by the previous one. That flag is shared by every such listener, so two quick
    // taps on different views call click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name, "field 'ivName' and method 'click'");
    target.ivName = Utils.castView(view, R.id.iv_name, "field 'ivName'", TextView.class);
    viewIvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'click'");
    target.tvQiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tvQiandao'", FreeText.class);
    viewTvQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'click'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip, "field 'vip' and method 'click'");
    target.vip = Utils.castView(view, R.id.vip, "field 'vip'", FreeText.class);
    viewVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // back is only looked up; no listener is attached to it here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The field is message while the view id is message_lingdang, and a failure message uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.message_lingdang, "field 'message' and method 'click'");
    target.message = Utils.castView(view, R.id.message_lingdang, "field 'message'", ImageView.class);
    viewMessageLingdang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // wallet, ptb and score are bound for clicks only, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.wallet, "method 'click'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptb, "method 'click'");
    viewPtb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score, "method 'click'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be collected once the fragment's view is gone,
    // even while the fragment itself lives on.
    target.myPullToRefresh = null;
    target.ivAvatar = null;
    target.ivName = null;
    target.tvUid = null;
    target.tv_coin = null;
    target.tv_wallet = null;
    target.tv_integral = null;
    target.tvQiandao = null;
    target.recyclerView = null;
    target.logout = null;
    target.vip = null;
    target.back = null;
    target.message = null;

    // Removing each listener drops the reference from the view back to target that the anonymous
    // listeners captured.
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewPtb.setOnClickListener(null);
    viewPtb = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewTvQiandao.setOnClickListener(null);
    viewTvQiandao = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewVip.setOnClickListener(null);
    viewVip = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewIvName.setOnClickListener(null);
    viewIvName = null;
    viewMessageLingdang.setOnClickListener(null);
    viewMessageLingdang = null;
  }
}
