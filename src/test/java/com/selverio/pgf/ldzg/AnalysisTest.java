/*
 * Robolectric tests of the analysis screens, run against records written straight into the default
 * Realm. Each test saves HeartRateEntity rows with save, then either opens DetailActivity with a
 * record's dateTime as extra or drives MainActivity's tabs. It reads views by id name through
 * find, text and shown, and checks texts, visibility, the paywall and reward-video unlock, and
 * navigation. After each step that starts work, AppHost.idle gives that work time to run.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.fragment.AnalysisFragment;
import com.selverio.pgf.ldzg.util.AnalyzeUtil;
import com.selverio.pgf.ldzg.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    private Application app;

    @Before
    public void setUp() {
        // Runs first so each test starts with cleared library statics and the calendar provider
        // registered.
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
    }

    /** Saves a record as DetectActivity does: age 25, male, 70 kg, 175 cm. */
    private long save(long dateTime, int score, int state) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        HeartRateEntity entity = realm.createObject(HeartRateEntity.class);
        entity.setDateTime(dateTime);
        entity.setScore(score);
        entity.setState(state);
        entity.setNewState(0);
        entity.setAge(25);
        entity.setSex(1);
        entity.setWeight(70);
        entity.setHeight(175);
        // With score 80 the beats are [78,80,82], which the page shows as the high and low labels
        // 82 and 78.
        entity.setBeats("[" + (score - 2) + "," + score + "," + (score + 2) + "]");
        entity.setChartData("[1,5,2,6,3,7,2,5,1,4]");
        realm.commitTransaction();
        return dateTime;
    }

    private DetailActivity openDetail(long dateTime) {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("heartResult", dateTime);
        // setup takes the activity through create, start and resume; the idle then gives posted
        // work 600 ms before any assertion.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        AppHost.idle(600);
        return detail;
    }

    private static View find(Object in, String id) {
        // Activities are searched from the window's decor view and fragments from their own root
        // view.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : ((Fragment) in).requireView();
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private static String text(Object in, String id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    private static int shown(Object in, String id) {
        return find(in, id).getVisibility();
    }

    @Test
    public void detailShowsAnalysisOfSavedMeasurementAndBackGoesToMain() {
        // An hour-old state 1 record at 80, inside the 60-100 band, so the normal indicator shows
        // and the low one stays invisible.
        long time = save(System.currentTimeMillis() - 3_600_000L, 80, 1);
        DetailActivity detail = openDetail(time);

        assertEquals("80", text(detail, "tvScore"));
        assertEquals("常规状态 分析", text(detail, "tvPageTitle"));
        assertEquals("您常规状态的心率为80次/分，处于正常范围", text(detail, "tvHealthLevelTip"));
        assertEquals("常规状态：成年人正常心率范围为60-100次/分", text(detail, "tvHealthLevelDes"));
        assertEquals(View.VISIBLE, shown(detail, "ivIndicatorNormal"));
        assertEquals(View.INVISIBLE, shown(detail, "ivIndicatorLow"));
        assertEquals("高82", text(detail, "tvHigh"));
        assertEquals("低78", text(detail, "tvLow"));
        // person data, the high blood card (base 7 + 0.8 per beat over 75) and the rating card
        assertEquals("25", text(detail, "tv_age"));
        // 80 is 5 beats over 75, so 7 + 0.8 × 5 gives 11.
        assertEquals("11%", text(detail, "tvDiseasePercent"));
        assertEquals("偏高", text(detail, "tvDiseaseUnit"));
        assertEquals("您的心率优于50%的同龄男性（18~29），评分5分", text(detail, "tvOtherTip"));
        assertEquals("参考值：80次/分", text(detail, "tvOtherAnalyze"));
        assertEquals(View.GONE, shown(detail, "lnEmpty"));

        // Clearing first ensures the activity read below was started by the back tap.
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(detail, "ivPageBack");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rateBandsOfAnalyzeUtilAndTheFastPage() {
        // Each row holds state, rate and expected level, with rates on both sides of each
        // boundary; for example, state 1 gives level 1 at 59 and level 2 at 60, and state 5 gives
        // level 0.
        int[][] bands = {
                // state, rate, level
                {1, 20, 3}, {1, 21, 1}, {1, 59, 1}, {1, 60, 2}, {1, 100, 2}, {1, 101, 3},
                {2, 0, 3}, {2, 44, 1}, {2, 45, 2}, {2, 90, 2}, {2, 91, 3},
                {3, 59, 1}, {3, 60, 2}, {3, 120, 2}, {3, 121, 3},
                {4, 89, 1}, {4, 90, 2}, {4, 160, 2}, {4, 161, 3},
                {5, 80, 0}};
        for (int[] band : bands) {
            assertEquals(band[0] + "/" + band[1], band[2], AnalyzeUtil.analyzeSpeed(band[1], band[0]));
        }
        assertEquals(160, AnalyzeUtil.getRateMax(4));
        assertEquals(0, AnalyzeUtil.getRateMax(5));

        // state 4 (sport), 170: the fast zone, and level 3 above 30% of 160 reads as stress
        DetailActivity detail = openDetail(save(System.currentTimeMillis(), 170, 4));
        assertEquals("您运动状态的心率为170次/分，偏快", text(detail, "tvHealthLevelTip"));
        assertEquals(View.VISIBLE, shown(detail, "ivIndicatorFast"));
        assertEquals(View.INVISIBLE, shown(detail, "ivIndicatorNormal"));
        assertEquals(app.getString(R.string.pressure_tip_big), text(detail, "tvPressureTip"));
    }

    @Test
    public void lockedCardsOpenPaywallAndUnlockAfterRewardVideo() {
        long time = save(System.currentTimeMillis(), 80, 1);
        DetailActivity detail = openDetail(time);
        // Seven cards carry a blur overlay for a non-member; the loops check all seven before and
        // after the unlock.
        String[] blurs = {"blv_body_vip", "blv_high_blood_vip", "blv_fat_vip", "blv_endurance_vip",
                "blv_metabolize_vip", "blv_pressure_vip", "blv_other_vip"};
        for (String blur : blurs) {
            assertEquals(blur, View.VISIBLE, shown(detail, blur));
        }
        assertEquals(View.GONE, shown(detail, "lineChart"));
        assertEquals(View.VISIBLE, shown(detail, "csl_center_vip"));

        // a blurred card opens the paywall; its purchase result 143 shows the member dialog
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(detail, "blv_fat_vip");
        // The paywall is started for a result, so its intent is read from the activity's shadow
        // rather than the application's.
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ProVipActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("037_.2.0.0_paid10", pay.getStringExtra("analyze"));
        // receiveResult delivers result code 143 to the page as the paywall's answer.
        shadowOf(detail).receiveResult(pay, 143, null);
        AppHost.idle(300);
        assertNotNull(AppHost.find(detail, "tvUseNow"));
        AppHost.tap(detail, "tvUseNow");

        // the video hint stays 2 s, then the reward video plays to the end and unlocks the page
        AppHost.tap(detail, "iv_analysis_center_ad");
        assertNotNull(AppHost.find(detail, "ivLoading"));
        AppHost.idle(2000);
        for (String blur : blurs) {
            assertEquals(blur, View.GONE, shown(detail, blur));
        }
        assertEquals(View.VISIBLE, shown(detail, "lineChart"));
        assertEquals(View.GONE, shown(detail, "csl_center_vip"));
        assertNull(AppHost.find(detail, "ivLoading"));
    }

    @Test
    public void leavingWhileTheRewardVideoPlaysAndAChildsMetabolism() {
        Intent intent = new Intent(app, DetailActivity.class).putExtra("heartResult", save(System.currentTimeMillis(), 80, 1));
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        AppHost.idle(600);
        // the video plays once the hint goes, 2 s after the tap; the page is left before its
        // spinner is closed, 300 ms after the video
        AppHost.tap(controller.get(), "iv_analysis_center_ad");
        // Idles in 100 ms steps, at most 30 times (3 s), until no ivLoading view remains, then
        // leaves the page at once.
        for (int i = 0; i < 30 && AppHost.find(controller.get(), "ivLoading") != null; i++) {
            AppHost.idle(100);
        }
        // Finishing and then pausing, stopping and destroying tears the page down while its
        // callbacks may still be queued; the 300 ms idle lets them run inside this test.
        controller.get().finish();
        controller.pause().stop().destroy();
        AppHost.idle(300);

        // under 18 the metabolism compares with the last age band, as the other cards do
        long time = save(System.currentTimeMillis() + 1000, 80, 1);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(HeartRateEntity.class).equalTo("dateTime", time).findFirst().setAge(12);
        realm.commitTransaction();
        DetailActivity detail = openDetail(time);
        assertEquals("您的基础代谢约为2091千卡，比标准值高出46%", text(detail, "tvMetabolizeTip"));
    }

    @Test
    public void analysisTabShowsEmptyStateThenLatestRecordForMember() {
        // The member flag is set before MainActivity is built, so the page sees a member from the
        // start.
        SpUtil.setVip(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(600);
        AppHost.tap(main, "lnAnalysis");
        Fragment analysis = null;
        // The fragment is found by type; if none matched, analysis stays null and the next
        // assertion throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnalysisFragment) {
                analysis = fragment;
            }
        }
        assertEquals(View.VISIBLE, shown(analysis, "lnEmpty"));
        assertEquals(View.GONE, shown(analysis, "slView"));
        assertEquals(View.GONE, shown(analysis, "ivShare"));
        assertEquals("状态分析", text(analysis, "tvPageTitle"));

        long now = System.currentTimeMillis();
        // The record saved at now (95, state 2) is the newest of the three, so it is the one the
        // tab should show.
        save(now - 86_400_000L, 70, 1);
        save(now, 95, 2);
        save(now - 3_600_000L, 60, 3);
        // Switching to another tab and back is expected to refresh the same fragment instance with
        // the new records.
        AppHost.tap(main, "lnHistory");
        AppHost.tap(main, "lnAnalysis");
        assertEquals("95", text(analysis, "tvScore"));
        // 95 is above 90, the top of state 2's band in the table above, hence the fast wording.
        assertEquals("您静息状态的心率为95次/分，偏快", text(analysis, "tvHealthLevelTip"));
        assertEquals(View.GONE, shown(analysis, "ivPageBack"));
        // a member sees the chart and no locked cards
        assertEquals(View.VISIBLE, shown(analysis, "lineChart"));
        assertEquals(View.GONE, shown(analysis, "blv_body_vip"));
        assertEquals(10, ((LineChart) find(analysis, "lineChart")).getData().getEntryCount());

        shadowOf(app).clearNextStartedActivities();
        // The view is clicked directly because tap takes an activity; the idle gives the share
        // flow time before the chooser intent is read.
        find(analysis, "ivShare").performClick();
        AppHost.idle(600);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }
}
