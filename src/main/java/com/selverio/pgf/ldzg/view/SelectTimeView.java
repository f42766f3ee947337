/*
 * A year/month/day picker made of three WheelPickers, whose month and day lists are rebuilt as the
 * selection changes so that only valid dates appear. limitMode can restrict choices to dates up to
 * today (1) or from today (2). Construction reads XML attributes, then dataInit builds the year
 * range and selects today, then the wheel listeners are attached. A year change rebuilds the
 * months and then the days, and a month change rebuilds the days. The static defaultDay carries
 * the day index across rebuilds and across all instances. getTime returns zero-padded yyyy-MM-dd,
 * and setTime accepts the same shape.
 */
package com.selverio.pgf.ldzg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.itheima.wheelpicker.WheelPicker;
import com.selverio.pgf.ldzg.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectTimeView extends LinearLayout {
    /**
     * Entries are unpadded decimal strings such as "1" to "12", and every comparison converts ints
     * with + "" to match them.
     */
    public List<String> year;
    public List<String> month;
    public List<String> day;
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;

    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker dayPicker;
    /**
     * 0 means no limit, 1 allows nothing after today, and 2 allows nothing before today. Any other
     * value behaves like 0 in the month and day switches.
     */
    private int limitMode = 0;
    public static SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");

    //设置今天的时间
    public int todayYear;
    public int todayMonth;
    public int todayDay;

    //设置年份的区间时间
    private int startYear = 1900;
    private int endYear = 2100;

    //月份的转换
    public static SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
    /**
     * The index into the day list, not a day number. Being static, one value is shared by every
     * SelectTimeView.
     */
    public static int defaultDay;


    //日份的转换
    public static SimpleDateFormat sdfDay = new SimpleDateFormat("dd");

    public SelectTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_select_time, this);

        yearPicker = findViewById(R.id.whellpicker_one);
        monthPicker = findViewById(R.id.whellpicker_two);
        dayPicker = findViewById(R.id.whellpicker_threed);

        // limitMode has to be read from the attributes before dataInit, because the year, month
        // and day ranges depend on it.
        dealAttrs(context, attrs);
        dataInit();
        setWheelListeners();
    }

    private void dealAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectTimeView);
        limitMode = ta.getInt(R.styleable.SelectTimeView_stv_mode, 0);
        String typefaceName = ta.getString(R.styleable.SelectTimeView_stv_typeface);

        if (typefaceName != null) {
            Typeface typeface = Typeface.create(typefaceName, Typeface.NORMAL);
            yearPicker.setTypeface(typeface);
            monthPicker.setTypeface(typeface);
            dayPicker.setTypeface(typeface);
        }

        // Colors are read as resource ids, so the attributes need color references. The text size
        // default of 12 is in raw pixels.
        int textColor = ta.getResourceId(R.styleable.SelectTimeView_stv_text_color, R.color.color_000000_40);
        int textSelectColor = ta.getResourceId(R.styleable.SelectTimeView_stv_selected_text_color, R.color.color_000000_100);
        int textSize = ta.getDimensionPixelSize(R.styleable.SelectTimeView_stv_text_size, 12);
        boolean cyclic = ta.getBoolean(R.styleable.SelectTimeView_stv_cyclic, false);

        yearPicker.setItemTextSize(textSize);
        monthPicker.setItemTextSize(textSize);
        dayPicker.setItemTextSize(textSize);

        monthPicker.setCyclic(cyclic);
        yearPicker.setCyclic(cyclic);
        dayPicker.setCyclic(cyclic);


        yearPicker.setItemTextColor(context.getResources().getColor(textColor));
        monthPicker.setItemTextColor(context.getResources().getColor(textColor));
        dayPicker.setItemTextColor(context.getResources().getColor(textColor));

        yearPicker.setSelectedItemTextColor(context.getResources().getColor(textSelectColor));
        monthPicker.setSelectedItemTextColor(context.getResources().getColor(textSelectColor));
        dayPicker.setSelectedItemTextColor(context.getResources().getColor(textSelectColor));


        ta.recycle();

    }


    private void setWheelListeners() {
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Months are rebuilt before days because initDays reads selectedMonth, which
                // initMonths may change.
                selectedYear = year.get(position);
                initMonths();
                initDays();
            }
        });

        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedMonth = month.get(position);
                initDays();
            }
        });

        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedDay = day.get(position);
                // Saved so that the next day rebuild tries to keep the same position.
                defaultDay = position;
            }
        });
    }


    /**
     * 初始化可选月份
     */
    private void initMonths() {

        month = new ArrayList<>();
        // Only today's year is limited. For example, with today in May, mode 1 gives months 1–5
        // and mode 2 gives 5–12.
        if (selectedYear.equals(todayYear + "") && limitMode != 0) {
            switch (limitMode) {
                case 1:
                    for (int i = 1; i < todayMonth + 1; i++) {
                        month.add(i + "");
                    }
                    break;
                case 2:
                    for (int i = todayMonth; i < 13; i++) {
                        month.add(i + "");
                    }
                    break;
                default:
                    for (int i = 1; i < 13; i++) {
                        month.add(i + "");
                    }
                    break;
            }
        } else {
            for (int i = 1; i < 13; i++) {
                month.add(i + "");
            }
        }


        monthPicker.setData(month);
        String oldMonth = selectedMonth;
        // A limited list falls back to its first entry. The loop below then restores the old month
        // if it is still listed. For example, in mode 2 with the old month "3" and the list 5–12,
        // the selection becomes "5".
        if (month.size() != 12) {
            selectedMonth = month.get(0);
            monthPicker.setSelectedItemPosition(0);
        }
        for (int i = 0; i < month.size(); i++) {
            if (month.get(i).equals(oldMonth)) {
                selectedMonth = oldMonth;
                monthPicker.setSelectedItemPosition(i);
                break;
            }
        }

    }

    /**
     * 初始化可选日期
     */
    private void initDays() {
        day = new ArrayList<>();
        // A day index past the month's length is pulled to the last day. For example, index 30
        // (day 31) moving to February 2023, which has 28 days, becomes 27.
        int monthDay = getDaysOfMonth(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
        if (defaultDay + 1 >= monthDay) {
            defaultDay = monthDay - 1;
        }
        // Only today's own month is limited. For example, with today on the 15th, mode 1 lists
        // 1–15 and mode 2 lists 15 to the month's end.
        if (selectedYear.equals(todayYear + "") && selectedMonth.equals(todayMonth + "")) {
            switch (limitMode) {
                case 1:
                    for (int i = 1; i < todayDay + 1; i++) {
                        day.add(i + "");
                    }
                    break;
                case 2:
                    for (int i = todayDay; i < monthDay + 1; i++) {
                        day.add(i + "");
                    }
                    break;
                default:
                    for (int i = 1; i < monthDay + 1; i++) {
                        day.add(i + "");
                    }
                    break;
            }
        } else {
            for (int i = 1; i < monthDay + 1; i++) {
                day.add(i + "");
            }
        }


        dayPicker.setData(day);

        // A second clamp, for limited lists shorter than the month. For example, in mode 2 with
        // today the 20th of a 30-day month, the list "20"–"30" has 11 entries, so index 14 becomes
        // 10, which is "30".
        if (defaultDay >= day.size()) defaultDay = day.size() - 1;
        selectedDay = day.get(defaultDay);
        dayPicker.setSelectedItemPosition(defaultDay);
    }

    /**
     * Selects today's year if it is in the list, otherwise the first year. It appends to the month
     * and day lists, which dataInit has just emptied.
     */
    private void setYearAndMonth() {

        //选择年
        yearPicker.setData(year);
        yearPicker.setSelectedItemPosition(0);
        selectedYear = year.get(0);
        for (int i = 0; i < year.size(); i++) {
            if (year.get(i).equals(todayYear + "")) {
                selectedYear = year.get(i);
                yearPicker.setSelectedItemPosition(i);
                break;
            }
        }

        //选择月
        if (selectedYear.equals(todayYear + "")) {
            switch (limitMode) {
                case 1:
                    for (int i = 1; i < todayMonth + 1; i++) {
                        month.add(i + "");
                    }
                    break;
                case 2:
                    for (int i = todayMonth; i < 13; i++) {
                        month.add(i + "");
                    }
                    break;
                default:
                    for (int i = 1; i < 13; i++) {
                        month.add(i + "");
                    }
                    break;
            }
        } else {
            for (int i = 1; i < 13; i++) {
                month.add(i + "");
            }
        }
        monthPicker.setData(month);
        monthPicker.setSelectedItemPosition(0);
        selectedMonth = month.get(0);
        for (int i = 0; i < month.size(); i++) {
            if (month.get(i).equals(todayMonth + "")) {
                selectedMonth = month.get(i);
                monthPicker.setSelectedItemPosition(i);
                break;
            }
        }

        //初始化默认天
        int monthDay = getDaysOfMonth(todayYear, todayMonth);
        switch (limitMode) {
            case 1:
                for (int i = 1; i < todayDay + 1; i++) {
                    day.add(i + "");
                }
                break;
            case 2:
                for (int i = todayDay; i < monthDay + 1; i++) {
                    day.add(i + "");
                }
                break;
            default:
                for (int i = 1; i < monthDay + 1; i++) {
                    day.add(i + "");
                }
                break;
        }

        dayPicker.setData(day);

        // The day wheel is only positioned when there is at least one day. The loop selects
        // today's day and sets defaultDay to its index.
        if (day == null || day.size() == 0) return;
        for (int i = 0; i < day.size(); i++) {
            if (day.get(i).equals(todayDay + "")) {
                selectedDay = day.get(i);
                defaultDay = i;
                dayPicker.setSelectedItemPosition(defaultDay);
                break;
            }
        }

    }

    /**
     * Rebuilds all three lists from scratch and reads today from the date formats. Mode 1 lowers
     * endYear to today's year and mode 2 raises startYear to it, when today falls in the range;
     * for example, today in 2024 with mode 1 gives 1900–2024.
     */
    private void dataInit() {
        year = new ArrayList<>();
        month = new ArrayList<>();
        day = new ArrayList<>();


        //初始化当前时间
        todayYear = Integer.parseInt(sdfYear.format(new Date()));
        todayMonth = Integer.parseInt(sdfMonth.format(new Date()));
        todayDay = Integer.parseInt(sdfDay.format(new Date()));

        //设置年时间区间
        switch (limitMode) {
            case 1:
                if (startYear <= todayYear && endYear > todayYear) {
                    endYear = todayYear;
                }
                break;
            case 2:
                if (endYear >= todayYear && startYear < todayYear) {
                    startYear = todayYear;
                }
                break;
            default:
                break;
        }
        Log.e("31321", "dataInit: " + startYear + "/" + endYear);
        for (int i = startYear; i <= endYear; i++) {
            year.add(i + "");
        }

        setYearAndMonth();
    }

    //获取月份天数
    public static int getDaysOfMonth(int year, int month) {
        // Gregorian leap rule: a year divisible by 4 is a leap year, except one divisible by 100,
        // unless it is also divisible by 400. So 2000 gives February 29 days, 1900 gives 28, and
        // 2024 gives 29. A month outside 1–12 returns 0.
        int day = 30;
        boolean leapYear = false;
        switch (year % 4) {
            case 0:
                leapYear = true;
                break;
            default:
                leapYear = false;
                break;
        }
        switch (year % 100) {
            case 0:
                leapYear = false;
                break;
            default:
                break;
        }
        if (year % 400 == 0) {
            leapYear = true;
        }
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
            case 2:
                day = 28;
                if (leapYear) {
                    day = 29;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            default:
                day = 0;
                break;
        }
        return day;
    }


    /**
     * 设置时间区间
     *
     * @param startYear
     * @param endYear
     */
    public void setStartTimeAndEndTime(int startYear, int endYear) {
        // A reversed range is ignored, and equal years are accepted. dataInit then rebuilds the
        // lists, and the current limit mode may narrow the range further.
        if (endYear < startYear) return;
        this.startYear = startYear;
        this.endYear = endYear;
        dataInit();
    }


    /**
     * 设置日历模式
     *
     * @param mode 0 没有限制  1 只能是以前  2只能是以后
     */
    public void setMode(int mode) {
        // The range goes back to 1900–2100 before the mode is applied, so a range set earlier with
        // setStartTimeAndEndTime is dropped.
        this.startYear = 1900;
        this.endYear = 2100;
        limitMode = mode;
        dataInit();

    }

    /**
     * Each part is padded to two digits; for example, 2024, 5 and 7 give "2024-05-07".
     */
    public String getTime() {
        return addZero(Integer.parseInt(selectedYear)) + "-" + addZero(Integer.parseInt(selectedMonth)) + "-" + addZero(Integer.parseInt(selectedDay));
    }

    private static String addZero(int n) {
        if (n < 10) return "0" + n;
        else return "" + n;
    }

    /**
     * Parts are compared after Integer.parseInt, so "2024-05-07" matches the list entries "5" and
     * "7". Empty input or a part count other than three returns without change, and a non-numeric
     * part throws NumberFormatException. A year that isn't listed leaves selectedYear as it was.
     */
    public void setTime(String time) {
        if (time.isEmpty()) return;
        String[] dateParts = time.split("-");
        if (dateParts.length != 3) return;
        if (year != null && year.size() != 0) {
            for (int i = 0; i < year.size(); i++) {
                if (year.get(i).equals(Integer.parseInt(dateParts[0]) + "")) {
                    selectedYear = year.get(i);
                    yearPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        //初始化 月
        initMonths();
        if (month != null && month.size() != 0) {
            for (int i = 0; i < month.size(); i++) {
                if (month.get(i).equals(Integer.parseInt(dateParts[1]) + "")) {
                    selectedMonth = month.get(i);
                    monthPicker.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        //初始化 天
        initDays();
        dayPicker.setData(day);
        if (day != null && day.size() != 0) {
            for (int i = 0; i < day.size(); i++) {
                if (day.get(i).equals(Integer.parseInt(dateParts[2]) + "")) {
                    selectedDay = day.get(i);
                    defaultDay = i;
                    dayPicker.setSelectedItemPosition(defaultDay);
                    break;
                }
            }
        }

        // If the requested day wasn't found, the index clamped by initDays stays selected.
        selectedDay = day.get(defaultDay);
        // Positions the wheel to match selectedDay, whether or not the requested day was found.
        dayPicker.setSelectedItemPosition(defaultDay);
    }
}
