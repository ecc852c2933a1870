/*
 * Draws a coloured right triangle filling the top-right half of the view, with setText's text
 * rotated 45 degrees across it. The path and paint are rebuilt on every draw.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 右上角的斜角标：三角色块上斜写一段文字
 */
public class CornerLabelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        path.reset();
        // The path runs top-left, top-right, bottom-right, so the hypotenuse lies on the diagonal
        // from top-left to bottom-right.
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        paint.setColor(Color.parseColor("#FF4A3C"));
        canvas.drawPath(path, paint);
        // 文字沿对角线，放在三角形中部
        paint.setColor(Color.WHITE);
        // The text size follows the smaller side; a 60 by 60 view gets 12 px text.
        paint.setTextSize(Math.min(w, h) / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.rotate(45, w / 2f, h / 2f);
        // After the rotation about the centre, moving up by h/4.5 shifts the baseline toward the
        // top-right corner, into the coloured half. For a height of 90 the shift is 20 px.
        canvas.drawText(text, w / 2f, h / 2f - h / 4.5f, paint);
        canvas.restore();
    }
}
