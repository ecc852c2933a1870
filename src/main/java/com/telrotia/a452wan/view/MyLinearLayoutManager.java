/*
 * LinearLayoutManager whose smoothScrollToPosition uses a slower scroller that stops with the
 * target item aligned to the bottom edge.
 */
package com.telrotia.a452wan.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 自动滚动的消息条用：平滑滚动放慢，目标项停在底部
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 200 ms per inch instead of LinearSmoothScroller's 25, so scrolling runs eight
                // times slower. At 480 dpi each pixel takes about 0.42 ms.
                return 200f / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_END;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
