/*
 * Connects GameDetaiActivity's ten annotated view fields to their layout views and routes clicks
 * on six views to its onViewClicked method. The constructor fills the fields and installs the
 * listeners, and unbind reverses both, throwing if the bindings were already cleared.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.MyPullToRefresh;

/**
 * Implements Unbinder, so whoever created this binding can call unbind to release the activity's
 * views.
 */
public class GameDetaiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private GameDetaiActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener later.
   */
  private View ivBackView;

  private View startGameView;

  private View startGame2View;

  private View startGame3View;

  private View guanzhuView;

  private View shareView;

  @UiThread
  public GameDetaiActivity_ViewBinding(GameDetaiActivity target) {
    // Binding from an activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetaiActivity_ViewBinding(final GameDetaiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.play_num, "field 'playNum'", TextView.class);
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recycler_view_images, "field 'recyclerViewImages'", RecyclerView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", MyPullToRefresh.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    target.ivGuanzhu = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // A debouncing listener ignores repeat clicks that come too quickly, so one tap cannot call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_game, "method 'onViewClicked'");
    startGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_game_2, "method 'onViewClicked'");
    startGame2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_game_3, "method 'onViewClicked'");
    startGame3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhu, "method 'onViewClicked'");
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share is bound to the same handler as the other five views; onViewClicked tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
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
    GameDetaiActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.title = null;
    target.image = null;
    target.name = null;
    target.playNum = null;
    target.recyclerViewImages = null;
    target.description = null;
    target.recyclerViewRecommend = null;
    target.pullToRefresh = null;
    target.llStar = null;
    target.ivGuanzhu = null;

    // Removing the listeners drops their references to the activity held by the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    startGameView.setOnClickListener(null);
    startGameView = null;
    startGame2View.setOnClickListener(null);
    startGame2View = null;
    startGame3View.setOnClickListener(null);
    startGame3View = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
