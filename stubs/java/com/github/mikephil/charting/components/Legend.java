// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// the legend's placement and form settings.
package com.github.mikephil.charting.components;

/**
 * These settings are only stored and nothing reads them, unlike MPAndroidChart, which lays out the
 * legend's entries from the data sets' labels and colours.
 */
public class Legend extends ComponentBase {
    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;
    private float mFormToTextSpace = 5f;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setFormLineWidth(float size) {
        mFormLineWidth = size;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }
}
