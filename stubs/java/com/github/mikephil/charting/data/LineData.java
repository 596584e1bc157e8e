// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// the line data sets one line chart shows.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }
}
