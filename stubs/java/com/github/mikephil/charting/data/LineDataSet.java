// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// a line's entries and how its line and circles look.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends BaseDataSet<Entry> {
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 8f;
    private int mCircleColor;
    private int mCircleHoleColor;
    private boolean mDrawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }
}
