/*
 * Captures the recharge popup's widgets, its context and a shared StringBuilder when it is built.
 * On every click it passes all of them, plus the clicked view, to one static method on
 * BaseApplication. The listener has no logic or state of its own beyond those final references, so
 * what a click does is decided entirely by that static method.
 */
package com.telrotia.a452wan;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

// Click listener of the recharge popup, forwarding to BaseApplication
public final class RechargePopClickListener implements View.OnClickListener {
    private final TextView titleView;
    private final EditText firstInput;
    private final Context context;
    private final EditText secondInput;
    private final EditText thirdInput;
    private final EditText fourthInput;
    private final TextView confirmView;
    private final StringBuilder contentBuilder;
    private final TextView cancelView;
    private final PopupWindow popupWindow;

    /**
     * All ten references are stored as given; none is checked for null here.
     */
    public RechargePopClickListener(TextView titleView, EditText firstInput, Context context, EditText secondInput, EditText thirdInput, EditText fourthInput, TextView confirmView, StringBuilder contentBuilder, 
            TextView cancelView, PopupWindow popupWindow) {
        this.titleView = titleView;
        this.firstInput = firstInput;
        this.context = context;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.confirmView = confirmView;
        this.contentBuilder = contentBuilder;
        this.cancelView = cancelView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the same order the constructor received them, with the clicked view
        // appended last.
        BaseApplication._lambda$popRechargePop$24(this.titleView, this.firstInput, this.context, this.secondInput, this.thirdInput, this.fourthInput, this.confirmView, this.contentBuilder, this.cancelView, this.popupWindow, view);
    }
}
