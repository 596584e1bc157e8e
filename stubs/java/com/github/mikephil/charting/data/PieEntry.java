// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// one slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }
}
