// Stand-in for the wheel picker library (com.itheima.wheelpicker), which no registry here serves; its
// R class stays the checked-in one and is not read here. The same kind of wheel as the wheel view
// stand-in, which it reuses: only a drag or fling reports the item it settles on to
// OnItemSelectedListener; setting data or the position from code reports nothing.
package com.itheima.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

public class WheelPicker extends WheelView<Object> {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelectedItemPosition(int position) {
        moveToPosition(position);
    }

    public void setItemTextSize(int size) {
        mPaint.setTextSize(size);
        measureItemHeight();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener((wheelView, data, position) -> listener.onItemSelected(this, data, position));
    }
}
