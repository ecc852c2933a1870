/*
 * Finds LoginDialogFragment's views inside the inflated layout, assigns them to its fields and
 * wires the click handlers, and ButterKnife.bind builds it in onCreateView. For each id the
 * constructor finds the view, casts it to the field's type where a field exists, and attaches a
 * debouncing click listener that calls oneLogin for the oneLogin id and oncliks for every other
 * id. unbind reverses all of this once, when the fragment's view is destroyed.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

/**
 * Keeps each view that has a click listener, so that unbind can detach the listener even after the
 * matching target field has been nulled.
 */
public class LoginDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared and makes a second unbind call
   * fail.
   */
  private LoginDialogFragment target;

  private View eyesView;
  private View forgetPasView;
  private View loginView;
  private View serviceCusView;
  private View registerView;
  private View loginWechatView;
  private View cancleView;
  private View eyesCloseView;
  /**
   * oneLoginView and loginQqView have no matching field in the fragment and are kept only so that
   * their listeners can be removed.
   */
  private View oneLoginView;
  private View loginQqView;

  /**
   * Each findRequired call throws when the id is missing from the layout, and its description
   * string names the field or method in that error. castView also fails when the view is not of
   * the field's type, so the layout and the fragment's fields must stay in step.
   */
  @UiThread
  public LoginDialogFragment_ViewBinding(final LoginDialogFragment target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'oncliks'");
    target.eyes = Utils.castView(view, R.id.eyes, "field 'eyes'", ImageView.class);
    eyesView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // does not start two logins or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pas, "field 'forgetPas' and method 'oncliks'");
    target.forgetPas = Utils.castView(view, R.id.forget_pas, "field 'forgetPas'", TextView.class);
    forgetPasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'oncliks'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_cus, "field 'serviceCus' and method 'oncliks'");
    target.serviceCus = Utils.castView(view, R.id.service_cus, "field 'serviceCus'", TextView.class);
    serviceCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'oncliks'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mlogin_wechat' and method 'oncliks'");
    target.mlogin_wechat = Utils.castView(view, R.id.login_wechat, "field 'mlogin_wechat'", ImageView.class);
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'oncliks'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyes_close, "field 'eyesClose' and method 'oncliks'");
    target.eyesClose = Utils.castView(view, R.id.eyes_close, "field 'eyesClose'", ImageView.class);
    eyesCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
    // relative_operate is only assigned to its field; it has no click handler.
    target.mrelative_operate = Utils.findRequiredViewAsType(source, R.id.relative_operate, "field 'mrelative_operate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.oneLogin, "method 'oneLogin'");
    oneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneLogin();
      }
    });
    // login_qq gets only a listener and no field, which matches the fragment listing it in
    // @OnClick without a @BindView.
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'oncliks'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncliks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialogFragment target = this.target;
    // A second call throws, so onDestroyView must run unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.eyes = null;
    target.forgetPas = null;
    target.login = null;
    target.serviceCus = null;
    target.register = null;
    target.mlogin_wechat = null;
    target.cancle = null;
    target.eyesClose = null;
    target.mrelative_operate = null;

    // Removing the listeners means the views no longer reference the fragment through the
    // anonymous listeners, so a destroyed view cannot call oncliks.
    eyesView.setOnClickListener(null);
    eyesView = null;
    forgetPasView.setOnClickListener(null);
    forgetPasView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    serviceCusView.setOnClickListener(null);
    serviceCusView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    eyesCloseView.setOnClickListener(null);
    eyesCloseView = null;
    oneLoginView.setOnClickListener(null);
    oneLoginView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
  }
}
