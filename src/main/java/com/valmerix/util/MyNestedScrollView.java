/*
 * A NestedScrollView that stops intercepting a drag while the finger's total horizontal travel
 * since touch-down exceeds its vertical travel, leaving such drags to child views; all other
 * events go through NestedScrollView's normal interception.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    /**
     * Sums of absolute movement per axis since the last ACTION_DOWN; moving back adds to the sum
     * rather than cancelling, so zigzags count in full.
     */
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;
    private int edgeSlop;

    public MyNestedScrollView(Context context) {
        super(context);
        initEdgeSlop(context);
    }

    private void initEdgeSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // getAction is compared unmasked, so up, cancel and secondary-pointer events skip the
        // bookkeeping and go straight to super.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each gesture starts its totals from zero, so travel from an earlier gesture
                // cannot decide this one.
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                computeScroll();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();
                float deltaX = Math.abs(currentX - lastX);
                float deltaY = Math.abs(currentY - lastY);
                // Example: moves of (5, 2) then (3, 4) give totals 8 and 6, so both are left to
                // the children; a later move of (0, 5) makes the Y total 11, and super decides
                // again.
                totalDeltaX += deltaX;
                totalDeltaY += deltaY;
                lastX = currentX;
                lastY = currentY;
                // mostly horizontal drags are left to the children
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initEdgeSlop(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdgeSlop(context);

    }
}
