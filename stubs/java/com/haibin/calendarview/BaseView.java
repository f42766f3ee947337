// Stand-in for the calendar view library (com.haibin.calendarview), which no registry here serves:
// what the month and week views share: the cell size, the text baseline and the paints the app's
// views draw with, and the hooks they override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public abstract class BaseView extends View {
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    CalendarView mParent;

    public BaseView(Context context) {
        super(context);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF00B966);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mSchemeTextPaint, mSelectTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
            p.setColor(0xFF333333);
        }
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
    }

    /** Sizes the cells for the current width, then lets the subclass adjust before drawing. */
    void prepare() {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mSchemeTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        onPreviewHook();
    }

    protected void onPreviewHook() {
    }

    /** True for days outside the range given to CalendarView.setRange. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return !mParent.isInRange(calendar);
    }
}
