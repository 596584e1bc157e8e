/*
 * A WebView that acts as a nested scrolling child on the vertical axis. onTouchEvent offers each
 * drag delta to the scrolling parent before and after the WebView's own scroll, and the
 * nested-scrolling methods pass the bookkeeping to a NestedScrollingChildHelper. The WebView
 * receives copies of events shifted by nestedYOffset, the distance the view has moved in the
 * window during the gesture. This way its scrolling follows the finger rather than the view's
 * movement.
 */
package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {


    /**
     * Raw y of the previous event, corrected for window movement; each move measures its delta
     * from it.
     */
    private int lastY;
    /**
     * Reused out-arrays: after each dispatch, scrollOffset[1] holds how far the view moved in the
     * window and scrollConsumed[1] how much of the delta the parent took.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Sum of scrollOffset[1] over the current gesture; it is reset on ACTION_DOWN.
     */
    private int nestedYOffset;

    private NestedScrollingChildHelper childHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }


    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The helper must exist before the next line, because setNestedScrollingEnabled is
        // overridden to delegate to it; both shorter constructors chain here.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        // A copy is shifted, so the caller's event keeps its coordinates.
        MotionEvent trackedEvent = MotionEvent.obtain(event);

        final int action = MotionEventCompat.getActionMasked(trackedEvent);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }

        // y is read before the shift, so deltas use the raw position while the WebView gets the
        // shifted one.
        int y = (int) trackedEvent.getY();
        trackedEvent.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                returnValue = super.onTouchEvent(trackedEvent);
                lastY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: lastY 500 and y 470 give 30; if the parent
                // takes 20 in pre-scroll, 10 remain, and if the WebView then scrolls 4, the other
                // 6 go to the parent as unconsumed.
                int deltaY = lastY - y;

                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    // lastY is taken relative to the view's new window position, so the next delta
                    // leaves out the parent's movement.
                    lastY = y - scrollOffset[1];
                    trackedEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                int oldScrollY = getScrollY();
                returnValue = super.onTouchEvent(trackedEvent);
                // The WebView's own scroll is measured from getScrollY before and after the event,
                // not assumed from deltaY.
                int scrolledDeltaY = getScrollY() - oldScrollY;
                int unconsumedY = deltaY - scrolledDeltaY;

                if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset)) {
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                returnValue = super.onTouchEvent(trackedEvent);
                // Ends the nested scroll started on ACTION_DOWN, for both a normal lift and a
                // cancelled gesture.
                stopNestedScroll();
                break;
        }

        // For other actions, such as a second pointer going down, returnValue stays false and the
        // WebView never sees the event.
        return returnValue;
    }


    /**
     * Each nested-scrolling method below delegates to childHelper, which keeps track of the parent
     * found by startNestedScroll.
     */
    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void setNestedScrollingEnabled(boolean nestedScrollingEnabled) {
        childHelper.setNestedScrollingEnabled(nestedScrollingEnabled);
    }
}
