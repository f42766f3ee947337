/*
 * Draws each day of a single-week strip. Every day number is drawn with the scheme text paint,
 * whatever its scheme or selection state. A diagonal strike line crosses the days the library's
 * intercept check rejects. The constructor builds several paints sharing one typeface loaded from
 * the app's assets, and onPreviewHook sizes radii from the cell dimensions.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.WeekView;

import java.util.Calendar;

public class SingleWeekView extends WeekView {

    private Paint mRingPaint = new Paint();
    private Paint mNormalPaint= new Paint();
    private Paint mSelectRingPaint = new Paint();
    private Paint circlePaint = new Paint();
    private int mRadius;
    private Paint mDisablePaint = new Paint();
    private int mRingRadius;
    private int mTodayRadius;

    private boolean isSearch = false;
    boolean isStart = false;
    boolean isLast = false;
    private int currentMonth;

    public SingleWeekView(Context context) {
        super(context);
        //兼容硬件加速无效的代码
        Log.e("3231231", "SingleWeekView: " );
        // Each setLayerType call replaces the previous setting, so this second call's paint is the
        // one left in effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mSchemePaint.getColor());
        // Loads the typeface once and shares it with the ring, select-ring and normal paints.
        // Typeface.createFromAsset throws if the asset cannot be read, so construction fails
        // without it.
        Typeface typeface= Typeface.createFromAsset(context.getAssets(),
                "fonts/BEBAS___.ttf");
        mRingPaint.setTypeface(typeface);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));

        //外框画笔
        mSelectRingPaint.setAntiAlias(true);
        mSelectRingPaint.setTypeface(typeface);
        mSelectRingPaint.setStyle(Paint.Style.STROKE);
        mSelectRingPaint.setStrokeWidth(dipToPx(context, 3));

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setPathEffect(new DashPathEffect(new float[]{14, 6}, 0));//设置虚线的间隔和点的长度
        circlePaint.setStrokeWidth(dipToPx(context, 2));
        circlePaint.setColor(Color.parseColor("#ffffff"));

        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setStrokeWidth(1f);
        mNormalPaint.setTypeface(typeface);


        // mH is 18dp in pixels; onDrawText insets the strike line by this amount from each cell
        // edge.
        mH = dipToPx(context, 18);

        // Converts the 0-based Calendar.MONTH to 1..12.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
        isSearch = false;

    }

    private int mH;

    @Override
    protected void onPreviewHook() {
        // Same sizing as the month view: a 60px smaller side gives radii 21, 25 and 26 after
        // truncation.
        mRadius = (int) (Math.min(mItemWidth, mItemHeight) / 5.5 * 2);
        mRingRadius = (int) (Math.min(mItemWidth, mItemHeight) / 4.8 * 2);
        mTodayRadius = (int) (Math.min(mItemWidth, mItemHeight) / 4.5 * 2);
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x) {

    }



    /**
     * 绘制文本
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  hasScheme 非标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        Log.e("3231231", "onDrawText: 11111" );
        // A week view is one row, so the baseline and centre carry no y offset; only x moves from
        // cell to cell.
        float baselineY = mTextBaseLine - dipToPx(getContext(),1);
        int cY = mItemHeight / 2;
        int cx = x + mItemWidth / 2;

        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        // The number is drawn whatever hasScheme or isSelected say. This class never sets the
        // colour of mSchemeTextPaint.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSchemeTextPaint);

        // Rejected days get a line from top-left to bottom-right, inset mH on each side. With mH
        // at 36px and a 100x90 cell, it runs from (x+36, 36) to (x+64, 54).
        if (onCalendarIntercept(calendar)) {
            canvas.drawLine(x + mH, mH, x + mItemWidth - mH, mItemHeight - mH, mDisablePaint);
        }
    }

    /**
     * Same rule as SingleMonthView.getDaysOfMonth: 1-based month, Gregorian leap years, and 0 for
     * any month outside 1..12.
     */
    public static int getDaysOfMonth(int year, int month) {
        int day = 0;
        boolean leapYear = false;
        leapYear = year % 4 == 0 && year % 100 != 0;
        if (year % 400 == 0) leapYear = true;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                day = leapYear ? 29 : 28;
                break;
            default:
                day = 0;
                break;
        }
        return day;
    }

    /**
     * 绘制选择的日历
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @return true 则绘制onDrawSelected， 否则不绘制
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, boolean hasScheme) {
        // Draws no selection graphic, so a selected day looks the same as the others here.
        return true;
    }

    private static int dipToPx(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 18dp at density 3 is 54 + 0.5,
        // which gives 54px.
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5F);
    }

}
