/*
 * A plain white bar whose height is forced to the system status bar height, so the views after it
 * start below that area.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;

/**
 * @Description: 状态栏高度占位View
 */

public class StatusView extends LinearLayout{

  public StatusView(Context context) {
    super(context);
    init();
  }

  public StatusView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public StatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setBackgroundColor(Color.WHITE);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Changing the layout params does not alter the size measured in this pass. The new height
    // takes effect when the parent next lays out its children.
    getLayoutParams().height = BarUtils.getStatusBarHeight();
  }
}
