/*
 * Binds EditPhoneFragment to its inflated layout. Six views are looked up and stored in the
 * fragment's fields. The two send-code buttons, confirm and cancle each get a
 * DebouncingOnClickListener that forwards to onViewClicked. The four clickable views are kept here
 * so that unbind can detach their listeners after nulling the fragment's fields; unbind throws if
 * it is called twice.
 */
package com.telrotia.a452wan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;

public class EditPhoneFragment_ViewBinding implements Unbinder {
  private EditPhoneFragment target;

  private View viewGetcode1;

  private View viewGetcode2;

  private View viewConfirm;

  private View viewCancle;

  @UiThread
  public EditPhoneFragment_ViewBinding(EditPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
    // The send-code button is both a field and a click target. It is found once as a plain View,
    // cast to TextView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.getcode_1, "field 'getcode1' and method 'onViewClicked'");
    target.getcode1 = Utils.castView(view, R.id.getcode_1, "field 'getcode1'", TextView.class);
    viewGetcode1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcode_2, "field 'getcode2' and method 'onViewClicked'");
    target.getcode2 = Utils.castView(view, R.id.getcode_2, "field 'getcode2'", TextView.class);
    viewGetcode2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    // confirm and cancle have no field in the fragment; they are looked up only so the click
    // forwarder can be attached.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
    viewCancle = view;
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
    EditPhoneFragment target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views after onDestroyView, because a fragment
    // can outlive its view.
    target.etCode1 = null;
    target.getcode1 = null;
    target.etPhone = null;
    target.etCode2 = null;
    target.getcode2 = null;
    target.tvOldPhone = null;

    viewGetcode1.setOnClickListener(null);
    viewGetcode1 = null;
    viewGetcode2.setOnClickListener(null);
    viewGetcode2 = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
