// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// the one data set a pie chart shows.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet mDataSet;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }
}
