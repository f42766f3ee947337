/*
 * Exercises MainActivity: the five bottom tabs and their bar colour, and the detect tab's start
 * button for members and non-members. It also covers the permission dialog and header buttons, the
 * analysis and isVip intents, the profile paywall result, and leaving with two back presses. The
 * detect tab's 500 ms guard reads the wall clock, so taps there wait with Thread.sleep, while
 * other waits use AppHost's looper time. The test object itself subscribes to EventBus for one
 * check and counts ProVipEvent posts in vipEvents.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.selverio.pgf.ldzg.entity.ProVipEvent;
import com.selverio.pgf.ldzg.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;
    /**
     * Starts at 0 in each test, since JUnit makes a new test instance for every test method.
     */
    private int vipEvents;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * EventBus calls this only between the register and unregister calls in
     * analysisAndVipIntentsAndProfileResult.
     */
    @Subscribe
    public void onVip(ProVipEvent event) {
        vipEvents++;
    }

    private ActivityController<MainActivity> startMain(Intent extras) {
        // setClass keeps the caller's extras and points the intent at MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                extras.setClass(app, MainActivity.class)).setup();
        AppHost.idle(600);
        // Cleared after setup so later checks see only the activities the test's own taps start.
        shadowOf(app).clearNextStartedActivities();
        return controller;
    }

    /** The detect tab drops taps within 500 ms of the last one (wall clock), so wait that out. */
    private void tapDetectTab(Activity main, String id) throws InterruptedException {
        // 510 ms is just past the 500 ms window.
        Thread.sleep(510);
        AppHost.tap(main, id);
    }

    private int barColor(Activity main) {
        // The bar's background is cast to ColorDrawable, so any other drawable fails the test.
        return ((ColorDrawable) AppHost.find(main, "lnBottom").getBackground()).getColor();
    }

    @Test
    public void tabsThenStartMeasuringThroughRewardVideo() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startMain(new Intent()).get();
        ViewPager pager = (ViewPager) AppHost.find(main, "viewPager");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(ContextCompat.getColor(main, R.color.bg_ff1854), barColor(main));
        assertNotNull("pulsing heart", AppHost.find(main, "ivHeart").getAnimation());
        assertTrue("its rings", ((ViewGroup) AppHost.find(main, "flView")).getChildCount() > 0);
        String[] tabs = {"lnDetect", "lnAnalysis", "lnHistory", "lnKnowledge", "lnSetting"};
        String[] texts = {"tvDetect", "tvAnalysis", "tvHistory", "tvKnowledge", "tvSetting"};
        // Walking the tabs from last to first ends on the detect tab, which the start tap below
        // needs. On the way it checks that tab i selects pager page i, makes its label fully
        // opaque, and turns the bar bg_ff1854 on page 0 only and white elsewhere.
        for (int i = tabs.length - 1; i >= 0; i--) {
            AppHost.tap(main, tabs[i]);
            assertEquals(tabs[i], i, pager.getCurrentItem());
            assertEquals(tabs[i], 1f, AppHost.find(main, texts[i]).getAlpha(), 0f);
            assertEquals(tabs[i], i == 0 ? ContextCompat.getColor(main, R.color.bg_ff1854) : Color.WHITE, barColor(main));
        }

        // A wall-clock wait for the detect tab's guard, since the tab taps above ran just now.
        Thread.sleep(510);
        AppHost.find(main, "view_start").performClick();
        // For a non-member nothing starts at the tap; DetectActivity only follows once the looper
        // has run 600 ms.
        assertNull("a non-member waits for the video", shadowOf(app).peekNextStartedActivity());
        AppHost.idle(600);
        Activity detect = AppHost.startNext(app);
        assertTrue(String.valueOf(detect), detect instanceof DetectActivity);
    }

    @Test
    public void afterARotationANonMemberStillStartsMeasuring() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // recreate rebuilds the activity as a configuration change does, so this checks that the
        // start path still works on the new instance.
        MainActivity main = startMain(new Intent()).recreate().get();
        AppHost.idle(600);
        shadowOf(app).clearNextStartedActivities();
        tapDetectTab(main, "view_start");
        Activity detect = AppHost.startNext(app);
        assertTrue(String.valueOf(detect), detect instanceof DetectActivity);
    }

    @Test
    public void detectTabPermissionMemberAndHeaderButtons() throws InterruptedException {
        // A member with isShowPermission false and no camera: the start tap must go through the
        // permission dialog.
        SpUtil.setVip(true);
        SPUtils.getInstance().put("isShowPermission", false);
        MainActivity main = startMain(new Intent()).get();

        tapDetectTab(main, "view_start");
        assertNull(shadowOf(app).peekNextStartedActivity());
        AppHost.tap(main, "tvAllow");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // MainActivity asks with code 291, and the result below is delivered with it.
        assertEquals(291, request.requestCode);
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(291, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("a member goes straight on", DetectActivity.class.getName(), next.getComponent().getClassName());

        // Asked once already: without the permission only a toast points to the settings.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        int toasts = ShadowToast.shownToastCount();
        tapDetectTab(main, "view_start");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(AppHost.find(main, "tvAllow"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        tapDetectTab(main, "ivQuestion");
        assertNotNull("guide dialog", AppHost.find(main, "ivHand"));
        AppHost.tap(main, "ivCancel");
        // The video button opens WebActivity with pageValue 3.
        tapDetectTab(main, "ivVideoAd");
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("pageValue", 0));

        // Membership is turned off so ivPro opens ProVipActivity; the analyze extra is compared
        // with the literal the screen sends.
        SpUtil.setVip(false);
        tapDetectTab(main, "ivPro");
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("036_.2.0.0_paid9", next.getStringExtra("analyze"));
    }

    @Test
    public void analysisAndVipIntentsAndProfileResult() {
        ActivityController<MainActivity> controller = startMain(new Intent().putExtra("analysis", true));
        MainActivity main = controller.get();
        ViewPager pager = (ViewPager) AppHost.find(main, "viewPager");
        assertEquals(1, pager.getCurrentItem());
        AppHost.tap(main, "lnHistory");
        // newIntent with analysis moves the pager back to page 1 from the history page.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("analysis", true));
        assertEquals(1, pager.getCurrentItem());

        // Registered only around the isVip intent, and unregistered in finally, so a failed
        // assertion does not leave this object on the default bus.
        EventBus.getDefault().register(this);
        try {
            controller.newIntent(new Intent(app, MainActivity.class).putExtra("isVip", true));
            assertTrue(SpUtil.getVip());
            // One isVip intent posts exactly one ProVipEvent.
            assertEquals(1, vipEvents);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Idling lets the VIP dialog appear before tvUseNow is tapped; closing it keeps the pager
        // on page 1.
        AppHost.idle(400);
        AppHost.tap(main, "tvUseNow");
        assertNull("VIP dialog closed", AppHost.find(main, "tvUseNow"));
        assertEquals(1, pager.getCurrentItem());

        // The profile paywall (asked for result 122) answers 144: the VIP dialog opens the profile.
        SpUtil.setVip(false);
        SpUtil.setSelectSexAge(true);
        // With membership off, the sex-age flag set and have_no_edit false, the profile card asks
        // for the paywall result instead of opening the profile.
        PreferenceUtil.put("have_no_edit", false);
        AppHost.tap(main, "lnSetting");
        AppHost.tap(main, "cardPersonData");
        ShadowActivity.IntentForResult paywall = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(122, paywall.requestCode);
        // Result code 144 for request 122 turns membership on and shows the VIP dialog, whose
        // button then opens ProfileActivity.
        shadowOf(main).receiveResult(paywall.intent, 144, null);
        assertTrue(SpUtil.getVip());
        shadowOf(app).clearNextStartedActivities();
        AppHost.tap(main, "tvUseNow");
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinASecondLeaves() {
        ActivityController<MainActivity> controller = startMain(new Intent());
        MainActivity main = controller.get();
        assertEquals(View.GONE, AppHost.find(main, "iv_new_update").getVisibility());
        int toasts = ShadowToast.shownToastCount();
        // The first back press only shows a toast; a second one within a second finishes.
        main.onBackPressed();
        AppHost.idle(100);
        assertFalse(main.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // the closed screen's pages no longer listen for events
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        assertFalse(pages.isEmpty());
        controller.pause().stop().destroy();
        for (Fragment page : pages) {
            assertFalse(page.toString(), EventBus.getDefault().isRegistered(page));
        }
    }
}
