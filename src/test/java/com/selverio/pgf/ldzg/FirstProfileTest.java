/*
 * Drives the first-profile flow from SexActivity to AgeWeightActivity with Robolectric and checks
 * what the create button writes. startSex opens SexActivity with a measurement's results as
 * extras, and a sex tap stores the sex in SpUtil and launches AgeWeightActivity. Its create button
 * then saves a HeartRateEntity in the default Realm that combines those extras with the chosen
 * age, weight and height, and starts DetailActivity with the record's dateTime. setUp clears the
 * select-sex-age flag and BaseActivity's static click time, so each test starts with a fresh
 * guard.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.util.SpUtil;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * AgeWeightActivity guards its create button with System.currentTimeMillis(); instrumenting it
 * lets Robolectric answer that call with the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selverio.pgf.ldzg.AgeWeightActivity")
public class FirstProfileTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // Cleared here because the save sets it to true, as the first test asserts, and
        // preferences outlive a test.
        SpUtil.setSelectSexAge(false);
        // BaseActivity's 500 ms click guard is a static that outlives a test.
        Field lastClick = BaseActivity.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }


    @Test
    public void sexThenAgeWeightSavesTheMeasurementAndClosesTheMeasuringScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // DetectActivity is built first so the test can check that saving also finishes it; the
        // camera is granted before it is built.
        Activity detect = Robolectric.buildActivity(DetectActivity.class).setup().get();
        SexActivity sex = startSex();

        AppHost.tap(sex, "tvMale");
        assertEquals(1, SpUtil.getSex());
        // The sex tap starts AgeWeightActivity, and startNext builds it from that pending intent;
        // its pickers open on the male presets.
        AgeWeightActivity ageWeight = (AgeWeightActivity) AppHost.startNext(app);
        assertEquals("20", text(ageWeight, "tvAge"));
        assertEquals("65", text(ageWeight, "tvWeight"));
        assertEquals("170", text(ageWeight, "tvHeight"));

        // The looper's clock starts near 0, where the guard (last tap at 0) would still hold.
        AppHost.idle(1500);
        AppHost.tap(ageWeight, "tvCreateAnalyze");
        assertTrue(SpUtil.getSelectSexAge());
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The record is found by the dateTime that DetailActivity receives as heartResult, so this
        // checks both the stored row and the link to it.
        HeartRateEntity saved = Realm.getDefaultInstance().where(HeartRateEntity.class)
                .equalTo("dateTime", next.getLongExtra("heartResult", 0)).findFirst();
        // score, state, newState, beats and chartData come straight from the extras set in
        // startSex; sex, age, weight and height come from the tap and the presets.
        assertEquals(74, saved.score);
        assertEquals(1, saved.state);
        assertEquals(5, saved.newState);
        assertEquals("[74,75]", saved.beats);
        assertEquals("[201,188]", saved.chartData);
        assertEquals(1, saved.sex);
        assertEquals(20, saved.age);
        assertEquals(65, saved.weight);
        assertEquals(170, saved.height);
        assertTrue(ageWeight.isFinishing());
        assertTrue(sex.isFinishing());
        assertTrue(detect.isFinishing());
        // Launching the pending DetailActivity intent makes the test fail if that screen cannot
        // start with the saved record.
        AppHost.startNext(app);
    }

    @Test
    public void womenPresetsScrollingAndTheDoubleTapGuard() {
        SexActivity sex = startSex();
        AppHost.tap(sex, "tvFemale");
        assertEquals(2, SpUtil.getSex());
        AgeWeightActivity ageWeight = (AgeWeightActivity) AppHost.startNext(app);
        assertEquals("20", text(ageWeight, "tvAge"));
        assertEquals("55", text(ageWeight, "tvWeight"));
        assertEquals("160", text(ageWeight, "tvHeight"));

        // Dragging the age ruler left by three items shows and keeps 23.
        View picker = AppHost.find(ageWeight, "pickerAge");
        // The ruler is treated as 11 items across its width, so moving from 4 items in to 1 item
        // in drags three items left and turns the age from 20 to 23.
        float item = picker.getWidth() / 11f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4 * item, 10, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, item, 10, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, item, 10, 0));
        AppHost.idle(500);
        assertEquals("23", text(ageWeight, "tvAge"));

        // Counted against a baseline so only the rows these taps add are checked.
        int before = records();
        AppHost.idle(1500);
        AppHost.tap(ageWeight, "tvCreateAnalyze");
        assertEquals(before + 1, records());
        // The saved profile values also go to SpUtil, including the dragged age.
        assertEquals(23, SpUtil.getAge());
        assertEquals(55, SpUtil.getWeight());
        assertEquals(160, SpUtil.getHeight());
        // A second tap within 1.5 s saves nothing; one after it saves again.
        AppHost.idle(300);
        AppHost.tap(ageWeight, "tvCreateAnalyze");
        assertEquals(before + 1, records());
        AppHost.idle(700);
        AppHost.tap(ageWeight, "tvCreateAnalyze");
        assertEquals(before + 2, records());
    }

    private SexActivity startSex() {
        // The save later copies these result extras into the record.
        Intent intent = new Intent(app, SexActivity.class)
                .putExtra("state", 1)
                .putExtra("new_state", 5)
                .putExtra("score", 74)
                .putExtra("beats", "[74,75]")
                .putExtra("chartData", "[201,188]");
        SexActivity sex = Robolectric.buildActivity(SexActivity.class, intent).setup().get();
        // Cleared so the next startNext picks the activity launched by the sex tap rather than
        // anything started while SexActivity set up.
        shadowOf(app).clearNextStartedActivities();
        return sex;
    }

    /**
     * Counts every HeartRateEntity in the default Realm.
     */
    private static int records() {
        return Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size();
    }

    /**
     * Reads a TextView's text by its id name; an id that finds no view fails with an exception.
     */
    private static String text(Activity activity, String id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }
}
