/*
 * An image view that the user drags around the screen and that glides to the nearer side edge when
 * released. onTouchEvent moves it by adding raw pointer deltas to its position, using lastX/lastY
 * to carry the previous pointer between events. On release, isDrag and the ACTION_DOWN timestamp
 * decide whether the gesture was a drag or a click. A repeating alpha animator keeps the view
 * fully opaque while touched and dims it to 0.5 after an idle delay; alpha() reinstalls the
 * dimming one. Screen sizes are read once, during construction.
 */
package com.telrotia.a452wan.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.lang.reflect.Method;

/**
 * FloatActionButton 悬浮球，可随意拖动,缺省贴边功能
 */
public class DragFloatActionButton extends AppCompatImageView {
    /**
     * Raw screen coordinates of the previous touch event; each MOVE moves the view by the
     * difference.
     */
    private int lastX;
    private int lastY;
    private int screenWidth;
    private int screenWidthHalf;
    private int screenHeight;
    private int statusHeight;
    /**
     * Read at construction but only written to the log.
     */
    private int virtualHeight;
    private ObjectAnimator objectAnimator;
    /**
     * Set by any MOVE event, however small. The short-press check on ACTION_UP can clear it again.
     */
    private boolean isDrag;
    /**
     * Time of the last ACTION_DOWN, used to treat very short presses as clicks.
     */
    private long time = 0;
    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gets the full physical display height through a reflective call to Display.getRealMetrics
     * and subtracts the height usable by apps. For example, 2340 real minus 2214 usable gives 126.
     * Returns 0 if the reflective call throws.
     */
    public static int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    View.OnClickListener onClickListener;
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is kept here instead of being passed to super, so the view's built-in click
        // handling never fires it; only onTouchEvent calls it.
        onClickListener = l;
    }

    @SuppressLint("ResourceAsColor")
    private void init() {
        screenWidth = ScreenUtils.getScreenWidth();

        screenWidthHalf = screenWidth / 2;

        screenHeight = ScreenUtils.getScreenHeight();
        statusHeight = BarUtils.getStatusBarHeight();
        virtualHeight = getVirtualBarHeigh(getContext());

        // Start and end values are both 0.5, so after the 2500 ms delay alpha is simply set to 0.5
        // and held there by the endless repeats.
        objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 0.5f);
        objectAnimator.setDuration(300);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setStartDelay(2500);
        objectAnimator.start();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // ACTION_MASK strips the pointer-index bits so multi-touch events still match the cases
        // below.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // While touched, alpha is held at full opacity; the earlier endless animator stops.
                objectAnimator.cancel();
                objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 1f);
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.start();
                time = System.currentTimeMillis();
                isDrag = false;
                // Stops parent views from taking over the gesture, for example a scrolling
                // container that would otherwise grab the MOVE events.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                Log.e("down---->","getX="+getX()+"；screenWidthHalf="+screenWidthHalf);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isDrag = true;
                //计算移动的距离
                int offX = x - lastX;
                int offY = y - lastY;
                // 两点之间的距离s=√((X1-X2)²+(Y1-Y2)²)，
                int distance = (int) Math.sqrt(offX*offX + offY*offY);
                Log.e("distance---->", ""+distance);
                // New position = current position + finger delta. For example, getX 100 with offX
                // 30 gives 130.
                float moveX = offX + this.getX();
                float moveY = offY + this.getY();
                // Horizontal clamp to [0, screenWidth - width]. For example, with screenWidth 1080
                // and width 150, moveX is capped at 930.
                if (moveX < 0) {
                    moveX = 0;
                } else if (moveX > screenWidth - this.getWidth()) {
                    moveX = screenWidth - this.getWidth();
                }
                if (moveY < 0) {
                    moveY = 0;
                }
                // The bottom limit also removes the status bar height. For example, 1920 - 72 -
                // 150 caps moveY at 1698.
                if (moveY > screenHeight - statusHeight - this.getHeight()) {
                    moveY = screenHeight - statusHeight - this.getHeight();
                }
                this.setX(moveX);
                this.setY(moveY);
                lastX = x;
                lastY = y;
                Log.e("move---->","getX="+this.getX()+"；screenWidthHalf="+screenWidthHalf+" " +isDrag +
                        "  statusHeight="+statusHeight+" virtualHeight"+virtualHeight+" screenHeight"+screenHeight+"  getHeight="+this.getHeight()+" y"+moveY
                );
                break;
            }
            case MotionEvent.ACTION_UP: {

                if (isDrag) {
                    setPressed(false);
                    Log.e("ACTION_UP---->", "getX=" + getX() + "；screenWidthHalf=" + screenWidthHalf);
                    // The side is chosen by the finger's raw x at release, not by the view's
                    // centre. The right branch animates by the remaining distance to the right
                    // edge; the left branch animates x to 0.
                    if (x >= screenWidthHalf) {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).
                                xBy(screenWidth - getWidth() - this.getX()).start();
                        alpha();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0).
                                setDuration(500);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.start();
                        alpha();
                    }

                }
                // A press shorter than 90 ms counts as a click even if MOVE events arrived. Any
                // snap animation already started keeps running.
                if (System.currentTimeMillis() - time < 90) {
                    isDrag = false;
                }
                // alpha() restarts the idle dimming, and the stored listener receives the click.
                if (!isDrag) {
                    alpha();
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                }

                break;
            }
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    private void toRight() {
    }
    /**
     * Cancels the current animator, including the full-opacity one started on ACTION_DOWN. It then
     * starts a constant-0.5 animator after 2000 ms, so the view stays opaque until that delay
     * passes.
     */
    private void alpha(){
        objectAnimator.cancel();
        objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 0.5f);
        objectAnimator.setDuration(300);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setStartDelay(2000);
        objectAnimator.start();
    }

}
