/*
 * Centres single-line text horizontally and left-aligns wrapped text, keeping it vertically
 * centred in both cases.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 一行时居中，多行时靠左
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The line count is only known after measuring, so gravity is chosen after
        // super.onMeasure.
        int gravity = (getLineCount() > 1 ? Gravity.START : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL;
        if (getGravity() != gravity) {
            // Measures again only when gravity actually changed. The equality check keeps later
            // passes from remeasuring twice.
            setGravity(gravity);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
