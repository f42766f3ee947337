// Stand-in for the calendar view library (com.haibin.calendarview), which no registry here serves:
// draws one week, Sunday to Saturday, in a single row through the subclass hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    private final java.util.Calendar mStart = java.util.Calendar.getInstance();

    public WeekView(Context context) {
        super(context);
    }

    /** Shows the week that holds the first day of the given month. */
    void setWeekOf(int year, int month) {
        mStart.clear();
        mStart.set(year, month - 1, 1);
        // Steps back to the Sunday of that week: a month whose first day has DAY_OF_WEEK 4 moves
        // back 3 days. Weeks here always start on Sunday, whereas the library lets the first
        // weekday be configured.
        mStart.add(java.util.Calendar.DAY_OF_MONTH, 1 - mStart.get(java.util.Calendar.DAY_OF_WEEK));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        prepare();
        java.util.Calendar c = (java.util.Calendar) mStart.clone();
        for (int i = 0; i < 7; i++) {
            int x = i * mItemWidth;
            Calendar calendar = mParent.buildDay(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            boolean hasScheme = calendar.getScheme() != null;
            boolean isSelected = mParent.isSelected(calendar);
            boolean allowScheme = !isSelected || onDrawSelected(canvas, calendar, x, hasScheme);
            if (hasScheme && allowScheme) {
                if (calendar.getSchemeColor() != 0) mSchemePaint.setColor(calendar.getSchemeColor());
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
