package com.selverio.pgf.ldzg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, run by {@link Start}: creates the Application, starts the
 * launcher activity from the manifest, then carries out the words given in -Dtaps (comma
 * separated): a view id is tapped, "back" presses back, "allow" grants the permissions the screen
 * asked for, "finger" holds a fingertip pulsing at -Dpulse beats a minute (72) on the camera that
 * DetectActivity opened, and "home" sends the app to the background for a second. Screens follow
 * each other as the system has them: a started screen covers and stops the one below, a finished
 * one is destroyed and the one below comes back. A PNG of the screen, a phone's size, is written
 * to target/start/ after each step and each change of screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartRun {

    private final File out = new File("target/start");
    /** The app's screens, the current one last. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Application application;
    private int step;

    @Test
    public void start() throws Exception {
        AppHost.install();
        application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        shadowOf(application).clearNextStartedActivities();
        out.mkdirs();
        application.startActivity(launch);
        follow();
        for (String tap : System.getProperty("taps", "").split(",")) {
            tap = tap.trim();
            if (tap.isEmpty() || screens.isEmpty()) {
                continue;
            }
            // A person's taps are apart: the app ignores a second tap within 500 ms.
            Thread.sleep(510);
            Activity current = current().get();
            if (tap.equals("back")) {
                current.onBackPressed();
                AppHost.idle(600);
            } else if (tap.equals("allow")) {
                String[] asked = shadowOf(current).getLastRequestedPermission().requestedPermissions;
                shadowOf(application).grantPermissions(asked);
                current.onRequestPermissionsResult(
                        shadowOf(current).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
                AppHost.idle(600);
            } else if (tap.equals("finger")) {
                finger((DetectActivity) current);
            } else if (tap.equals("home")) {
                current().pause().stop();
                Thread.sleep(1000);
                AppHost.idle(1000);
                current().restart().resume();
                AppHost.idle(600);
            } else {
                AppHost.tap(current, tap);
            }
            if (!follow() && !screens.isEmpty()) {
                shot();
            }
        }
    }

    private ActivityController<? extends Activity> current() {
        return screens.get(screens.size() - 1);
    }

    /**
     * Starts the screens the app asked for and closes those that finished, as the system does,
     * with a picture of each screen that comes up. Returns whether the screen changed.
     */
    private boolean follow() throws Exception {
        boolean changed = false;
        while (true) {
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                // Intents for other apps (share, store, browser) leave this app's screens as they are.
                if (next.getComponent() != null) {
                    open(next);
                    shot();
                    changed = true;
                }
                continue;
            }
            int top = screens.size() - 1;
            ActivityController<? extends Activity> closing = null;
            for (int i = top; i >= 0; i--) {
                if (screens.get(i).get().isFinishing()) {
                    if (i == top) {
                        closing = screens.remove(i).pause();
                    } else {
                        screens.remove(i).destroy();
                    }
                }
            }
            if (closing == null) {
                return changed;
            }
            leave(closing);
            if (screens.isEmpty()) {
                return true;
            }
            shot();
            changed = true;
        }
    }

    /**
     * Brings back the screen below the paused one that left, before that one stops, as a phone
     * does: the app never counts itself in the background on the way.
     */
    private void leave(ActivityController<? extends Activity> left) {
        if (!screens.isEmpty()) {
            current().restart().resume();
        }
        left.stop().destroy();
        AppHost.idle(100);
    }

    private void open(Intent intent) throws Exception {
        ActivityInfo info = application.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // A single-task screen that is open already comes forward, the screens above it closed.
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (type.isInstance(screens.get(i).get())) {
                    ActivityController<? extends Activity> top = current().pause();
                    List<ActivityController<? extends Activity>> above = new ArrayList<>(screens.subList(i + 1, screens.size()));
                    screens.removeAll(above);
                    current().newIntent(intent);
                    if (above.isEmpty()) {
                        current().resume();
                    } else {
                        above.remove(top);
                        above.forEach(ActivityController::destroy);
                        leave(top);
                    }
                    return;
                }
            }
        }
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : current();
        if (below != null) {
            below.pause();
        }
        screens.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
        AppHost.idle(100);
    }

    /**
     * A fingertip over the camera and flash: 640x480 NV21 frames of even colour whose red average
     * rises and falls at -Dpulse beats a minute, about 30 a second, until the app lets the camera
     * go (the run has ended). The app times its windows with the real clock and its countdown with
     * the looper, so frames come in real time and the looper is brought to the real time passed
     * after each (Robolectric's drawing moves the looper on by itself too).
     */
    private void finger(DetectActivity detect) throws Exception {
        int pulse = Integer.getInteger("pulse", 72);
        long begin = System.currentTimeMillis();
        long looperBegin = SystemClock.uptimeMillis();
        while (AppHost.camera(detect) != null && System.currentTimeMillis() - begin < 40000) {
            long elapsed = System.currentTimeMillis() - begin;
            AppHost.send(detect, AppHost.pulse(pulse, elapsed));
            Thread.sleep(Math.max(0, begin + elapsed + 33 - System.currentTimeMillis()));
            AppHost.idle(Math.max(0, looperBegin + System.currentTimeMillis() - begin - SystemClock.uptimeMillis()));
        }
    }

    private void shot() throws Exception {
        Activity activity = current().get();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(out, "step-" + step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + step++ + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
