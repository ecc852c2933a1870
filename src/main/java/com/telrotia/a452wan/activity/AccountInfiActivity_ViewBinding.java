/*
 * Connects AccountInfiActivity's annotated fields to views in the given root and routes ten
 * clickable views to its onViewClicked through debouncing listeners. The constructor looks up each
 * view by id and fails with an error naming the field or method when an id is missing. It keeps
 * the clickable views in fields. unbind later nulls the activity's fields and detaches those
 * listeners, and it may run only once per binding.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;

public class AccountInfiActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private AccountInfiActivity target;
    /**
     * Each clickable view is kept so unbind can remove its listener, even when the activity holds
     * no field for that view.
     */
    private View myQrCodeView;
    private View bindEmailView;
    private View alipayView;
    private View realNotifyView;
    private View logoutView;
    private View customRecordView;
    private View phoneView;
    private View addressView;
    private View backView;
    private View nickNameView;

    /**
     * Uses the window's decor view as the search root, so the layout must already be set on the
     * activity.
     */
    @UiThread
    public AccountInfiActivity_ViewBinding(AccountInfiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountInfiActivity_ViewBinding(AccountInfiActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType finds the view and casts it to the given class, throwing if the
        // id is absent or the type differs; the quoted text only labels that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.uid = Utils.findRequiredViewAsType(source, R.id.uid, "field 'uid'", TextView.class);
        target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
        target.bindPhoneStatus = Utils.findRequiredViewAsType(source, R.id.bind_phone_status, "field 'bindPhoneStatus'", TextView.class);
        target.bindAlipayStatus = Utils.findRequiredViewAsType(source, R.id.bind_alipay_status, "field 'bindAlipayStatus'", TextView.class);
        target.bindRealStatus = Utils.findRequiredViewAsType(source, R.id.bind_real_status, "field 'bindRealStatus'", TextView.class);
        // The logout view is both a FreeText field and a click target, so it is found once and
        // then cast separately.
        View view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", FreeText.class);
        this.logoutView = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double
        // tap runs onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bind_email_status = Utils.findRequiredViewAsType(source, R.id.bind_email_status, "field 'bind_email_status'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        // From here on, views are only click targets with no activity field, so just the listener
        // and the kept reference are set.
        View view2 = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.nick_name, "method 'onViewClicked'");
        this.nickNameView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.address, "method 'onViewClicked'");
        this.addressView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
        this.phoneView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.alipay, "method 'onViewClicked'");
        this.alipayView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.real_notify, "method 'onViewClicked'");
        this.realNotifyView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.custom_record, "method 'onViewClicked'");
        this.customRecordView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // my_qr_code is wired like the others; what its id does is decided by the switch in
        // onViewClicked.
        View view9 = Utils.findRequiredView(source, R.id.my_qr_code, "method 'onViewClicked'");
        this.myQrCodeView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.bind_email, "method 'onViewClicked'");
        this.bindEmailView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, as the CallSuper annotation
     * requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        AccountInfiActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else means a repeat call fails at the check above, even
        // if a later line here throws.
        this.target = null;
        target.title = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.uid = null;
        target.accountName = null;
        target.bindPhoneStatus = null;
        target.bindAlipayStatus = null;
        target.bindRealStatus = null;
        target.logout = null;
        target.bind_email_status = null;
        target.tvAddr = null;
        // Each listener captures the activity, so listeners are set to null before the references
        // are dropped; otherwise the views would keep this binding and the activity reachable.
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.nickNameView.setOnClickListener(null);
        this.nickNameView = null;
        this.addressView.setOnClickListener(null);
        this.addressView = null;
        this.phoneView.setOnClickListener(null);
        this.phoneView = null;
        this.alipayView.setOnClickListener(null);
        this.alipayView = null;
        this.realNotifyView.setOnClickListener(null);
        this.realNotifyView = null;
        this.customRecordView.setOnClickListener(null);
        this.customRecordView = null;
        this.myQrCodeView.setOnClickListener(null);
        this.myQrCodeView = null;
        this.bindEmailView.setOnClickListener(null);
        this.bindEmailView = null;
    }
}
