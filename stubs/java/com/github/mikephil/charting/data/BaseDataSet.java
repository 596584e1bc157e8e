// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// a labelled list of entries and the colours and value texts they are drawn with.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Values set here are only stored; nothing formats or colours an entry from them.
 */
public abstract class BaseDataSet<T extends Entry> {
    protected final List<T> mEntries;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    private int mValueTextColor;
    private float mValueTextSize = 17f;
    private Typeface mValueTypeface;
    private ValueFormatter mValueFormatter;

    public BaseDataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    /**
     * Kept as given, while MPAndroidChart converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
