package com.selverio.pgf.ldzg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.android.providers.calendar.CalendarProvider;
import com.blankj.utilcode.util.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/**
 * The host's part of a run, as a phone gives it: the calendar program's provider, media info for
 * the app's sounds, and starting the activities the app asks for. Used by the start and the tests.
 */
public final class AppHost {

    /** A 640x480 NV21 camera frame; its chroma stays neutral. */
    private static final int W = 640;
    private static final int H = 480;
    private static final byte[] FRAME = new byte[W * H * 3 / 2];

    static {
        Arrays.fill(FRAME, W * H, FRAME.length, (byte) 128);
    }

    private AppHost() {
    }

    public static void install() {
        // Library statics outlive a test. ButterKnife re-enables clicks through the main looper,
        // whose queue each test starts empty, SPUtils keeps the preferences of the last test's
        // app, and EventBus its subscribers: each run starts as a fresh install.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field spUtils = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            spUtils.setAccessible(true);
            ((Map<?, ?>) spUtils.get(null)).clear();
            Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
            eventBus.setAccessible(true);
            eventBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        // Robolectric's player doubles its pending events each time a looping sound starts over,
        // so the sounds are given a length (a minute) that no measuring run reaches.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Lets posted work run for the given time, as the main thread would. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the next activity the app asked for, or returns null when it asked for none. */
    public static Activity startNext(Application application) {
        Intent next = shadowOf(application).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view with this id name in the activity's window, dialogs included. */
    public static void tap(Activity activity, String idName) {
        View view = find(activity, idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + activity);
        }
        view.performClick();
        idle(600);
    }

    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
    }

    /** The camera DetectActivity opened, or null when it has none open. */
    public static Camera camera(DetectActivity detect) throws ReflectiveOperationException {
        Object cameraUtil = field(detect, "cameraUtil");
        return cameraUtil == null ? null : (Camera) field(cameraUtil, "camera");
    }

    /** Shows the open camera, if any, one frame of even colour whose red average is about red. */
    public static void send(DetectActivity detect, int red) throws ReflectiveOperationException {
        Arrays.fill(FRAME, 0, W * H, (byte) (red * 1024 / 1192 + 17));
        Camera camera = camera(detect);
        if (camera != null) {
            shadowOf(camera).invokePreviewCallback(FRAME);
        }
    }

    /** The red average of a fingertip pulsing at perMinute beats, at this time in milliseconds. */
    public static int pulse(double perMinute, long millis) {
        return (int) (222 + 25 * Math.sin(2 * Math.PI * perMinute * millis / 60000.0));
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
