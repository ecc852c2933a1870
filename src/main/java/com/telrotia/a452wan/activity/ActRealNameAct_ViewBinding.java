/*
 * Binds ActRealNameAct's title, name and card-number fields to views in the given root and routes
 * the back view's clicks to onViewClicked. unbind reverses this once.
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

public class ActRealNameAct_ViewBinding implements Unbinder {
    private ActRealNameAct target;
    private View backView;

    /**
     * Searches from the activity's decor view, so setContentView must already have run.
     */
    @UiThread
    public ActRealNameAct_ViewBinding(ActRealNameAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActRealNameAct_ViewBinding(ActRealNameAct target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.cardnum = Utils.findRequiredViewAsType(source, R.id.cardnum, "field 'cardnum'", TextView.class);
        // The back view has no activity field; it is kept only so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because onViewClicked here takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActRealNameAct target = this.target;
        // A second unbind throws, since target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.name = null;
        target.cardnum = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
