/*
 * Tests MainActivity's history page and the TimeSelectActivity range picker against records saved
 * straight into the default Realm. save writes a HeartRateEntity at noon a given number of days
 * ago, scored 60 plus those days, so a list read back by scores, such as "63,60", names the rows
 * by their age. The list shows only records inside the range kept under select_start_time and
 * select_end_time in PreferenceUtil, in a time order that two tabs flip. Rows can be deleted one
 * at a time or all at once. CommonUtil's day helpers are checked on fixed dates.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.fragment.HistoryFragment;
import com.selverio.pgf.ldzg.util.CommonUtil;
import com.selverio.pgf.ldzg.view.SelectTimeView;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HistoryTest {

    /**
     * Uses the yyyy-MM-dd pattern the date labels are compared against, in the default time zone,
     * so expected text can be built from noon().
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    private Application app;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
    }

    /** Noon, daysAgo days before today. */
    private static long noon(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The day shift comes after the time is set, and noon keeps the timestamp well clear of
        // midnight, so the formatted day is the intended one.
        calendar.add(Calendar.DATE, -daysAgo);
        return calendar.getTimeInMillis();
    }

    private String dayString(int daysAgo) {
        return day.format(new Date(noon(daysAgo)));
    }

    /** Saves a record as DetectActivity does; the score is 60 + days ago, to know the rows. */
    private static void save(int daysAgo, int state) {
        // Realm objects can only be created inside a transaction; the other fields are fixed, so
        // only time, score and state differ between records.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setDateTime(noon(daysAgo));
        entity.setScore(60 + daysAgo);
        entity.setState(state);
        entity.setAge(30);
        entity.setSex(2);
        entity.setWeight(60);
        entity.setHeight(165);
        entity.setBeats("[70,72]");
        entity.setChartData("[1,2,3]");
        realm.commitTransaction();
    }

    private static int stored() {
        return Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size();
    }

    private MainActivity openHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(600);
        // The history tab is tapped after 600 ms of looper time.
        AppHost.tap(main, "lnHistory");
        return main;
    }

    private static Fragment history(MainActivity main) {
        // The page is found by type among the attached fragments; if there is none, the test
        // fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no history page");
    }

    private static View find(View root, String id) {
        // Resolves the id by name in the app package; the result is null when the root has no such
        // view.
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static void click(View root, String id) {
        find(root, id).performClick();
        // Each click is followed by 600 ms of looper time so list updates and dialogs settle.
        AppHost.idle(600);
    }

    private static RecyclerView list(MainActivity main) {
        return (RecyclerView) find(history(main).requireView(), "rvContent");
    }

    /** The listed scores, top to bottom. */
    private static String scores(MainActivity main) {
        RecyclerView list = list(main);
        StringBuilder scores = new StringBuilder();
        // A hidden list counts as no rows and gives "", which is how the empty state reads.
        if (list.getVisibility() != View.VISIBLE) {
            return "";
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scores are joined with commas in adapter order, e.g. rows scored 63 and 60 give
            // "63,60".
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            scores.append(scores.length() == 0 ? "" : ",").append(((TextView) find(row, "tvCount")).getText());
        }
        return scores.toString();
    }

    private static String text(Activity activity, String id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }

    @Test
    public void rangeChosenInTimeSelectLimitsHistory() {
        // Records 40, 10, 3 and 0 days old get scores 100, 70, 63 and 60, and the page opens with
        // all four, oldest first.
        for (int daysAgo : new int[]{40, 10, 3, 0}) {
            save(daysAgo, 1);
        }
        MainActivity main = openHistory();
        assertEquals("100,70,63,60", scores(main));

        click(history(main).requireView(), "tv_select");
        Activity select = AppHost.startNext(app);
        assertTrue(String.valueOf(select), select instanceof TimeSelectActivity);
        // the calendar pages back to the first record's month and no further
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(noon(40));
        // Three swipes to the right page back further than the one or two months that 40 days can
        // span, so the month label must stop at the month of the first record, built from its year
        // and month.
        for (int i = 0; i < 3; i++) {
            swipe(AppHost.find(select, "calendarView"), 10, 300);
        }
        assertEquals(first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月", text(select, "tv_month"));
        // the "last 7 days" chip: today and the six days before
        RecyclerView chips = (RecyclerView) AppHost.find(select, "rc_time_range");
        // Chip 0 is the last-7-days preset.
        chips.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.idle(300);
        assertEquals(dayString(6), text(select, "tv_start_time"));
        assertEquals(dayString(0), text(select, "tv_end_time"));
        AppHost.tap(select, "tv_confirm");
        assertTrue(select.isFinishing());

        // Only the 3- and 0-day records fall in the last 7 days, so 63 and 60 remain, and the
        // stored start is that first day's midnight.
        assertEquals("63,60", scores(main));
        assertEquals(CommonUtil.getTimeLong(true, dayString(6)), PreferenceUtil.getLong("select_start_time", 0));
    }

    @Test
    public void dayListDayBoundsAndPresetStartDays() {
        // getDays lists each day from start to end inclusive, across a leap-year February; equal
        // ends give one day and a start after the end gives none.
        assertEquals(Arrays.asList("2024-02-27", "2024-02-28", "2024-02-29", "2024-03-01"),
                CommonUtil.getDays("2024-02-27", "2024-03-01"));
        assertEquals(Collections.singletonList("2024-03-01"), CommonUtil.getDays("2024-03-01", "2024-03-01"));
        assertEquals(Collections.emptyList(), CommonUtil.getDays("2024-03-02", "2024-03-01"));

        Calendar midnight = Calendar.getInstance();
        midnight.clear();
        midnight.set(2024, Calendar.MARCH, 2);
        long start = CommonUtil.getTimeLong(true, "2024-03-02");
        long end = CommonUtil.getTimeLong(false, "2024-03-02");
        // getTimeLong(true) is the day's local midnight, and getTimeLong(false) is the last
        // millisecond before the next midnight.
        assertEquals(midnight.getTimeInMillis(), start);
        midnight.add(Calendar.DATE, 1);
        assertEquals(midnight.getTimeInMillis() - 1, end);

        // Presets 0, 1 and 3 give starts that make ranges of 7, 30 and 180 days counting both
        // ends, e.g. 2024-02-25 to 2024-03-02 is 7 days.
        assertEquals("2024-02-25", CommonUtil.getRangeStartTime("2024-03-02", 0));
        assertEquals("2024-02-02", CommonUtil.getRangeStartTime("2024-03-02", 1));
        assertEquals("2023-09-05", CommonUtil.getRangeStartTime("2024-03-02", 3));
    }

    @Test
    public void dateDialogsKeepStartBeforeEndAndEndNotPastToday() {
        Activity select = Robolectric.buildActivity(TimeSelectActivity.class).setup().get();
        AppHost.idle(300);
        // A start 20 days ago and an end 10 days ago make a valid range for the checks below.
        pickDate(select, "iv_select_start_time", dayString(20));
        assertEquals(dayString(20), text(select, "tv_start_time"));
        pickDate(select, "iv_select_end_time", dayString(10));
        assertEquals(dayString(10), text(select, "tv_end_time"));

        // a start after the end is refused, the dialog stays
        pickDate(select, "iv_select_start_time", dayString(5));
        // The refusal shows the start-after-end toast and keeps the earlier start.
        assertEquals(select.getString(R.string.toast_start_after_end), ShadowToast.getTextOfLatestToast());
        assertEquals(dayString(20), text(select, "tv_start_time"));
        AppHost.tap(select, "tvCancel");
        // Cancel closes the dialog, so the wheel view is gone.
        assertNull(AppHost.find(select, "selectTimeView"));

        // the wheels offer no day after today
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickDate(select, "iv_select_end_time", day.format(tomorrow.getTime()));
        // Asking for tomorrow must leave an end no later than today; yyyy-MM-dd strings compare in
        // date order.
        assertTrue(text(select, "tv_end_time").compareTo(dayString(0)) <= 0);

        // a range of past years offers every month
        AppHost.tap(select, "iv_select_start_time");
        SelectTimeView wheels = (SelectTimeView) AppHost.find(select, "selectTimeView");
        // With the years 2000 to 2010, today cuts off no month, so the month wheel holds all 12
        // and the picked time falls in the first year.
        wheels.setStartTimeAndEndTime(2000, 2010);
        assertEquals(12, wheels.month.size());
        assertTrue(wheels.getTime(), wheels.getTime().startsWith("2000-"));
    }

    private static void swipe(View view, float fromX, float toX) {
        // Down at fromX and up at toX 100 ms later on the same row, then 100 ms of idling so the
        // page turn settles.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 100, 0));
        AppHost.idle(100);
    }

    /** Opens a date dialog, turns the wheels to the date and taps sure. */
    private static void pickDate(Activity select, String opener, String date) {
        AppHost.tap(select, opener);
        ((SelectTimeView) AppHost.find(select, "selectTimeView")).setTime(date);
        AppHost.tap(select, "tvSure");
    }

    @Test
    public void sortTabsRowColoursAndRowOpensDetail() {
        // Ages 10, 3 and 0 days with states 2, 1 and 4 give scores 70, 63 and 60.
        save(10, 2);
        save(3, 1);
        save(0, 4);
        MainActivity main = openHistory();
        View page = history(main).requireView();
        assertEquals("70,63,60", scores(main));

        // tv_reverse flips the list to newest first and takes the white text colour, while
        // tv_sequence turns ff2455.
        click(page, "tv_reverse");
        assertEquals("60,63,70", scores(main));
        assertEquals(ContextCompat.getColor(app, R.color.color_ffffff_100), ((TextView) find(page, "tv_reverse")).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.color_ff2455_100), ((TextView) find(page, "tv_sequence")).getCurrentTextColor());
        // After reversing, row 0 is the newest record, the one saved with state 4, whose state
        // label and tv_ffa21b colour are checked.
        View newest = list(main).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("运动状态", ((TextView) find(newest, "tvState")).getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.tv_ffa21b), ((TextView) find(newest, "tvState")).getCurrentTextColor());
        click(page, "tv_sequence");
        assertEquals("70,63,60", scores(main));

        shadowOf(app).clearNextStartedActivities();
        // Back in time order, row 0 is the 10-day record, and tapping its rootView opens
        // DetailActivity with that record's dateTime as heartResult.
        list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootView).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(noon(10), detail.getLongExtra("heartResult", 0));
    }

    @Test
    public void swipeDeletesOneRowAndDeleteAllRemovesTheListedRecords() {
        for (int daysAgo : new int[]{40, 3, 2, 1}) {
            save(daysAgo, 1);
        }
        // A last-7-days range leaves out the 40-day record, so the list shows 63, 62 and 61.
        PreferenceUtil.put("select_start_time", CommonUtil.getTimeLong(true, dayString(6)));
        PreferenceUtil.put("select_end_time", CommonUtil.getTimeLong(false, dayString(0)));
        MainActivity main = openHistory();
        assertEquals("63,62,61", scores(main));

        // swipe the middle row open and tap its delete item: cancel keeps it, sure removes it
        deleteItem(main, 1).performClick();
        AppHost.tap(main, "tvCancel");
        assertEquals(4, stored());
        deleteItem(main, 1).performClick();
        AppHost.tap(main, "tvSure");
        assertEquals(3, stored());
        assertEquals("63,61", scores(main));

        // delete all asks, then removes only the listed records
        View page = history(main).requireView();
        click(page, "ivDelete");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Delete all removes the two listed records and keeps the 40-day one outside the range, so
        // one stays stored; the page then shows its empty view and hides the delete icon.
        ask.findViewById(R.id.tvDelete).performClick();
        AppHost.idle(300);
        assertEquals(1, stored());
        assertEquals(View.VISIBLE, find(page, "lnEmpty").getVisibility());
        assertEquals(View.GONE, find(page, "ivDelete").getVisibility());

        // a new measurement in the range lists again, with the delete-all icon back
        save(0, 1);
        // Posting event 3 through MainActivity makes the page reload from Realm.
        main.postEventBus(3, null);
        AppHost.idle(300);
        assertEquals("60", scores(main));
        assertEquals(View.VISIBLE, find(page, "ivDelete").getVisibility());
    }

    /** Opens the row's right menu as a swipe does and gives its delete item. */
    private static View deleteItem(MainActivity main, int position) {
        SwipeMenuLayout row = (SwipeMenuLayout) list(main).findViewHolderForAdapterPosition(position).itemView;
        // The menu opens with an animation, so 600 ms of looper time pass before its items are
        // read.
        row.smoothOpenRightMenu();
        AppHost.idle(600);
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // The first SwipeMenuView child that holds items is taken as the right menu, and its
            // first item as delete.
            if (child instanceof SwipeMenuView && ((ViewGroup) child).getChildCount() > 0) {
                return ((ViewGroup) child).getChildAt(0);
            }
        }
        throw new AssertionError("no delete item");
    }
}
