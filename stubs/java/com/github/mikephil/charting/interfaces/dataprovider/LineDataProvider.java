// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here serves:
// the chart as seen by a fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
