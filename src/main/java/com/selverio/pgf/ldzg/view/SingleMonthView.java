/*
 * Draws each day cell of a month grid. Days whose scheme string is non-empty get a red rounded
 * pill behind a white day number. Square half-rectangles are laid over the pill's ends so that
 * marked days next to each other in a row join into one band, and unmarked days get a dark number.
 * Radii are sized from the cell dimensions in onPreviewHook. All cell painting happens in
 * onDrawText, while onDrawScheme and onDrawSelected paint nothing. getDaysOfMonth tells onDrawText
 * where the month ends, so a band stops at the month's first and last day.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.haibin.calendarview.MonthView;

import java.util.Calendar;

public class SingleMonthView extends MonthView {

    private Paint mRingPaint = new Paint();
    private Paint mNormalPaint= new Paint();
    private Paint mSelectRingPaint = new Paint();
    private Paint circlePaint = new Paint();
    private int mRadius;
    private Paint mDisablePaint = new Paint();
    private int mRingRadius;
    private int mTodayRadius;
    private boolean isSearch = false;
    private int num = 0;
    private int currentMonth;

    public SingleMonthView(Context context) {
        super(context);
        //兼容硬件加速无效的代码
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // Each setLayerType call replaces the previous layer setting, so this second call's paint
        // is the one left in effect on the software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mRingPaint.setAntiAlias(true);
        // The ring copies the scheme paint's colour once here, so later changes to mSchemePaint do
        // not carry over to it.
        mRingPaint.setColor(mSchemePaint.getColor());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));

        //外框画笔
        mSelectRingPaint.setAntiAlias(true);
        mSelectRingPaint.setStyle(Paint.Style.STROKE);
        mSelectRingPaint.setColor(Color.parseColor("#ffffff"));
        mSelectRingPaint.setStrokeWidth(dipToPx(context, 3));

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setPathEffect(new DashPathEffect(new float[]{14, 6}, 0));//设置虚线的间隔和点的长度
        circlePaint.setStrokeWidth(dipToPx(context, 2));
        circlePaint.setColor(Color.parseColor("#ffffff"));

        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setStrokeWidth(1f);


        mH = dipToPx(context, 18);

        // Calendar.MONTH is 0-based, so adding 1 gives 1..12, the numbering getDaysOfMonth
        // expects.
        currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
        isSearch = false;

    }

    private int mH;

    @Override
    protected void onPreviewHook() {
        // Radii scale with the smaller cell side: for a 60px side, 60/5.5*2 truncates to 21,
        // 60/4.8*2 to 25 and 60/4.5*2 to 26.
        mRadius = (int) (Math.min(mItemWidth, mItemHeight) / 5.5 * 2);
        mRingRadius = (int) (Math.min(mItemWidth, mItemHeight) / 4.8 * 2);
        mTodayRadius = (int) (Math.min(mItemWidth, mItemHeight) / 4.5 * 2);
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {

    }

    boolean isStart = false;
    boolean isLast = false;

    /**
     * 绘制文本
     *
     * @param canvas      canvas
     * @param calendar    日历日历calendar
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   hasScheme 非标记的日期
     * @param isSelected  是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // Text baseline for this cell, raised 1dp; cx is the horizontal centre the day number is
        // drawn at.
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cY = y + mItemHeight / 2;
        int cx = x + mItemWidth / 2;

        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();

        String scheme = calendar.getScheme();

        // isStart and isLast mark the month's first and last day so that a band never reaches past
        // them; both are reassigned for every cell drawn.
        isStart = calendar.getDay() == 1;

        isLast = getDaysOfMonth(calendar.getYear(), calendar.getMonth()) == calendar.getDay();

        // A marked day gets a pill with end radius mItemHeight/2 filling the cell, inset 5dp top
        // and bottom. Square half-rectangles then cover one or both rounded ends so that the cell
        // meets its neighbours.
        if (!TextUtils.isEmpty(scheme)) {
            mSchemeTextPaint.setColor(Color.parseColor("#FF2955"));
            RectF rectF = new RectF(x, y + dipToPx(getContext(),5), x + mItemWidth, y + mItemHeight - dipToPx(getContext(),5));
            // A scheme containing "0" opens a band. Its right end is squared to meet the next cell
            // unless the cell is week 6 (the row end), is the month's last day, or the scheme is
            // exactly "00", which stays a lone pill.
            if (scheme.contains("0")) {
                canvas.drawRoundRect(rectF, mItemHeight / 2, mItemHeight / 2, mSchemeTextPaint);
                if (calendar.getWeek() != 6 && !isLast && !scheme.equals("00")) {
                    RectF right = new RectF(x + mItemWidth / 2, y + dipToPx(getContext(),5), x + mItemWidth, y + mItemHeight - dipToPx(getContext(),5));
                    canvas.drawRoundRect(right, 0, 0, mSchemeTextPaint);
                }
            } else if (scheme.contains("2")) {
                canvas.drawRoundRect(rectF, mItemHeight / 2, mItemHeight / 2, mSchemeTextPaint);

                if (calendar.getWeek() != 0 && !isStart) {
                    RectF left = new RectF(x, y + dipToPx(getContext(),5), x + mItemWidth / 2, y + mItemHeight - dipToPx(getContext(),5));
                    canvas.drawRoundRect(left, 0, 0, mSchemeTextPaint);
                }
            } else if (calendar.getWeek() == 0) {
                canvas.drawRoundRect(rectF, mItemHeight / 2, mItemHeight / 2, mSchemeTextPaint);

                if (!isLast) {
                    RectF right = new RectF(x + mItemWidth / 2, y + dipToPx(getContext(),5), x + mItemWidth, y + mItemHeight - dipToPx(getContext(),5));
                    canvas.drawRoundRect(right, 0, 0, mSchemeTextPaint);
                }
            } else if (calendar.getWeek() == 6) {
                canvas.drawRoundRect(rectF, mItemHeight / 2, mItemHeight / 2, mSchemeTextPaint);

                if (!isStart) {
                    RectF left = new RectF(x, y + dipToPx(getContext(),5), x + mItemWidth / 2, y + mItemHeight - dipToPx(getContext(),5));
                    canvas.drawRoundRect(left, 0, 0, mSchemeTextPaint);
                }
            } else {
                canvas.drawRoundRect(rectF, mItemHeight / 2, mItemHeight / 2, mSchemeTextPaint);

                if(isStart){
                    RectF right = new RectF(x + mItemWidth / 2, y + dipToPx(getContext(),5), x + mItemWidth, y + mItemHeight - dipToPx(getContext(),5));
                    canvas.drawRoundRect(right, 0, 0, mSchemeTextPaint);
                }else if(isLast){
                    RectF left = new RectF(x, y + dipToPx(getContext(),5), x + mItemWidth / 2, y + mItemHeight - dipToPx(getContext(),5));
                    canvas.drawRoundRect(left, 0, 0, mSchemeTextPaint);
                }else {
                    canvas.drawRoundRect(rectF, 0, 0, mSchemeTextPaint);

                }
            }

            // The same paint filled the shapes, so it is recoloured white for the number. Both
            // branches set its colour before drawing text because the colour carries over between
            // cells.
            mSchemeTextPaint.setColor(Color.parseColor("#ffffff"));
            canvas.drawText(String.valueOf(day), cx, baselineY, mSchemeTextPaint);

        } else {
            mSchemeTextPaint.setColor(Color.parseColor("#323232"));
            canvas.drawText(String.valueOf(day), cx, baselineY, mSchemeTextPaint);
        }
    }

    /**
     * Returns the day count for a 1-based month using the Gregorian leap rule. February gives 29
     * for 2024 and 2000 (the %400 override) but 28 for 1900. Months outside 1..12 give 0, which
     * leaves isLast false for every day.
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
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @return true 则绘制onDrawSelected， 否则不绘制
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws no selection graphic; the cell's look comes only from onDrawText.
        return true;
    }


    /**
     * Pads one-digit values to two characters: 5 gives "05", 12 gives "12".
     */
    private static String addZero(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }


    private static int dipToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 5dp at density 2.75 is
        // 13.75 + 0.5 = 14.25, which gives 14px.
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5F);
    }


}
