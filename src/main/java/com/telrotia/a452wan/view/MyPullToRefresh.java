/*
 * QMUIPullRefreshLayout subclass with its two standard constructors and no added behaviour.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * 下拉刷新布局（布局文件里用的类名）
 */
public class MyPullToRefresh extends QMUIPullRefreshLayout {

    public MyPullToRefresh(Context context) {
        super(context);
    }

    public MyPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
