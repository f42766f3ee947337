package com.selverio.pgf.ldzg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start under Robolectric, run by {@link Start}: creates the Application, starts the
 * launcher activity from the manifest, then taps the view ids given in -Dtaps (comma separated;
 * "back" presses back, "allow" grants the permissions the screen asked for), following each
 * activity the app starts. A PNG of the screen, a phone's size, is written after each step to
 * target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartRun {

    private final File out = new File("target/start");

    @Test
    public void start() throws IOException, InterruptedException {
        AppHost.install();
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        shadowOf(application).clearNextStartedActivities();
        application.startActivity(launch);
        Activity current = AppHost.startNext(application);
        out.mkdirs();
        int step = 0;
        shot(current, step);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // A person's taps are apart: the app ignores a second tap within 500 ms.
            Thread.sleep(510);
            if (tap.equals("back")) {
                current.onBackPressed();
                AppHost.idle(600);
            } else if (tap.equals("allow")) {
                String[] asked = shadowOf(current).getLastRequestedPermission().requestedPermissions;
                shadowOf(application).grantPermissions(asked);
                int[] results = new int[asked.length];
                current.onRequestPermissionsResult(
                        shadowOf(current).getLastRequestedPermission().requestCode, asked, results);
                AppHost.idle(600);
            } else {
                AppHost.tap(current, tap.trim());
            }
            Activity next = AppHost.startNext(application);
            if (next != null) {
                current = next;
            }
            shot(current, ++step);
        }
    }

    private void shot(Activity activity, int step) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(out, "step-" + step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + step + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
