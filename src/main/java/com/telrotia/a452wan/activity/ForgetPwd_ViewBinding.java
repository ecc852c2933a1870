/*
 * Wires the views of a ForgetPwd screen to its fields and sends taps on three views to its
 * onViewClicked(View), then undoes all of it on unbind. Construction looks up each view by ID
 * under a source view and stores the text and edit views straight onto the target. The clickable
 * views are also kept in private fields, only so that unbind can remove their listeners. unbind
 * must run at most once, after construction, on the UI thread.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class ForgetPwd_ViewBinding implements Unbinder {
  private ForgetPwd target;

  private View getCodeView;

  private View ivBackView;

  private View confirmView;

  @UiThread
  public ForgetPwd_ViewBinding(ForgetPwd target) {
    // With no source given, the search starts at the window's decor view, so every ID is looked up
    // across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwd_ViewBinding(final ForgetPwd target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    // One lookup serves both the field cast and the listener; the description text goes into the
    // exception raised if the ID is absent.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view on, so one
    // handler can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.pwdConfirm = Utils.findRequiredViewAsType(source, R.id.pwd_confirm, "field 'pwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    ForgetPwd target = this.target;
    // Because target is cleared first, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.getCode = null;
    target.newPwd = null;
    target.pwdConfirm = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
