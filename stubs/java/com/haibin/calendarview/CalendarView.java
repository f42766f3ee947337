// Stand-in for the calendar view library (com.haibin.calendarview), which no registry here serves:
// shows one month of the range given by setRange (today's month first), pages months with a
// horizontal swipe and tells OnMonthChangeListener, and draws the days through the month view and
// week view classes named by the app:month_view and app:week_view attributes, with the marks given
// by setSchemeDate. The selected day is today. With no collapsing layout around it the week row
// stays hidden, following the first week of the shown month.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private final MonthView mMonthView;
    private final WeekView mWeekView;
    private final int mToday;
    private int mMinYear = 1900, mMinMonth = 1, mMinDay = 1;
    private int mMaxYear = 2099, mMaxMonth = 12, mMaxDay = 31;
    private int mYear;
    private int mMonth;
    private Map<String, Calendar> mSchemeDate = new HashMap<>();
    private OnMonthChangeListener mMonthChangeListener;
    private float mDownX;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        String weekViewClass = a.getString(R.styleable.CalendarView_week_view);
        a.recycle();
        mMonthView = (MonthView) newView(context, monthViewClass);
        mWeekView = (WeekView) newView(context, weekViewClass);
        mMonthView.mParent = this;
        mWeekView.mParent = this;
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWeekView.setVisibility(GONE);
        addView(mWeekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mToday = key(mYear, mMonth, today.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth();
    }

    private static BaseView newView(Context context, String className) {
        try {
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Limits the months that can be shown, and the days that are not intercepted, to this range. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinYear = minYear;
        mMinMonth = minYearMonth;
        mMinDay = minYearDay;
        mMaxYear = maxYear;
        mMaxMonth = maxYearMonth;
        mMaxDay = maxYearDay;
        if (mYear * 12 + mMonth < mMinYear * 12 + mMinMonth) {
            mYear = mMinYear;
            mMonth = mMinMonth;
        } else if (mYear * 12 + mMonth > mMaxYear * 12 + mMaxMonth) {
            mYear = mMaxYear;
            mMonth = mMaxMonth;
        }
        showMonth();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** Replaces all marks; keys are the days' Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        mSchemeDate = schemeDate;
        mMonthView.invalidate();
        mWeekView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (Math.abs(dx) > getWidth() / 6f) {
                    pageBy(dx < 0 ? 1 : -1);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves by step months (1 next, -1 previous) if that month lies in the range. */
    private void pageBy(int step) {
        int index = mYear * 12 + mMonth - 1 + step;
        if (index < mMinYear * 12 + mMinMonth - 1 || index > mMaxYear * 12 + mMaxMonth - 1) return;
        mYear = index / 12;
        mMonth = index % 12 + 1;
        showMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
    }

    private void showMonth() {
        mMonthView.setMonth(mYear, mMonth);
        mWeekView.setWeekOf(mYear, mMonth);
    }

    /** The day with its day of the week and, when one was given for it, its scheme. */
    Calendar buildDay(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        calendar.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        Calendar mark = mSchemeDate.get(calendar.toString());
        if (mark != null) {
            calendar.setScheme(mark.getScheme());
            calendar.setSchemeColor(mark.getSchemeColor());
        }
        return calendar;
    }

    boolean isSelected(Calendar calendar) {
        return key(calendar.getYear(), calendar.getMonth(), calendar.getDay()) == mToday;
    }

    boolean isInRange(Calendar calendar) {
        int day = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return day >= key(mMinYear, mMinMonth, mMinDay) && day <= key(mMaxYear, mMaxMonth, mMaxDay);
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }
}
