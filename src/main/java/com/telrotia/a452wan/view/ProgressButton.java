/*
 * TextView that draws a pill-shaped progress bar behind its text. Progress is clamped to 0 to 100,
 * and the bar switches between a download colour and a paused colour.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 下载按钮：底色上按进度（0-100）填充，文字画在最上层
 */
public class ProgressButton extends TextView {
    private static final int COLOR_DOWNLOAD = Color.parseColor("#FFAC37");
    private static final int COLOR_PAUSE = Color.parseColor("#C1C1C1");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int color = COLOR_DOWNLOAD;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so -5 draws as 0 and 130 as 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * 暂停：进度条变灰
     */
    public void setButtonColor() {
        color = COLOR_PAUSE;
        invalidate();
    }

    /**
     * 继续下载：进度条恢复主题色
     */
    public void setButtonColorBG() {
        color = COLOR_DOWNLOAD;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives fully round ends.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // 未开始或已完成时整块填色，下载中先画浅色底再画进度
        boolean partial = progress > 0 && progress < 100;
        // Alpha 70 out of 255 makes the unfilled track a faint tint of the bar colour.
        paint.setColor(partial ? Color.argb(70, Color.red(color), Color.green(color), Color.blue(color)) : color);
        canvas.drawRoundRect(rect, r, r, paint);
        if (partial) {
            canvas.save();
            // The clip cuts the full-colour rounded rect at the progress fraction, so the left end
            // stays rounded. At width 300 and progress 40, the left 120 px are filled.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(color);
            canvas.drawRoundRect(rect, r, r, paint);
            canvas.restore();
        }
        // The text is drawn last so it sits over both layers.
        super.onDraw(canvas);
    }
}
