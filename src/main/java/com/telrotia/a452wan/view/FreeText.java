/*
 * TextView whose background is a GradientDrawable rebuilt from four fields whenever a setter runs.
 * Until a setter is called, the view keeps its original background.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可在代码里设置填充色、描边和圆角的 TextView
 */
public class FreeText extends TextView {
    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private float radius;

    public FreeText(Context context) {
        this(context, null);
    }

    public FreeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The defaults are a 1 dp stroke rounded to whole pixels and 4 dp corners; at density 3
        // that is 3 px and 12 px.
        strokeWidth = Math.round(density);
        radius = 4 * density;
    }

    public void setSolid(int color) {
        solid = color;
        update();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        update();
    }

    public void setStrokeWidth(int px) {
        strokeWidth = px;
        update();
    }

    public void setStrokeCornerRadius(int px) {
        radius = px;
        update();
    }

    /**
     * A fresh drawable is built each time, so every setter applies all four current values
     * together.
     */
    private void update() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(solid);
        d.setStroke(strokeWidth, strokeColor);
        d.setCornerRadius(radius);
        setBackground(d);
    }
}
