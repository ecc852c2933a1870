// Stand-in for QMUI's QMUIPullRefreshLayout: pull the one child down to refresh.
package com.qmuiteam.qmui.widget.pullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class QMUIPullRefreshLayout extends ViewGroup {
    private final ProgressBar refreshView;
    private final int touchSlop;
    private View target;
    private OnPullListener listener;
    private int targetRefreshOffset;
    private int offset;
    private float downY;
    private boolean dragging, refreshing;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        targetRefreshOffset = (int) (72 * context.getResources().getDisplayMetrics().density);
        // A plain ProgressBar takes the place of QMUI's own spinning refresh view.
        refreshView = new ProgressBar(context);
        refreshView.setVisibility(GONE);
        addView(refreshView);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setTargetRefreshOffset(int offset) {
        targetRefreshOffset = offset;
    }

    // 直接进入刷新
    public void setToRefreshDirectly() {
        moveTo(targetRefreshOffset);
        startRefresh();
    }

    public void finishRefresh() {
        refreshing = false;
        moveTo(0);
    }

    private void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        refreshView.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh();
    }

    /**
     * Moves at once with no animation, where QMUI scrolls the target and the refresh view there
     * with a Scroller; negative offsets clamp to 0.
     */
    private void moveTo(int y) {
        y = Math.max(0, y);
        refreshView.setVisibility(y > 0 || refreshing ? VISIBLE : GONE);
        if (y == offset) return;
        offset = y;
        if (listener != null) {
            listener.onMoveTarget(offset);
            listener.onMoveRefreshView(offset);
        }
        requestLayout();
    }

    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++)
                if (getChildAt(i) != refreshView) target = getChildAt(i);
        }
        return target;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        if (!isEnabled() || refreshing || t == null || t.canScrollVertically(-1)) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing) return true;
                // The pull follows a fixed half of the finger's travel, so 200 px down gives
                // offset 100; QMUI's drag rate can be set.
                moveTo((int) ((ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (refreshing) return true;
                if (offset >= targetRefreshOffset) {
                    moveTo(targetRefreshOffset);
                    startRefresh();
                } else {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // 子 view 能下拉时仍由本布局接管
        View t = target();
        if (t == null || t.canScrollVertically(-1)) super.requestDisallowInterceptTouchEvent(b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View t = target();
        if (t != null) t.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View v = target();
        if (v != null) v.layout(left, top + offset, left + v.getMeasuredWidth(), top + offset + v.getMeasuredHeight());
        int rw = refreshView.getMeasuredWidth(), rh = refreshView.getMeasuredHeight();
        int rl = (r - l - rw) / 2, rt = top + (offset - rh) / 2;
        refreshView.layout(rl, rt, rl + rw, rt + rh);
    }

    public interface OnPullListener {
        void onMoveTarget(int offset);

        void onMoveRefreshView(int offset);

        void onRefresh();
    }
}
