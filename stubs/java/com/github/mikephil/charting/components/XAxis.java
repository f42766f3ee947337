// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here serves:
// the x axis (this stand-in draws no axis labels or lines).
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
