/*
 * Binds EditPhoneAct's title, phone and change label from a root view, and routes clicks on the
 * change label and the back arrow to onViewClicked through debouncing listeners. The change label
 * is looked up once and used both as the exchange field and as a click target. unbind nulls the
 * three fields and removes both listeners, and any second call throws.
 */
package com.telrotia.a452wan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotia.a452wan.R;
import com.telrotia.a452wan.view.FreeText;

public class EditPhoneAct_ViewBinding implements Unbinder {

    private EditPhoneAct target;

    private View exchangeView;        //加载后如果存在，则可以获取该View变量
    private View ivBackView;        //加载后如果存在，则可以获取该View变量
    @UiThread
    public EditPhoneAct_ViewBinding(EditPhoneAct act) {
        // With no explicit root, the window's decor view is searched, so setContentView must come
        // first, as it does in onCreate.
        this(act, act.getWindow().getDecorView());
    }

    @UiThread
    public EditPhoneAct_ViewBinding(final EditPhoneAct target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'",
                TextView.class);
        View view = Utils.findRequiredView(source, R.id.ghsjh, "field 'exchange' and method " +
                "'onViewClicked'");
        // castView checks that the found view is a FreeText, so a layout with another view type
        // under that id fails here rather than later.
        target.exchange = Utils.castView(view, R.id.ghsjh, "field 'exchange'", FreeText.class);
        // The view is kept only so unbind can detach its click listener.
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow has no field of its own; only its listener is set.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditPhoneAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a repeat unbind hits the exception
        // above instead of clearing twice.
        this.target = null;

        target.title = null;
        target.phone = null;
        target.exchange = null;

        exchangeView.setOnClickListener(null);
        exchangeView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
