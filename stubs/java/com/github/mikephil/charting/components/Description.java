// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }
}
