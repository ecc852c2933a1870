/*
 * Connects MessageActivity's annotated fields and click handler to views. The constructor looks up
 * title, recycler_view and pull_to_refresh in a source view and routes taps on iv_back and yjyd to
 * onViewClicked. The one-argument form uses the activity's decor view as that source. unbind
 * clears the fields and removes both listeners, and may run only once.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.MyPullToRefresh;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View ivBackView;

  private View yjydView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // With the decor view as the source, lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws at bind time if the id is missing or the view has another type, and the
    // quoted field name is put in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", MyPullToRefresh.class);
    // Clicked views are kept in fields only so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjyd, "method 'onViewClicked'");
    yjydView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.pullToRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    yjydView.setOnClickListener(null);
    yjydView = null;
  }
}
