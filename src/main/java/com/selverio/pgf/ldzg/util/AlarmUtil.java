/*
 * Turns the stored reminder into a year of Android calendar events. notifyByAlarm reads a
 * RemindTimeBean from Realm on a new thread and parses its JSON frequency into SaveFrequencyBean
 * entries. It converts the time to a 24-hour hour and minute. The first entry's type then picks a
 * daily, weekly or monthly scheduler. Each scheduler walks twelve months from the current one. It
 * hands every date to CalendarReminderUtils.addCalendarEvent, directly or through saveTime. A
 * toast is posted to the main thread when scheduling finishes. The overload taking createTime also
 * raises the "is_doing_calendar" preference while it runs.
 */
package com.selverio.pgf.ldzg.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selverio.pgf.ldzg.R;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;
import com.selverio.pgf.ldzg.entity.SaveFrequencyBean;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;

/**
 * 闹钟工具类
 */

public class AlarmUtil {

    /**
     * Takes a 1-based month (1 to 12). Any other value falls through the switch and returns 0.
     */
    private static int getDaysOfMonth(int year, int month) {
        int days = 0;
        // Gregorian rule: for example 2024 is a leap year (divisible by 4 but not by 100), 1900 is
        // not, and 2000 is (divisible by 400).
        boolean isLeapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if (isLeapYear) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
        }
        return days;
    }

    //闹钟的起始日期根据每年的月份安排  和每天的点安排。
    // 这里安排一年12个月周期
    public static void notifyByAlarm(Context context) {
        // A Realm instance belongs to the thread that opened it, so it is opened inside the
        // worker. The finally block closes it, also on the early returns below.
        new Thread(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                Log.e("assaf", "start1");
                // With no id given, the reminder with the largest createTime, the most recently
                // created one, is scheduled.
                RemindTimeBean bean = realm.where(RemindTimeBean.class).sort("createTime", Sort.DESCENDING).findFirst();
                // A missing reminder, frequency, or empty list schedules nothing and shows no
                // toast.
                if (bean == null || bean.getFrequency() == null) return;
                Log.e("assaf", "start2" + bean.getFrequency());
                Gson gson = new Gson();
                List<SaveFrequencyBean> list =
                        gson.fromJson(bean.getFrequency(),
                                new TypeToken<List<SaveFrequencyBean>>() {
                                }.getType());
                if (list == null) return;
                if (list.size() == 0) return;
                Log.e("assaf", "start3");
                // The time is expected as "h:mm". times[0] is the hour and times[1] the minute.
                String[] times = bean.getTime().split(":");
                int hour = 0;
                // Moment 0 keeps the hour, and any other moment adds 12. For example "3:15" with
                // moment 1 gives hour 15, minute 15.
                if (bean.getMoment() == 0) {
                    hour = Integer.parseInt(times[0]);
                } else {
                    hour = Integer.parseInt(times[0]) + 12;
                }
                int minute = Integer.parseInt(times[1]);
                // Only the first entry's type chooses the schedule. For week and month, every
                // entry's child value is used. An unmatched type schedules nothing, yet the toast
                // below is still posted.
                switch (list.get(0).type) {
                    case "everyday":
                        notifyEveryDay(context, bean.getName(), hour, minute);
                        break;
                    case "week":
                        notifyWeek(context, bean.getName(), list, hour, minute);
                        break;
                    case "month":
                        notifyMonth(context, bean.getName(), list, hour, minute);
                        break;
                }

                Log.e("assaf", "end");


                // The toast is shown on the main thread, so this thread ends.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show());
            } finally {
                realm.close();
            }
        }).start();

    }
    /**
     * Same as the method above, but it picks the reminder with the given createTime, which serves
     * as its id.
     */
    public static void notifyByAlarm(Context context,long createTime) {
        new Thread(() -> {
            // The flag is set before any work and cleared in the finally block. It therefore stays
            // true for the whole run, early returns included.
            PreferenceUtil.put("is_doing_calendar", true);
            Realm realm = Realm.getDefaultInstance();
            try {
                Log.e("assaf", "start1");
                // The createTime filter selects the reminder to schedule. The sort and findFirst
                // then just take one match.
                RemindTimeBean bean = realm.where(RemindTimeBean.class).equalTo("createTime", createTime).sort("createTime", Sort.DESCENDING).findFirst();
                if (bean == null || bean.getFrequency() == null) return;
                Log.e("assaf", "start2" + bean.getFrequency());
                Gson gson = new Gson();
                List<SaveFrequencyBean> list =
                        gson.fromJson(bean.getFrequency(),
                                new TypeToken<List<SaveFrequencyBean>>() {
                                }.getType());
                if (list == null) return;
                if (list.size() == 0) return;
                Log.e("assaf", "start3");
                String[] times = bean.getTime().split(":");
                int hour = 0;
                if (bean.getMoment() == 0) {
                    hour = Integer.parseInt(times[0]);
                } else {
                    hour = Integer.parseInt(times[0]) + 12;
                }
                int minute = Integer.parseInt(times[1]);
                switch (list.get(0).type) {
                    case "everyday":
                        notifyEveryDay(context, bean.getName(), hour, minute);
                        break;
                    case "week":
                        notifyWeek(context, bean.getName(), list, hour, minute);
                        break;
                    case "month":
                        notifyMonth(context, bean.getName(), list, hour, minute);
                        break;
                }

                Log.e("assaf", "end");

                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show());
            } finally {
                realm.close();
                PreferenceUtil.put("is_doing_calendar", false);
            }
        }).start();

    }

    /**
     * Each entry's child is parsed as a day of the month and scheduled in every one of twelve
     * months, starting with the current one. Two entries give 24 events.
     */
    private static void notifyMonth(Context context, String name, List<SaveFrequencyBean> list, int hour, int minute) {
        // Calendar.MONTH is 0-based (0 = January), which is the form saveTime expects.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < 12; i++) {
            // When the month runs past December it wraps to the next year. Starting in November
            // (10), the passes use months 10 and 11, then 0 to 9 of the following year.
            if (month > 11) {
                year = year + 1;
                month = 0;
            }
            for (SaveFrequencyBean bean : list) {
                saveTime(context, name, year, month, Integer.valueOf(bean.child), hour, minute);
            }
            month++;
        }
    }

    /**
     * Each pass adds one event for every selected weekday of that month, at hour:minute.
     */
    private static void notifyWeek(Context context, String name, List<SaveFrequencyBean> list, int hour, int minute) {
        // The same description text that saveTime builds: the app name followed by the remind
        // string.
        String content = String.format("%s%s", context.getString(R.string.app_name), context.getString(R.string.remind));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 0; i < 12; i++) {
            if (month > 11) {
                year = year + 1;
                month = 0;
            }
            // The current month is walked from its first week, so occurrences earlier than today
            // are added too.
            for (SaveFrequencyBean bean : list) {
                // The first to the fifth such weekday of the month; a fifth one past the month's
                // end is left out.
                for (int week = 1; week <= 5; week++) {
                    // A fresh Calendar per occurrence keeps fields set for the previous week from
                    // leaking into this one. Seconds are zeroed, but milliseconds keep the current
                    // clock value.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek(bean.child));
                    calendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, week);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    // Reading MONTH makes the Calendar resolve the weekday-in-month fields. A
                    // fifth occurrence that does not exist resolves into the next month, and this
                    // check catches that.
                    if (calendar.get(Calendar.MONTH) == month) {
                        CalendarReminderUtils.addCalendarEvent(context, name, content, calendar.getTimeInMillis(), 10);
                    }
                }
            }
            month++;
        }
    }

    /**
     * The first month runs from today to its last day. On day 20 of a 31-day month that is 31 - 20
     * + 1 = 12 events. Each later month runs from its first day to its last.
     */
    private static void notifyEveryDay(Context context, String name, int hour, int minute) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 12; i++) {
            if (month > 11) {
                year = year + 1;
                month = 0;
            }
            // Today is included even if hour:minute has already passed today.
            if (i == 0) {
                // getDaysOfMonth expects a 1-based month, hence month + 1.
                for (int j = 0; j < getDaysOfMonth(year, month + 1) - day + 1; j++) {
                    saveTime(context, name, year, month, day + j, hour, minute);
                }
            } else {
                // Later months cover days 1 to the month's length, for example 29 in a leap-year
                // February.
                for (int j = 0; j < getDaysOfMonth(year, month + 1); j++) {
                    saveTime(context, name, year, month, j + 1, hour, minute);
                }
            }

            month++;
        }
    }

    /**
     * Month is 0-based and day 1-based. Every event gets a 10-minute advance alert through
     * addCalendarEvent.
     */
    private static void saveTime(Context context, String name, int year, int month, int day, int hour, int minute) {
        String content = String.format("%s%s", context.getString(R.string.app_name), context.getString(R.string.remind));
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        CalendarReminderUtils.addCalendarEvent(context, name, content, calendar.getTimeInMillis(), 10);
    }

    // 判断设备是24小时制还是12小时制
    private static boolean is24HourFormat(Context context) {
        // Reads the device's 12/24-hour system setting. A missing or empty value counts as
        // 12-hour, and only the exact value "24" gives true.
        String strTimeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        if (TextUtils.isEmpty(strTimeFormat)) {
            return false;
        } else {
            return strTimeFormat.equals("24");
        }
    }


    /**
     * Maps either the Chinese weekly label or the English three-letter abbreviation to the
     * matching Calendar weekday constant.
     */
    private static int dayOfWeek(String week) {
        int d;
        switch (week) {
            case "每周一":
            case "Mon":
                d = Calendar.MONDAY;
                break;
            case "每周二":
            case "Tue":
                d = Calendar.TUESDAY;
                break;
            case "每周三":
            case "Wed":
                d = Calendar.WEDNESDAY;
                break;
            case "每周四":
            case "Thu":
                d = Calendar.THURSDAY;
                break;
            case "每周五":
            case "Fri":
                d = Calendar.FRIDAY;
                break;
            case "每周六":
            case "Sat":
                d = Calendar.SATURDAY;
                break;
            case "每周日":
            case "Sun":
                d = Calendar.SUNDAY;
                break;
            // Any other label yields 0, which matches no Calendar weekday constant.
            default:
                d = 0;
                break;
        }
        return d;
    }
}
