package com.valmerix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A LinearLayout whose click listener also hears taps on its children (an answer option's
 * WebView takes its touches for itself). Scrolls still reach the children.
 */
public class TapAwareLinearLayout extends LinearLayout {
    private final GestureDetector tapDetector;

    public TapAwareLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public TapAwareLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Seen here only while a child takes the touches: a tap on it clicks this layout, and the
        // child gets a cancel.
        return tapDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }
}
