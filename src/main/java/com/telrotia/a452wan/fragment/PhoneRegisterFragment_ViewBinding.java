/*
 * Wires the views of PhoneRegisterFragment's layout into its fields and routes clicks on five of
 * them to its onclicks method. The constructor looks up each view by id in source and fails at
 * once if one is missing or has the wrong type, so the layout must hold all nine ids. unbind
 * reverses this: it clears the nine fields and detaches the five listeners, and it may run only
 * once per binding.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class PhoneRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private PhoneRegisterFragment target;

  /**
   * Each of these five fields keeps a clicked view so unbind can still detach its listener after
   * the target's own field has been nulled.
   */
  private View viewSenYanzhen;

  private View viewRegister;

  private View viewCancle;

  private View viewBrowserProtocol;

  private View viewBackLogin;

  @UiThread
  public PhoneRegisterFragment_ViewBinding(final PhoneRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    // The description string is used only in the error message thrown when the id is absent or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.sen_yanzhen, "field 'senYanzhen' and method 'onclicks'");
    target.senYanzhen = Utils.castView(view, R.id.sen_yanzhen, "field 'senYanzhen'", Button.class);
    viewSenYanzhen = view;
    // Every listener here passes the clicked view to the same onclicks method, which must tell the
    // five sources apart, for example by id. The debouncing listener collapses rapid repeated taps
    // so one burst triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicks(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onclicks'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onclicks'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", ImageView.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicks(p0);
      }
    });
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'checkAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.browser_protocol, "field 'browserProtocol' and method 'onclicks'");
    target.browserProtocol = Utils.castView(view, R.id.browser_protocol, "field 'browserProtocol'", TextView.class);
    viewBrowserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_login, "field 'backLogin' and method 'onclicks'");
    target.backLogin = Utils.castView(view, R.id.back_login, "field 'backLogin'", TextView.class);
    viewBackLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind throw instead of
    // repeating the clearing.
    PhoneRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.yanzhengma = null;
    target.senYanzhen = null;
    target.password = null;
    target.register = null;
    target.cancle = null;
    target.checkAgree = null;
    target.browserProtocol = null;
    target.backLogin = null;

    // Removing the listeners matters because each anonymous listener holds the fragment, so views
    // that outlive this binding would otherwise keep it reachable.
    viewSenYanzhen.setOnClickListener(null);
    viewSenYanzhen = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewBrowserProtocol.setOnClickListener(null);
    viewBrowserProtocol = null;
    viewBackLogin.setOnClickListener(null);
    viewBackLogin = null;
  }
}
