/*
 * Fills BindAliPayAct's nine view fields from its layout and sends debounced clicks on getCode,
 * bind and iv_back to the one onViewClicked(View), which switches on the view id. The one-argument
 * constructor searches the window's decor view. Views that are both fields and click targets are
 * found once as a plain View, cast for the field, and kept privately so unbind can detach their
 * listeners. iv_back is kept only for that purpose. unbind clears every field and listener and
 * nulls target first, so calling it twice throws IllegalStateException.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;

public class BindAliPayAct_ViewBinding implements Unbinder {
  private BindAliPayAct target;

  /**
   * These three hold the views whose listeners unbind must remove; the activity's fields are
   * cleared separately.
   */
  private View getCodeView;

  private View bindView;

  private View ivBackView;

  @UiThread
  public BindAliPayAct_ViewBinding(BindAliPayAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliPayAct_ViewBinding(final BindAliPayAct target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.cardnum = Utils.findRequiredViewAsType(source, R.id.cardnum, "field 'cardnum'", EditText.class);
    target.payname = Utils.findRequiredViewAsType(source, R.id.payname, "field 'payname'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    View view;
    // The description names both the field and the method and appears in the error thrown if the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups need no listener, so they are cast directly and not kept here.
    target.llGetcode = Utils.findRequiredViewAsType(source, R.id.ll_getcode, "field 'llGetcode'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onViewClicked'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", FreeText.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field; it is looked up only to deliver its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    BindAliPayAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any clearing, which is what makes a second unbind fail at the check
    // above.
    this.target = null;

    target.title = null;
    target.name = null;
    target.cardnum = null;
    target.payname = null;
    target.code = null;
    target.getCode = null;
    target.llGetcode = null;
    target.tip = null;
    target.bind = null;

    // Removing the listeners drops their hold on the activity, which each keeps through the final
    // target parameter.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
