/*
 * Drives DetectActivity through whole heart-rate measurements under Robolectric. The feed helper
 * sends it synthetic camera frames whose red average rises and falls at a chosen rate per minute.
 * The tests then check the screen state, the beat count, how out-of-range rates are dropped and
 * how an uncovered lens resets the run. They also cover the state sheet with its generate button,
 * the saved HeartRateEntity and the ways the screen closes. Every test first calls start, which
 * clears the queue of started activities, so intent assertions only see what the test itself
 * caused.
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
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selverio.pgf.ldzg.entity.CloseEvent;
import com.selverio.pgf.ldzg.entity.HeartRateEntity;
import com.selverio.pgf.ldzg.util.ImageProcessing;
import com.selverio.pgf.ldzg.util.SpUtil;
import com.selverio.pgf.ldzg.view.CircleBarView;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * DetectActivity times its windows with System.currentTimeMillis(); instrumenting it lets
 * Robolectric answer that call with the looper's clock, so frames fed between idles arrive at
 * known times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.selverio.pgf.ldzg.DetectActivity")
public class MeasureTest {

    /**
     * Assigned fresh in setUp for every test; start and the intent assertions read the
     * started-activity queue from it.
     */
    private Application app;

    @Before
    public void setUp() {
        // Runs before the application is fetched and before anything else in each test.
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // Granted up front because every test expects a camera as soon as the activity is set up.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }


    @Test
    public void measuresSeventyTwoAndSavesTheRecord() throws Exception {
        // A chosen sex and age mark the profile as filled in, so generate goes straight to
        // DetailActivity; with no profile, the state-sheet test below is sent to SexActivity
        // instead.
        SpUtil.setSelectSexAge(true);
        SpUtil.setSex(1);
        SpUtil.setAge(30);
        DetectActivity detect = start(false);

        // Three seconds at 72 a minute are enough to enter the measuring state: silent prompt,
        // beats row and chart shown, and looping sound.
        feed(detect, 72, 3000);
        assertEquals(app.getString(R.string.keep_silent), text(detect, "tvDetectState"));
        assertEquals(View.VISIBLE, AppHost.find(detect, "lnBeatsCount").getVisibility());
        assertEquals(View.VISIBLE, AppHost.find(detect, "lineChart").getVisibility());
        MediaPlayer sound = (MediaPlayer) field(detect, "mediaPlayer");
        assertTrue(sound.isPlaying() && sound.isLooping());
        // Progress is allowed within 3 of 15 after those three seconds.
        assertEquals(15, ((CircleBarView) AppHost.find(detect, "circleBarView")).getProgressNum(), 3);
        // Another 18 seconds makes 21 in all, which ends the run; the shown rate must lie within 8
        // of the fed 72.
        feed(detect, 72, 18000);
        assertEquals(72, Integer.parseInt(text(detect, "tvBeatCount")), 8);

        RecyclerView states = (RecyclerView) AppHost.find(detect, "rc_state");
        assertEquals(7, states.getAdapter().getItemCount());
        // Row 0 is one of the first three states, whose lock badge is hidden, so it can be picked
        // without membership.
        row(states, 0).performClick();
        AppHost.tap(detect, "tv_generate");

        // peek leaves the intent in the queue so that AppHost.startNext can still start it further
        // down.
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The "heartResult" extra carries the saved record's dateTime and serves as the lookup
        // key; a missing extra gives 0, no record matches and saved is null.
        HeartRateEntity saved = Realm.getDefaultInstance().where(HeartRateEntity.class)
                .equalTo("dateTime", next.getLongExtra("heartResult", 0)).findFirst();
        // The stored score may differ from the fed rate by up to 6.
        assertEquals(72, saved.score, 6);
        assertEquals(30, saved.age);
        // Choosing row 0 stores state 1, which matches the "state" extra seen in the SexActivity
        // path.
        assertEquals(1, saved.state);
        assertTrue(detect.isFinishing());
        assertTrue(AppHost.startNext(app) instanceof DetailActivity);
    }

    @Test
    public void redAverageOfAKnownFrame() {
        // 4 x 2 pixels: the left half Y 255 with V 255 (red clipped at 255), the right half Y 200
        // with V 128 (red 1.164 * 184 = 214).
        byte[] nv21 = {(byte) 255, (byte) 255, (byte) 200, (byte) 200,
                (byte) 255, (byte) 255, (byte) 200, (byte) 200,
                (byte) 255, (byte) 128, (byte) 128, (byte) 128};
        // The expected value uses integer division: (1020 + 856) / 8 = 1876 / 8 = 234.
        assertEquals((4 * 255 + 4 * 214) / 8, ImageProcessing.decodeYUV420SPtoRedAvg(nv21, 4, 2));
        // Y below 16 with V 0 gives no red at all.
        byte[] dark = {0, 0, 0, 0, 0, 0};
        // A 2 x 2 NV21 frame is 4 luma bytes plus one V/U pair per 2 x 2 block, so 6 bytes.
        assertEquals(0, ImageProcessing.decodeYUV420SPtoRedAvg(dark, 2, 2));
    }

    @Test
    public void ratesOutsideTheRangeAreDroppedAndTheMeanIsCapped() throws Exception {
        DetectActivity detect = start(false);
        // Toasts are counted from here, so the later check only catches the toast raised by this
        // run.
        int toasts = ShadowToast.shownToastCount();
        // 20 a minute gives windows of 30 or less: none is kept, and at half time the run stops.
        feed(detect, 20, 10500);
        // "--" is shown while no window has been kept.
        assertEquals("--", text(detect, "tvBeatCount"));
        assertTrue(ShadowToast.shownToastCount() > toasts);
        // After the run stops, the activity holds no camera until tvStartDetect is tapped again.
        assertNull(AppHost.camera(detect));
        AppHost.tap(detect, "tvStartDetect");
        assertNotNull(AppHost.camera(detect));

        // The finger is put back; 240 a minute gives windows of 180 or more, all dropped.
        AppHost.send(detect, 100);
        // These 4.5 seconds only show that fast rates are rejected; the count stays "--".
        feed(detect, 240, 4500);
        assertEquals("--", text(detect, "tvBeatCount"));
        // 170 a minute: every window lies between 148 and 178, so the mean is cut to 130.
        feed(detect, 170, 4500);
        // The cap applies to the shown mean, not to the fed rate: 170 in gives "130" out.
        assertEquals("130", text(detect, "tvBeatCount"));
    }

    @Test
    public void remeasureFromTheGuideWithTheFingerStillOnFinishesTheRun() throws Exception {
        DetectActivity detect = start(false);
        // Ten and a half seconds at 20 a minute stop the run halfway, as in the test above.
        feed(detect, 20, 10500);
        AppHost.tap(detect, "tvStartDetect");
        // After the restart, a full 21-second run at 72 reaches the state sheet even though the
        // screen was opened from the guide.
        feed(detect, 72, 21000);
        assertNotNull("state sheet", AppHost.find(detect, "rc_state"));
    }

    @Test
    public void anUncoveredLensResetsAndTheNoFingerDialogRetries() throws Exception {
        DetectActivity detect = start(false);
        feed(detect, 72, 5000);
        // Five seconds at 72 are enough for some rate to be shown before the lens is uncovered.
        assertFalse("--".equals(text(detect, "tvBeatCount")));

        // A flat red average of 100 is what these tests use for an uncovered lens; one frame and
        // one frame interval are enough to reset the run.
        AppHost.send(detect, 100);
        AppHost.idle(33);
        assertEquals(app.getString(R.string.cover_camera), text(detect, "tvDetectState"));
        assertEquals("--", text(detect, "tvBeatCount"));
        assertEquals(View.GONE, AppHost.find(detect, "lnBeatsCount").getVisibility());
        assertEquals(View.GONE, AppHost.find(detect, "lineChart").getVisibility());
        assertEquals(View.VISIBLE, AppHost.find(detect, "tvCancel").getVisibility());
        assertEquals(0, ((CircleBarView) AppHost.find(detect, "circleBarView")).getProgressNum(), 0);
        // The sound player is dropped on reset, not just paused.
        assertNull(field(detect, "mediaPlayer"));

        // Ten seconds of an uncovered lens: the no-finger dialog, the camera released.
        Camera first = AppHost.camera(detect);
        // At most 200 frames 50 ms apart, about 10 seconds, stopping early as soon as the activity
        // gives up its camera.
        for (int i = 0; i < 200 && AppHost.camera(detect) != null; i++) {
            AppHost.send(detect, 100);
            AppHost.idle(50);
        }
        assertTrue(shadowOf(first).isReleased());
        assertEquals(app.getString(R.string.no_finger), text(detect, "tvTitle"));
        AppHost.tap(detect, "tvStartDetect");
        // Retrying from the dialog closes it, so its title view is gone and a new camera is
        // opened.
        assertNull(AppHost.find(detect, "tvTitle"));
        assertNotNull(AppHost.camera(detect));
        feed(detect, 72, 3000);
        assertEquals(app.getString(R.string.keep_silent), text(detect, "tvDetectState"));
        assertFalse("--".equals(text(detect, "tvBeatCount")));
    }

    @Test
    public void stateSheetLocksStatesAndGenerateRefuses() throws Exception {
        DetectActivity detect = start(false);
        // 21 seconds at 72 complete the run and open the state sheet.
        feed(detect, 72, 21000);
        RecyclerView states = (RecyclerView) AppHost.find(detect, "rc_state");
        for (int i = 0; i < 7; i++) {
            View badge = row(states, i).findViewById(R.id.iv_choose_or_pro);
            // The first three states are free, so their badge is hidden; rows 3 to 6 show it.
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, badge.getVisibility());
        }

        // Generating with no state chosen is refused with a toast.
        AppHost.tap(detect, "tv_generate");
        assertEquals(app.getString(R.string.toast_select_state), ShadowToast.getTextOfLatestToast());

        // A locked state: the upgrade dialog, then the membership page; nothing is selected.
        row(states, 3).performClick();
        // 600 ms let the upgrade dialog appear before its tvUpdate button is tapped.
        AppHost.idle(600);
        AppHost.tap(detect, "tvUpdate");
        // get removes the intent from the queue, so the null check after the no-data case only
        // sees intents started after this point.
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), vip.getComponent().getClassName());
        // The membership page is told which screen sent the user there.
        assertEquals("state_adapter", vip.getStringExtra("analyze"));
        // Two seconds of looper time pass before every tap on tv_generate in this test.
        AppHost.idle(2000);
        // The locked row left nothing selected, so the same select-state toast comes back.
        AppHost.tap(detect, "tv_generate");
        assertEquals(app.getString(R.string.toast_select_state), ShadowToast.getTextOfLatestToast());

        row(states, 0).performClick();
        // The agreement starts out ticked; this tap clears it, so generate now asks for agreement,
        // and the tap after that ticks it again.
        AppHost.tap(detect, "iv_choose_tips");
        AppHost.idle(2000);
        AppHost.tap(detect, "tv_generate");
        assertEquals(app.getString(R.string.toast_select_agree), ShadowToast.getTextOfLatestToast());
        AppHost.tap(detect, "iv_choose_tips");

        // No frame leads here without results, so the list is emptied directly.
        @SuppressWarnings("unchecked")
        List<Integer> results = (List<Integer>) field(detect, "scoreResult");
        // Copied so that the same values can be put back and used to work out the expected score
        // and beats.
        List<Integer> kept = new ArrayList<>(results);
        results.clear();
        AppHost.idle(2000);
        AppHost.tap(detect, "tv_generate");
        assertEquals(app.getString(R.string.toast_no_data), ShadowToast.getTextOfLatestToast());
        // With no results, generate starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // No profile yet: SexActivity with the measurement.
        results.addAll(kept);
        AppHost.idle(2000);
        AppHost.tap(detect, "tv_generate");
        Intent sex = shadowOf(app).getNextStartedActivity();
        assertEquals(SexActivity.class.getName(), sex.getComponent().getClassName());
        // Row 0 is passed on as state 1, with new_state 0.
        assertEquals(1, sex.getIntExtra("state", -1));
        assertEquals(0, sex.getIntExtra("new_state", -1));
        // The expected score is the integer mean of the kept values; for example [70, 74, 73] sums
        // to 217, and 217 / 3 = 72.
        int sum = 0;
        for (int value : kept) {
            sum += value;
        }
        assertEquals(sum / kept.size(), sex.getIntExtra("score", 0));
        // The beats extra is the Gson JSON of the kept list, in order.
        assertEquals(new Gson().toJson(kept), sex.getStringExtra("beats"));
        assertTrue(sex.getStringExtra("chartData").startsWith("["));
        // The screen stays open while the profile is filled in, until a CloseEvent arrives.
        assertFalse(detect.isFinishing());
        // Posting CloseEvent(true) on the default EventBus finishes the detect screen.
        EventBus.getDefault().post(new CloseEvent(true));
        assertTrue(detect.isFinishing());
    }

    @Test
    public void cancelBackAndScreenOffClose() {
        // Opened from the guide, back leads to MainActivity.
        DetectActivity detect = start(true);
        detect.onBackPressed();
        assertTrue(detect.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        detect = start(false);
        // Opened normally, cancel just finishes; nothing is started.
        AppHost.tap(detect, "icCancel");
        assertTrue(detect.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        detect = start(false);
        // A screen-off broadcast also ends the measurement screen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppHost.idle(100);
        assertTrue(detect.isFinishing());
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling binds the row; findViewHolderForAdapterPosition gives null for
        // a position that has no bound holder, and itemView would then throw.
        list.scrollToPosition(position);
        AppHost.idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private DetectActivity start(boolean fromGuide) {
        // isGuideEnter decides the exit path: back goes to MainActivity when it is true.
        Intent intent = new Intent(app, DetectActivity.class).putExtra("isGuideEnter", fromGuide);
        // setup() takes the activity through create, start and resume.
        DetectActivity detect = Robolectric.buildActivity(DetectActivity.class, intent).setup().get();
        AppHost.idle(100);
        // Intents raised while starting up are cleared, so later assertions see only those caused
        // by the test.
        shadowOf(app).clearNextStartedActivities();
        return detect;
    }

    /** Frames every ~33 ms of looper time whose red average rises and falls at the given rate. */
    private void feed(DetectActivity detect, double perMinute, long millis) throws Exception {
        // The end is taken in uptime, the clock AppHost.idle moves forward.
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            // The frame value comes from the rate and the current uptime; 3000 ms gives about 3000
            // / 33 = 91 frames.
            AppHost.send(detect, AppHost.pulse(perMinute, SystemClock.uptimeMillis()));
            AppHost.idle(33);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the field must be declared
        // there and not in a superclass.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String text(Activity activity, String id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }
}
