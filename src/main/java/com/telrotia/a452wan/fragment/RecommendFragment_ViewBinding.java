/*
 * Binds RecommendFragment's layout to its fields and click handlers. Sixteen views become fields.
 * Four of those also take clicks, and five more views under the ll_ ids are looked up only to
 * receive clicks and are never stored on the fragment. The avatar click goes to onClick and the
 * other eight go to click, both receiving the tapped view. The constructor fails on the first
 * missing or mistyped id, and unbind, which may run once, clears the fields and detaches all nine
 * listeners.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.MyPullToRefresh;
import com.stx.xhb.xbanner.XBanner;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Nine stored views, one for each listener set below, kept so unbind can clear each listener;
   * for the ll_ views these are the only references.
   */
  private View viewHeadAvatar;

  private View viewMessageLingdang;

  private View viewNoLogin;

  private View viewMessageDown;

  private View viewLlActivity;

  private View viewLlFenlei;

  private View viewLlGift;

  private View viewLlKefu;

  private View viewLlQiandao;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.recycler_view_recent = Utils.findRequiredViewAsType(source, R.id.recycler_view_recent, "field 'recycler_view_recent'", RecyclerView.class);
    // The avatar is the only view here whose clicks go to onClick rather than click.
    view = Utils.findRequiredView(source, R.id.head_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.head_avatar, "field 'ivAvatar'", ImageView.class);
    viewHeadAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_view_hot_game = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_game, "field 'recycler_view_hot_game'", RecyclerView.class);
    target.recycler_view_new_game = Utils.findRequiredViewAsType(source, R.id.recycler_view_new_game, "field 'recycler_view_new_game'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    // The field takes the class passed here, so tv_recent_play is cast to RelativeLayout; if the
    // layout gives that id any other view type, binding fails at this line.
    target.tv_recent_play = Utils.findRequiredViewAsType(source, R.id.tv_recent_play, "field 'tv_recent_play'", RelativeLayout.class);
    // Custom types such as MyPullToRefresh and XBanner are cast the same way, so the layout must
    // declare that class or a subclass of it at this id.
    target.myPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'myPullToRefresh'", MyPullToRefresh.class);
    target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recycler_view_message, "field 'recyclerViewMessage'", RecyclerView.class);
    // Three more clickable fields bind the same way and share click with the ll_ views below, so
    // click must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.message_lingdang, "field 'message' and method 'click'");
    target.message = Utils.castView(view, R.id.message_lingdang, "field 'message'", ImageView.class);
    viewMessageLingdang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_login, "field 'nologin' and method 'click'");
    target.nologin = Utils.castView(view, R.id.no_login, "field 'nologin'", TextView.class);
    viewNoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_new, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_down, "field 'downloadImageView' and method 'click'");
    target.downloadImageView = Utils.castView(view, R.id.message_down, "field 'downloadImageView'", ImageView.class);
    viewMessageDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The ll_ views are looked up only to receive clicks, so the message names just the method,
    // because no field is filled.
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'click'");
    viewLlActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenlei, "method 'click'");
    viewLlFenlei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift, "method 'click'");
    viewLlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'click'");
    viewLlKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiandao, "method 'click'");
    viewLlQiandao = view;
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
    // Guarding and clearing target first makes a repeated unbind throw rather than touch views
    // that were already dropped.
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the sixteen view fields so the fragment keeps no views from a destroyed layout.
    target.banner = null;
    target.recycler_view_recent = null;
    target.ivAvatar = null;
    target.recycler_view_hot_game = null;
    target.recycler_view_new_game = null;
    target.tv_name = null;
    target.tv_uid = null;
    target.tv_recent_play = null;
    target.myPullToRefresh = null;
    target.recyclerViewMessage = null;
    target.message = null;
    target.nologin = null;
    target.nestedScrollView = null;
    target.title_bar = null;
    target.textView = null;
    target.downloadImageView = null;

    // Detaching each listener drops its captured reference to the fragment. The ll_ views are
    // reachable only through these fields, so this is the one place their listeners can be
    // removed.
    viewHeadAvatar.setOnClickListener(null);
    viewHeadAvatar = null;
    viewMessageLingdang.setOnClickListener(null);
    viewMessageLingdang = null;
    viewNoLogin.setOnClickListener(null);
    viewNoLogin = null;
    viewMessageDown.setOnClickListener(null);
    viewMessageDown = null;
    viewLlActivity.setOnClickListener(null);
    viewLlActivity = null;
    viewLlFenlei.setOnClickListener(null);
    viewLlFenlei = null;
    viewLlGift.setOnClickListener(null);
    viewLlGift = null;
    viewLlKefu.setOnClickListener(null);
    viewLlKefu = null;
    viewLlQiandao.setOnClickListener(null);
    viewLlQiandao = null;
  }
}
