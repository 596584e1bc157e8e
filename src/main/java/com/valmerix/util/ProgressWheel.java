/*
 * A view that draws a 90-degree arc in the primary colour. While it spins, each onDraw advances
 * the start angle by 8 degrees and requests the next animation frame. startSpinning and
 * stopSpinning only set the flag and invalidate. The loop ends on the first draw after the flag is
 * cleared, leaving the arc where it stopped.
 */
package com.valmerix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * A spinning arc shown while a list loads: startSpinning turns it, stopSpinning halts it.
 */
public class ProgressWheel extends View {
    private static final int DEGREES_PER_FRAME = 8;
    private static final int ARC_LENGTH = 90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private int startAngle;

    public ProgressWheel(@NonNull Context context) {
        this(context, null);
    }

    public ProgressWheel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 3 dp stroke; density converts dp to pixels.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        paint.setColor(getResources().getColor(R.color.colorPrimary, null));
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the full stroke width keeps the rounded ends inside the view, since half of
        // the stroke lies outside the arc's path.
        float inset = paint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, startAngle, ARC_LENGTH, false, paint);
        if (spinning) {
            // Wraps at 360, e.g. 352 + 8 gives 0, so a full turn takes 45 frames and the angle
            // never grows past one turn.
            startAngle = (startAngle + DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}
