/*
 * Covers the reminder features under Robolectric. NewNoticeActivity picks a time and a daily,
 * weekly or monthly frequency and saves a RemindTimeBean to Realm. MainActivity shows the newest
 * reminder cards, and RemindDataActivity has a switch per reminder. AlarmUtil and
 * CalendarReminderUtils write and delete events in the calendar provider. Those writes run on
 * worker threads, so tests poll with waitUntil, idling the looper and sleeping between checks,
 * until the provider's row counts and the is_doing_calendar flag settle. eventStarts reads back
 * only events in the app's own calendar, so an event with the same title in another calendar is
 * never counted.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sd.lib.switchbutton.FSwitchButton;
import com.selverio.pgf.ldzg.entity.RemindTimeBean;
import com.selverio.pgf.ldzg.util.AlarmUtil;
import com.selverio.pgf.ldzg.util.CalendarReminderUtils;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.util.eventBus.MessageEvent;
import com.zyyoona7.wheel.WheelView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * The calendar provider tables, queried directly to count and read the rows the app writes.
     */
    private static final Uri CALENDARS = Uri.parse("content://com.android.calendar/calendars");
    private static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");
    private static final Uri REMINDERS = Uri.parse("content://com.android.calendar/reminders");
    /**
     * Monthly frequencies as stored JSON: day 1 at position 0 and day 28 at position 27, so
     * position is the day minus one.
     */
    private static final String MONTH_1 = "[{\"child\":\"1\",\"isSelect\":true,\"position\":0,\"type\":\"month\"}]";
    private static final String MONTH_28 = "[{\"child\":\"28\",\"isSelect\":true,\"position\":27,\"type\":\"month\"}]";
    private Application app;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void memberSetsWeeklyReminderWrittenToCalendar() {
        // Only members get past the upgrade dialog when saving.
        SpUtil.setVip(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 600 ms let the main screen finish loading before the settings tab is tapped.
        AppHost.idle(600);
        AppHost.tap(main, "lnSetting");
        AppHost.tap(main, "cardNotice");
        NewNoticeActivity notice = (NewNoticeActivity) AppHost.startNext(app);

        ((WheelView<?>) AppHost.find(notice, "wheelHourView")).setSelectedItemPosition(7);
        ((WheelView<?>) AppHost.find(notice, "wheelMinuteView")).setSelectedItemPosition(5);
        ((WheelView<?>) AppHost.find(notice, "wheelTypeView")).setSelectedItemPosition(1);
        // Hour position 7, minute position 5 and type 1 give 8:05 in the afternoon: saved as
        // "8:05" with moment 1, shown as "8:05 pm" and written at 20:05.
        AppHost.tap(notice, "cardFrequency");
        ((WheelView<?>) AppHost.find(notice, "wheelFrequencyView")).setSelectedItemPosition(1);
        AppHost.tap(notice, "ivSure");
        RecyclerView grid = (RecyclerView) AppHost.find(notice, "rvContent");
        // Frequency position 1 is weekly, so the grid has seven weekdays.
        assertEquals(7, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Clicked out of order, yet the label lists positions 0 and 2 in week order.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.tap(notice, "tvSure");
        assertEquals("周一,周三", ((TextView) AppHost.find(notice, "tvFrequency")).getText().toString());

        AppHost.tap(notice, "tvSaveFrequency");
        // Saving first shows a permission dialog; tvAllow asks for calendar permissions with
        // request code 123.
        AppHost.tap(notice, "tvAllow");
        assertEquals(123, shadowOf(notice).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(notice).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not answer the request on its own, so the permissions are granted and
        // the result is delivered by hand with all-granted codes.
        notice.onRequestPermissionsResult(123, asked, new int[asked.length]);
        AppHost.idle(600);
        assertTrue(notice.isFinishing());

        RealmResults<RemindTimeBean> saved = Realm.getDefaultInstance().where(RemindTimeBean.class).findAll();
        assertEquals(1, saved.size());
        RemindTimeBean bean = saved.get(0);
        assertFalse(bean.isExample());
        assertTrue(bean.isRemind());
        assertEquals("8:05", bean.getTime());
        assertEquals(1, bean.getMoment());
        // Every Monday and Wednesday of this month and the next eleven.
        int weekly = days(Calendar.MONDAY, Calendar.WEDNESDAY);
        waitUntil(() -> rows(REMINDERS) == weekly);
        List<Calendar> starts = eventStarts(bean.getName());
        assertEquals(weekly, starts.size());
        // Events and reminders counts match, so one reminder row is written per event and nothing
        // else is in the provider.
        assertEquals(weekly, rows(EVENTS));
        for (Calendar start : starts) {
            int day = start.get(Calendar.DAY_OF_WEEK);
            assertTrue(day == Calendar.MONDAY || day == Calendar.WEDNESDAY);
            assertEquals(20, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, start.get(Calendar.MINUTE));
        }
        assertEquals("8:05 pm", ((TextView) AppHost.find(main, "tv_time")).getText().toString());
        assertEquals("周一,周三", ((TextView) AppHost.find(main, "tv_frequency")).getText().toString());
        // With a single reminder the second card stays INVISIBLE.
        assertEquals(View.INVISIBLE, AppHost.find(main, "rtv_remind_2").getVisibility());
    }

    @Test
    public void detectTabSeedsExampleOnceAndShowsNewestTwoOrAddButton() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(600);
        // A second MainActivity on the same Realm must not seed the example again, so exactly one
        // bean remains.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle(600);
        RealmResults<RemindTimeBean> beans = Realm.getDefaultInstance().where(RemindTimeBean.class).findAll();
        assertEquals(1, beans.size());
        assertTrue(beans.get(0).isExample());
        assertFalse(beans.get(0).isRemind());
        assertEquals("10:10 am", ((TextView) AppHost.find(main, "tv_time")).getText().toString());
        assertEquals("每天", ((TextView) AppHost.find(main, "tv_frequency")).getText().toString());
        assertEquals(View.VISIBLE, AppHost.find(main, "iv_example").getVisibility());
        assertEquals(View.GONE, AppHost.find(main, "tv_add_remind_time").getVisibility());
        assertEquals(View.INVISIBLE, AppHost.find(main, "rtv_remind_2").getVisibility());
        FSwitchButton exampleSwitch = (FSwitchButton) AppHost.find(main, "sb_remind");
        assertFalse(exampleSwitch.isChecked());
        // The example's switch is off and disabled on the main screen.
        assertFalse(exampleSwitch.isEnabled());

        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(main, "srl_main");
        Activity list = AppHost.startNext(app);
        assertTrue(list instanceof RemindDataActivity);
        RecyclerView rows = (RecyclerView) AppHost.find(list, "rvRemind");
        assertEquals(1, rows.getAdapter().getItemCount());
        FSwitchButton listSwitch = (FSwitchButton) AppHost.find(list, "sb_remind");
        // Turning on the example from the list is refused: the switch stays off and the bean does
        // not change.
        listSwitch.performClick();
        AppHost.idle(600);
        assertFalse(listSwitch.isChecked());
        assertFalse(beans.get(0).isRemind());

        RemindTimeBean.saveToDatabase(Realm.getDefaultInstance(), "a", "7:00", 0, MONTH_1, true);
        // The 5 ms gap gives "b" a later createTime than "a", and cards are ordered by it.
        sleep(5);
        RemindTimeBean.saveToDatabase(Realm.getDefaultInstance(), "b", "9:15", 1, MONTH_28, true);
        // MessageEvent 2 makes the main screen reload its cards.
        EventBus.getDefault().post(new MessageEvent(2, null));
        AppHost.idle(100);
        // The newest reminder, "b" at 9:15 with moment 1, fills the first card.
        assertEquals("9:15 pm", ((TextView) AppHost.find(main, "tv_time")).getText().toString());
        View second = AppHost.find(main, "rtv_remind_2");
        assertEquals(View.VISIBLE, second.getVisibility());
        // The second card shows "a"'s month day; the older example is left out because only two
        // cards are shown.
        assertEquals("1日", ((TextView) second.findViewById(R.id.tv_frequency)).getText().toString());

        Realm.getDefaultInstance().where(RemindTimeBean.class).findAll().deleteAllFromRealm();
        // After every bean is deleted, MessageEvent 3 leaves only the add button.
        EventBus.getDefault().post(new MessageEvent(3, null));
        AppHost.idle(100);
        assertEquals(View.VISIBLE, AppHost.find(main, "tv_add_remind_time").getVisibility());
        assertEquals(View.INVISIBLE, AppHost.find(main, "rtv_remind_1").getVisibility());
        AppHost.tap(main, "tv_add_remind_time");
        assertTrue(AppHost.startNext(app) instanceof NewNoticeActivity);
    }

    @Test
    public void chooserSummarisesCancelsToLastChoiceAndSaveNeedsFrequency() {
        NewNoticeActivity notice = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        // Saving with no frequency is refused with a toast, before the upgrade dialog.
        AppHost.tap(notice, "tvSaveFrequency");
        assertEquals(app.getString(R.string.toast_select_frequency), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.find(notice, "tvUpdate"));

        AppHost.tap(notice, "cardFrequency");
        ((WheelView<?>) AppHost.find(notice, "wheelFrequencyView")).setSelectedItemPosition(2);
        AppHost.tap(notice, "ivSure");
        View choose = AppHost.find(notice, "clChoose");
        assertEquals(View.VISIBLE, choose.getVisibility());
        assertEquals(View.GONE, AppHost.find(notice, "tvResetFrequency").getVisibility());
        RecyclerView grid = (RecyclerView) AppHost.find(notice, "rvContent");
        assertEquals(28, grid.getAdapter().getItemCount());
        ShadowToast.reset();
        // Confirming with no day selected is refused, and the chooser stays open.
        AppHost.tap(notice, "tvSure");
        assertEquals(app.getString(R.string.toast_select_frequency), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, choose.getVisibility());
        grid.findViewHolderForAdapterPosition(14).itemView.performClick();
        // Days 15 and 1 are clicked in that order but listed by day: "1日,15日".
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.tap(notice, "tvSure");
        TextView frequency = (TextView) AppHost.find(notice, "tvFrequency");
        assertEquals("1日,15日", frequency.getText().toString());
        assertEquals(View.GONE, choose.getVisibility());

        AppHost.tap(notice, "cardFrequency");
        assertEquals(View.VISIBLE, choose.getVisibility());
        // Reopening after a monthly choice goes straight to adjusting the month days.
        assertEquals(app.getString(R.string.adjustment_month), ((TextView) AppHost.find(notice, "tvDialogType")).getText().toString());
        AppHost.idle(100);
        grid.findViewHolderForAdapterPosition(27).itemView.performClick();
        // Day 28 is selected and day 1 cleared, then cancelled; reopening and confirming gives
        // back the last confirmed "1日,15日".
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.tap(notice, "tvCancel");
        assertEquals(View.GONE, choose.getVisibility());
        AppHost.tap(notice, "cardFrequency");
        AppHost.tap(notice, "tvSure");
        assertEquals("1日,15日", frequency.getText().toString());

        AppHost.tap(notice, "cardFrequency");
        // Reset goes back to the frequency wheel, where position 0 is every day and closes the
        // chooser.
        AppHost.tap(notice, "tvResetFrequency");
        ((WheelView<?>) AppHost.find(notice, "wheelFrequencyView")).setSelectedItemPosition(0);
        AppHost.tap(notice, "ivSure");
        assertEquals("每天", frequency.getText().toString());
        assertEquals(View.GONE, choose.getVisibility());
    }

    @Test
    public void nonMemberSaveEndsAtProVipAndSavesNothing() {
        NewNoticeActivity notice = Robolectric.buildActivity(NewNoticeActivity.class).setup().get();
        AppHost.tap(notice, "cardFrequency");
        // The wheel's default choice is confirmed, so the save passes the frequency check and
        // reaches the upgrade dialog.
        AppHost.tap(notice, "ivSure");
        AppHost.tap(notice, "tvSaveFrequency");
        assertNotNull(AppHost.find(notice, "tvUpdate"));
        AppHost.tap(notice, "tvUpdate");
        Activity vip = AppHost.startNext(app);
        assertTrue(vip instanceof ProVipActivity);
        // The membership page is told it came from the reminder screen.
        assertEquals("new_notice", vip.getIntent().getStringExtra("analyze"));
        assertTrue(Realm.getDefaultInstance().where(RemindTimeBean.class).findAll().isEmpty());
        // Nothing reaches Realm or the calendar for a non-member.
        assertEquals(0, rows(EVENTS));
        assertFalse(notice.isFinishing());
    }

    @Test
    public void listSwitchesWriteAndDeleteOnlyTheirEventsAndWaitWhileBusy() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // The user's own calendar, with an event of the same title as reminder "a".
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "me@mail.example");
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example.sync");
        ContentValues event = new ContentValues();
        // The insert returns the new calendar's URI, and its id links the user's event to it.
        event.put(CalendarContract.Events.CALENDAR_ID, ContentUris.parseId(app.getContentResolver().insert(CALENDARS, calendar)));
        event.put(CalendarContract.Events.TITLE, "a");
        app.getContentResolver().insert(EVENTS, event);
        // Both beans start with reminding off, so the switches turn them on.
        RemindTimeBean.saveToDatabase(Realm.getDefaultInstance(), "a", "7:00", 0, MONTH_1, false);
        sleep(5);
        RemindTimeBean.saveToDatabase(Realm.getDefaultInstance(), "b", "9:15", 1, MONTH_28, false);
        RemindDataActivity list = Robolectric.buildActivity(RemindDataActivity.class).setup().get();
        AppHost.idle(100);
        RecyclerView rv = (RecyclerView) AppHost.find(list, "rvRemind");
        // The list shows newest first: position 0 is "b" and position 1 is "a".
        assertEquals(2, rv.getAdapter().getItemCount());

        toggle(rv, 1);
        // One month day over twelve months gives 12 reminder rows; the flag must also be cleared
        // before the next toggle.
        waitUntil(() -> rows(REMINDERS) == 12 && !PreferenceUtil.getBoolean("is_doing_calendar", true));
        toggle(rv, 0);
        waitUntil(() -> rows(REMINDERS) == 24 && !PreferenceUtil.getBoolean("is_doing_calendar", true));
        Calendar now = Calendar.getInstance();
        // Months are counted as year * 12 + month so that December and the following January are
        // consecutive.
        int month = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        List<Calendar> first = eventStarts("a");
        // Only the app calendar's "a" events are counted, so the user's event with the same title
        // is left out.
        assertEquals(12, first.size());
        for (Calendar start : first) {
            assertEquals(month++, start.get(Calendar.YEAR) * 12 + start.get(Calendar.MONTH));
            assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
            assertEquals(7, start.get(Calendar.HOUR_OF_DAY));
        }
        assertEquals(12, eventStarts("b").size());

        RemindTimeBean a = Realm.getDefaultInstance().where(RemindTimeBean.class).sort("createTime", Sort.ASCENDING).findFirst();
        assertTrue(a.isRemind());
        // A busy flag makes the switch refuse with a toast: it stays on and the bean keeps
        // reminding.
        PreferenceUtil.put("is_doing_calendar", true);
        FSwitchButton busy = toggle(rv, 1);
        assertTrue(ShadowToast.showedToast("正在处理数据中，请稍等！"));
        assertTrue(busy.isChecked());
        assertTrue(a.isRemind());
        PreferenceUtil.put("is_doing_calendar", false);

        assertFalse(toggle(rv, 1).isChecked());
        // 13 events remain: b's 12 plus the user's own "a", which the delete leaves alone.
        waitUntil(() -> rows(EVENTS) == 13 && !PreferenceUtil.getBoolean("is_doing_calendar", true));
        assertFalse(a.isRemind());
        assertEquals(0, eventStarts("a").size());
        assertEquals(12, eventStarts("b").size());
        assertEquals(13, rows(EVENTS));
    }

    @Test
    public void alarmUtilMonthLengthsEveryDayAndWorkersThatEnd() throws Exception {
        // getDaysOfMonth is private, so it is called by reflection with a year and a 1-based
        // month.
        Method daysOfMonth = AlarmUtil.class.getDeclaredMethod("getDaysOfMonth", int.class, int.class);
        daysOfMonth.setAccessible(true);
        // Leap rules: 2000 divides by 400 (29), 1900 by 100 but not by 400 (28), 2024 by 4 (29),
        // 2027 by none (28); month 13 gives 0.
        assertEquals(29, daysOfMonth.invoke(null, 2000, 2));
        assertEquals(28, daysOfMonth.invoke(null, 1900, 2));
        assertEquals(29, daysOfMonth.invoke(null, 2024, 2));
        assertEquals(28, daysOfMonth.invoke(null, 2027, 2));
        assertEquals(30, daysOfMonth.invoke(null, 2027, 4));
        assertEquals(31, daysOfMonth.invoke(null, 2027, 12));
        assertEquals(0, daysOfMonth.invoke(null, 2027, 13));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // The bean is saved with reminding on, and its frequency is every day.
        RemindTimeBean.saveToDatabase(Realm.getDefaultInstance(), "c", "9:30", 0,
                "[{\"child\":\"每天\",\"isSelect\":false,\"position\":0,\"type\":\"everyday\"}]", true);
        AlarmUtil.notifyByAlarm(app);
        Calendar today = Calendar.getInstance();
        // Today to the end of this month, then every day of the next eleven months.
        int expected = days() - today.get(Calendar.DAY_OF_MONTH) + 1;
        waitUntil(() -> rows(REMINDERS) == expected);
        List<Calendar> starts = eventStarts("c");
        assertEquals(expected, starts.size());
        // The first event is today's.
        assertEquals(today.get(Calendar.DAY_OF_YEAR), starts.get(0).get(Calendar.DAY_OF_YEAR));
        Set<Integer> dates = new HashSet<>();
        for (Calendar start : starts) {
            assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(30, start.get(Calendar.MINUTE));
            // year * 1000 + day of year is unique per date, since a day of year is at most 366, so
            // the set size shows there are no duplicate days.
            dates.add(start.get(Calendar.YEAR) * 1000 + start.get(Calendar.DAY_OF_YEAR));
        }
        assertEquals(expected, dates.size());

        // The workers end; their toasts come on the main thread.
        long id = Realm.getDefaultInstance().where(RemindTimeBean.class).findFirst().getCreateTime();
        CalendarReminderUtils.deleteCalendarEvent(app, id, true);
        // Both must hold: rows gone and no worker thread still running.
        waitUntil(() -> rows(EVENTS) == 0 && !calendarWorkers());
        assertFalse(calendarWorkers());
        // Idling runs the toasts the workers posted to the main thread.
        AppHost.idle(100);
        assertTrue(ShadowToast.showedToast("添加成功！"));
        assertTrue(ShadowToast.showedToast("删除成功！"));
    }

    @Test
    public void noticeAndListScreensCloseTheirRealm() {
        // Realm's global instance count is taken before both screens are opened and destroyed, and
        // must be back to the same value afterwards.
        int open = openRealms();
        Robolectric.buildActivity(NewNoticeActivity.class).setup().destroy();
        Robolectric.buildActivity(RemindDataActivity.class).setup().destroy();
        assertEquals(open, openRealms());
    }

    private static int openRealms() {
        return Realm.getGlobalInstanceCount(Realm.getDefaultConfiguration());
    }

    // Whether a thread still runs the calendar code of AlarmUtil or CalendarReminderUtils.
    private static boolean calendarWorkers() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // startsWith also matches nested and anonymous classes, whose names carry a $
                // suffix.
                if (frame.getClassName().startsWith(AlarmUtil.class.getName())
                        || frame.getClassName().startsWith(CalendarReminderUtils.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Days from the first of this month to the end of the eleventh month after it, all of them or
    // those on the given weekdays.
    private static int days(Integer... weekdays) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // The end is twelve months after the first of this month and is excluded.
        Calendar end = (Calendar) day.clone();
        end.add(Calendar.MONTH, 12);
        int count = 0;
        for (; day.before(end); day.add(Calendar.DATE, 1)) {
            // With no weekdays given, every day counts.
            if (weekdays.length == 0 || Arrays.asList(weekdays).contains(day.get(Calendar.DAY_OF_WEEK))) {
                count++;
            }
        }
        return count;
    }

    private FSwitchButton toggle(RecyclerView rv, int position) {
        // 600 ms let the list bind its rows before a holder is looked up.
        AppHost.idle(600);
        FSwitchButton button = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sb_remind);
        button.performClick();
        AppHost.idle(100);
        return button;
    }

    private int rows(Uri table) {
        // Null projection and selection read every column of every row; try-with-resources closes
        // the cursor.
        try (Cursor cursor = app.getContentResolver().query(table, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    // Events of the title in the app's own calendar.
    private List<Calendar> eventStarts(String title) {
        // Stays -1 when no calendar has this account type, so no event matches and an empty list
        // comes back.
        long own = -1;
        try (Cursor calendars = app.getContentResolver().query(CALENDARS, null, null, null, null)) {
            while (calendars.moveToNext()) {
                if ("com.android.reminder".equals(calendars.getString(calendars.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE)))) {
                    own = calendars.getLong(calendars.getColumnIndex(CalendarContract.Calendars._ID));
                }
            }
        }
        List<Calendar> starts = new ArrayList<>();
        try (Cursor events = app.getContentResolver().query(EVENTS, null, null, null, null)) {
            while (events.moveToNext()) {
                if (title.equals(events.getString(events.getColumnIndex(CalendarContract.Events.TITLE)))
                        && own == events.getLong(events.getColumnIndex(CalendarContract.Events.CALENDAR_ID))) {
                    Calendar start = Calendar.getInstance();
                    start.setTimeInMillis(events.getLong(events.getColumnIndex(CalendarContract.Events.DTSTART)));
                    starts.add(start);
                }
            }
        }
        return starts;
    }

    // The app writes and deletes calendar rows on its own worker threads.
    private void waitUntil(BooleanSupplier done) {
        // At most 500 rounds of 20 ms idle plus 20 ms sleep, about 20 seconds; a timeout returns
        // quietly and the following assertion fails instead.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            AppHost.idle(20);
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
