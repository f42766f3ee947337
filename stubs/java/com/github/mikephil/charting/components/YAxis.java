// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here serves:
// a y axis; the chart sets its range from the data it shows (this stand-in draws no axis labels
// or lines).
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private float mAxisMinimum;
    private float mAxisMaximum;

    /** Sets the axis range to the data's, with a tenth of the span added above and below. */
    public void calculate(float dataMin, float dataMax) {
        float space = dataMax > dataMin ? (dataMax - dataMin) / 10f : 1f;
        mAxisMinimum = dataMin - space;
        mAxisMaximum = dataMax + space;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
