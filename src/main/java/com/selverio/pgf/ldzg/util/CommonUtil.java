/*
 * Static helpers shared across screens: a permission check, the member flag from SpUtil, zero
 * padding, toasts, reminder-frequency text, and date arithmetic on "yyyy-MM-dd" strings. Each date
 * helper builds its own SimpleDateFormat and parses in the default time zone. On a parse error it
 * prints the stack trace and returns a fallback: an empty list, 0, or the end date unchanged.
 */
package com.selverio.pgf.ldzg.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonUtil {

    /**
     * 检查权限
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array returns true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean getVip() {
        return SpUtil.getVip();
    }

    public static String addZero(int n) {
        // Pads single digits for display, e.g. 7 gives "07" and 12 gives "12".
        if (n < 10) return "0" + n;
        else return "" + n;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提醒频率的展示文字，例如 "每天"、"周一,周三"、"1日,15日"
     */
    public static String getFrequency(String frequency) {
        // Null or empty input returns "" before Gson runs. Beans whose type is not one of the
        // three cases below add nothing to the text.
        if (TextUtils.isEmpty(frequency)) return "";
        List<SaveFrequencyBean> beans = new Gson().fromJson(frequency, new TypeToken<List<SaveFrequencyBean>>() {
        }.getType());
        if (beans == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (SaveFrequencyBean bean : beans) {
            switch (bean.type) {
                case "everyday":
                    stringBuilder.append(bean.child);
                    stringBuilder.append(",");
                    break;
                case "week":
                    // Week entries drop the first character of child before it is appended.
                    stringBuilder.append(bean.child.substring(1));
                    stringBuilder.append(",");
                    break;
                case "month":
                    stringBuilder.append(bean.child);
                    stringBuilder.append(Utils.getApp().getString(R.string.day));
                    stringBuilder.append(",");
                    break;
            }
        }
        if (stringBuilder.length() == 0) return "";
        // Drops the single trailing comma: two everyday beans with children "a" and "b" build
        // "a,b," and return "a,b".
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * 开始到结束之间的每一天（含两端），格式 yyyy-MM-dd；开始晚于结束时为空
     */
    public static List<String> getDays(String startTime, String endTime) {
        List<String> days = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(start);
            // Both ends are included, so a start two days before the end yields three strings; a
            // start after the end yields an empty list.
            while (!calendar.getTime().after(end)) {
                days.add(sdf.format(calendar.getTime()));
                calendar.add(java.util.Calendar.DATE, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * Builds a calendar-view day marked with the given scheme color and label.
     */
    public static Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * isStart 为 true 时取当天 00:00:00.000，否则取当天 23:59:59.999
     */
    public static long getTimeLong(boolean isStart, String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(sdf.parse(time));
            // Parsing already gives local midnight, so only the end-of-day case sets fields; if
            // parsing fails, the method falls through to return 0.
            if (!isStart) {
                calendar.set(java.util.Calendar.HOUR_OF_DAY, 23);
                calendar.set(java.util.Calendar.MINUTE, 59);
                calendar.set(java.util.Calendar.SECOND, 59);
                calendar.set(java.util.Calendar.MILLISECOND, 999);
            }
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 最近7天、30天、90天、180天（range 0..3）的开始日期，含结束当天
     */
    public static String getRangeStartTime(String endTime, int range) {
        int[] dayCount = {7, 30, 90, 180};
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(sdf.parse(endTime));
            // Goes back one day less than the count so the end day is included, e.g. range 1 goes
            // back 29 days, giving 30 days in all. A range outside 0..3 throws
            // ArrayIndexOutOfBoundsException, which this catch does not handle.
            calendar.add(java.util.Calendar.DATE, -(dayCount[range] - 1));
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return endTime;
    }
}
