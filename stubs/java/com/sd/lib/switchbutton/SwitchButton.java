// Stand-in for the switch button library (com.sd.lib.switchbutton), which no registry here serves:
// an on/off switch.
package com.sd.lib.switchbutton;

public interface SwitchButton {
    boolean isChecked();

    /**
     * Sets the state, moving the thumb with an animation when anim is true; the callback is told
     * only when notify is true and the state changed. Returns whether it changed.
     */
    boolean setChecked(boolean checked, boolean anim, boolean notify);

    void setOnCheckedChangeCallback(OnCheckedChangeCallback callback);

    interface OnCheckedChangeCallback {
        void onCheckedChanged(boolean checked, SwitchButton button);
    }
}
