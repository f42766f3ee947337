/*
 * Writes reminders into the system calendar through the CalendarContract content provider, which
 * needs the calendar permissions granted. Events go into a local calendar owned by the account
 * described by the constants below. It is looked up first and created if absent. addCalendarEvent
 * inserts one five-minute event plus an alert reminder. deleteCalendarEvent, on its own thread,
 * reads a reminder from Realm by createTime and removes that calendar's events titled with the
 * reminder's name. While deletion runs, the "is_doing_calendar" preference is true.
 */
package com.selverio.pgf.ldzg.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历提醒的一些方法
 */

public class CalendarReminderUtils {



    /**
     * These values identify this class's calendar. Changing any of them means the existing
     * calendar is no longer found, and a new one is created on the next event.
     */
    private static String CALENDARS_NAME = "reminder";
    private static String CALENDARS_ACCOUNT_NAME = "REMINDER@reminder.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.reminder";
    private static String CALENDARS_DISPLAY_NAME = "REMINDER账户";

    /**
     * Returns the calendar id, or -1. After a successful insert the id is read back with a second
     * lookup instead of using the returned long.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否已经添加了日历账户
     */
    private static int checkCalendarAccount(Context context) {
        // Only the calendar of this class's own account counts, not any other calendar on the device.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDAR_URL), null,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                // With several matching calendars, only the first row's id is used.
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }


    /**
     * Creates a local calendar owned by the account constants, with owner access, visible and
     * synced, in the device's time zone.
     */
    private static long addCalendarAccount(Context context) {

        TimeZone timeZone = TimeZone.getDefault();

        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDAR_URL);
        // Inserting into the calendars table is only accepted from a sync adapter. The URI
        // therefore flags the caller as one and names the account.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // Returns the new row id, or -1 when the provider refuses the insert.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * StartTime is in epoch milliseconds. AdvanceTime is how many minutes before the start the
     * alert fires. Without a calendar id, or if the event insert fails, nothing is written.
     */
    public static void addCalendarEvent(Context context, String title, String description, long startTime, int advanceTime) {
        if (null == context) {
            return;
        }
        int calId = checkAndAddCalendarAccount(context); //获取日历账户的id
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return;
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        long start = calendar.getTime().getTime();
        // The event lasts five minutes. A start of 08:00 gives an end of 08:05, and with
        // advanceTime 10 the alert comes at 07:50.
        calendar.setTimeInMillis(start + 5 * 60 * 1000);
        long end = calendar.getTime().getTime();

        //添加日历事件
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); //这里是刚才查询的日历账户的ID
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1); //设置有闹钟提醒
        // The event time zone is fixed rather than taken from the device. DTSTART and DTEND stay
        // absolute epoch milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), event); //添加事件
        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        }

        //事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder row is linked to the event through the id parsed from the new event's URI.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        values.put(CalendarContract.Reminders.MINUTES, advanceTime);// 提前多少分钟有提醒
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), values);
    }

    /**
     * 删除日历事件
     */
    public static void deleteCalendarEvent(final Context context, final long createTime, final boolean isDelete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null == context) {
                    return;
                }
                // Raised before the Realm lookup and cleared on every exit. The early return below
                // clears it by hand because it lies outside the try block.
                PreferenceUtil.put("is_doing_calendar", true);
                Realm realm = Realm.getDefaultInstance();
                RemindTimeBean bean = realm.where(RemindTimeBean.class).equalTo("createTime", createTime).sort("createTime", Sort.DESCENDING).findFirst();
                if (bean == null || bean.getName() == null) {
                    realm.close();
                    PreferenceUtil.put("is_doing_calendar", false);
                    return;
                }
                // Only the events of this class's own calendar, so the user's events keep theirs.
                Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null,
                        CalendarContract.Events.CALENDAR_ID + " = ?", new String[]{String.valueOf(checkCalendarAccount(context))}, null);
                try {
                    if (eventCursor == null) //查询返回空值
                        return;
                    // With no events at all, no toast is shown. The flag is cleared at the end, in
                    // every case.
                    if (eventCursor.getCount() > 0) {
                        //遍历所有事件，找到title跟需要查询的title一样的项
                        try {
                            for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                                String title = eventCursor.getString(eventCursor.getColumnIndex("title"));
                                // Events are matched by title alone. Every event in this calendar
                                // with the reminder's name is deleted, whichever reminder created
                                // it, which covers all twelve months added by AlarmUtil.
                                if (!TextUtils.isEmpty(bean.getName()) &&
                                        bean.getName().equals(title)) {
                                    int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));  //取得id
                                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), id);
                                    context.getContentResolver().delete(deleteUri, null, null);
                                }
                            }
                            // The toast is shown on the main thread, so this thread ends and the
                            // cursor closes.
                            new Handler(Looper.getMainLooper()).post(() ->
                                    Toast.makeText(context, isDelete ? "删除成功！" : "取消成功！", Toast.LENGTH_SHORT).show());
                        } catch (Exception e) {
                            // An exception stops the loop, and the events not yet reached stay.
                            // The finally block still closes the cursor and Realm and clears the
                            // flag.
                            Log.e("assaf", "start11" + e.toString());
                            e.printStackTrace();
                        }

                    }
                } finally {
                    if (null != eventCursor) {
                        eventCursor.close();
                    }
                    realm.close();
                    PreferenceUtil.put("is_doing_calendar", false);
                }
            }
        }).start();

    }


    //事件URL
    private static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    //日历账户URL
    private static String CALENDAR_URL = "content://com.android.calendar/calendars";
    //日历提醒URL
    private static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";

}
