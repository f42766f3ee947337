// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here serves:
// the on/off switch every chart component has.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
