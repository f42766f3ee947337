// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here serves:
// the chart's description text (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
