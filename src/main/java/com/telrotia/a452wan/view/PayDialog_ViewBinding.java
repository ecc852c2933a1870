/*
 * Connects a PayDialog to its inflated views. The constructor finds the amount text and the three
 * buttons, assigns them to the dialog's fields and routes each button's clicks to
 * PayDialog.onClick; unbind undoes all of this. The dialog binds in onCreate after setContentView,
 * so the lookups find the layout's views.
 */
package com.telrotia.a452wan.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View closeView;
  private View wechatPayView;
  private View alipayPayView;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    // The search root is the window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the quoted text names the
    // field in the error message.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageButton.class);
    // The view is kept so that unbind can remove its click listener.
    closeView = view;
    // A DebouncingOnClickListener ignores further taps until the current one is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_pay, "field 'mWechatPay' and method 'onClick'");
    target.mWechatPay = Utils.castView(view, R.id.wechat_pay, "field 'mWechatPay'", LinearLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_pay, "field 'mAlipayPay' and method 'onClick'");
    target.mAlipayPay = Utils.castView(view, R.id.alipay_pay, "field 'mAlipayPay'", LinearLayout.class);
    alipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of running on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;
    target.mClose = null;
    target.mWechatPay = null;
    target.mAlipayPay = null;

    closeView.setOnClickListener(null);
    closeView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayPayView.setOnClickListener(null);
    alipayPayView = null;
  }
}
