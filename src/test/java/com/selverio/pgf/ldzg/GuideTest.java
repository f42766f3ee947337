/*
 * Checks GuideActivity's camera-permission paths. A tip dialog comes before the system request, a
 * grant leads to DetectActivity and a refusal to MainActivity, and later taps offer the settings
 * page once and then only a toast. The preferences isShowPermission and isGuideShowTip and
 * AppStart's isFirst carry state from one tap to the next. For that reason setUp resets them, and
 * the second test relies on the order of its cases across several GuideActivity instances.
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
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // SPUtils keeps its preference objects between tests.
        SPUtils.getInstance().remove("isShowPermission");
        SPUtils.getInstance().remove("isGuideShowTip");
        // isFirst starts true; both tests assert that entering DetectActivity sets it false.
        SPUtils.getInstance("AppStart").put("isFirst", true);
    }

    @Test
    public void guideAsksForCameraAndOpensDetectWhenGranted() {
        GuideActivity guide = startGuide();
        View start = AppHost.find(guide, "tvStartDetect");
        assertEquals(View.VISIBLE, start.getVisibility());
        // startGuide has already run two seconds of looper time, so these check the button and
        // hand in their settled state.
        assertEquals(1f, start.getAlpha(), 0.01f);
        assertEquals(0f, AppHost.find(guide, "ivHand").getTranslationX(), 0.01f);

        AppHost.tap(guide, "tvStartDetect");
        TextView tip = (TextView) AppHost.find(guide, "tvContent");
        assertTrue(tip.getText().toString().contains("相机"));
        AppHost.tap(guide, "tvAllow");
        // A null find means the tip dialog has closed.
        assertNull(AppHost.find(guide, "tvAllow"));

        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        // The app asks with request code 0x123, and the result is fed back with that same code.
        assertEquals(0x123, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver permission results by itself, so the grant is passed to the
        // activity by hand.
        guide.onRequestPermissionsResult(0x123, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(guide.isFinishing());
        assertFalse(SPUtils.getInstance("AppStart").getBoolean("isFirst", true));
        Intent next = shadowOf(app).peekNextStartedActivity();
        // isGuideEnter marks the start as coming from the guide.
        assertTrue(next.getBooleanExtra("isGuideEnter", false));
        Activity detect = AppHost.startNext(app);
        assertTrue(detect instanceof DetectActivity);
    }

    @Test
    public void grantedAlreadyDeniedAndLaterTaps() {
        // Camera held already: straight to DetectActivity, no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        GuideActivity guide = startGuide();
        AppHost.tap(guide, "tvStartDetect");
        assertNull(AppHost.find(guide, "tvAllow"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DetectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isGuideEnter", false));
        assertFalse(SPUtils.getInstance("AppStart").getBoolean("isFirst", true));
        // Denied again so the following cases run without the camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        // Deny in the tip dialog: Main, no system request.
        guide = startGuide();
        AppHost.tap(guide, "tvStartDetect");
        AppHost.tap(guide, "tvDeny");
        // Deny ends the flow before any system request is made.
        assertNull(shadowOf(guide).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(guide.isFinishing());

        // The system refuses: Main.
        SPUtils.getInstance().remove("isShowPermission");
        guide = startGuide();
        AppHost.tap(guide, "tvStartDetect");
        AppHost.tap(guide, "tvAllow");
        guide.onRequestPermissionsResult(0x123, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(guide.isFinishing());

        // A later tap: the settings dialog once, open now goes to the app's settings page.
        guide = startGuide();
        // With isShowPermission left set and the camera refused, the tap shows the settings dialog
        // instead of the tip.
        AppHost.tap(guide, "tvStartDetect");
        assertNull(AppHost.find(guide, "tvAllow"));
        AppHost.tap(guide, "tvOpenNow");
        assertNull(AppHost.find(guide, "tvOpenNow"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());

        // After that only a toast.
        int toasts = ShadowToast.shownToastCount();
        AppHost.tap(guide, "tvStartDetect");
        assertNull(AppHost.find(guide, "tvOpenNow"));
        assertNull(AppHost.find(guide, "tvAllow"));
        assertTrue(ShadowToast.shownToastCount() > toasts);
        // null here means nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(guide.isFinishing());
    }

    private GuideActivity startGuide() {
        // Cleared before the build so nextStarted and the peeks see only what this guide starts.
        shadowOf(app).clearNextStartedActivities();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Two seconds of looper time let the guide's delayed work finish before any tap.
        AppHost.idle(2000);
        assertNotNull(guide);
        return guide;
    }

    private String nextStarted() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
