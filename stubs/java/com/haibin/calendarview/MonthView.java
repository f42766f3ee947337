// Stand-in for the calendar view library (com.haibin.calendarview), which no registry here serves:
// draws the days of one month, a row per week starting on Sunday, each through the subclass hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    private int mYear;
    private int mMonth;
    private int mOffset;
    private int mDays;

    public MonthView(Context context) {
        super(context);
    }

    void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        mOffset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        mDays = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are only the weeks the month spans: a month starting with an offset of 3 and having
        // 31 days gives (3 + 31 + 6) / 7 = 5 rows. The library, by default, lays the month out as
        // a fixed six-row grid that also shows the neighbouring months' days. This stub neither
        // counts nor draws those days.
        int rows = (mOffset + mDays + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepare();
        for (int d = 1; d <= mDays; d++) {
            int index = mOffset + d - 1;
            int x = (index % 7) * mItemWidth;
            int y = (index / 7) * mItemHeight;
            Calendar calendar = mParent.buildDay(mYear, mMonth, d);
            boolean hasScheme = calendar.getScheme() != null;
            boolean isSelected = mParent.isSelected(calendar);
            boolean allowScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (hasScheme && allowScheme) {
                if (calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    /** Draws the selected day; true lets its scheme be drawn as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
