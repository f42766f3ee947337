/*
 * Checks under Robolectric whether bringing the app back from the background opens
 * SplashAdActivity, and that the pro tip page fills its views from its position argument. Every
 * test starts from AppHost.install() and a non-member state. A return is driven by stopping and
 * restarting an ActivityController. The application shadow's queue of started activities shows
 * whether an ad was launched, since the ad is not read from the returning screen itself.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.selverio.pgf.ldzg.fragment.ProTipFragment;
import com.selverio.pgf.ldzg.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReturnAdAndProTipTest {

    /**
     * Application whose shadow records each started activity; the ad checks read this queue.
     */
    private Application app;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // Member state is off so the ad path is open; tests that need a member turn it on
        // themselves.
        SpUtil.setVip(false);
    }

    /** Brings the stopped activity back after more than the app's 700 ms (real time) window. */
    private Intent returnTo(ActivityController<?> controller) throws InterruptedException {
        // 710 ms is just past the 700 ms window; the last step of the second test shows that a
        // restart without this wait gets no ad.
        Thread.sleep(710);
        controller.restart();
        AppHost.idle(200);
        // getNextStartedActivity removes the intent it returns, so each later return is checked
        // against an empty queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void returnFromBackgroundShowsSplashAdThatCloses() {
        ActivityController<CallUsActivity> controller = Robolectric.buildActivity(CallUsActivity.class).setup();
        int toasts = ShadowToast.shownToastCount();
        // Going to the background shows exactly one toast.
        controller.pause().stop();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        controller.restart();
        AppHost.idle(50);
        // After 50 ms nothing has started, but after 60 ms more (110 ms in all) the ad has, so the
        // launch is delayed to between those two points.
        assertNull(shadowOf(app).peekNextStartedActivity());
        AppHost.idle(60);
        Activity ad = AppHost.startNext(app);
        assertTrue(ad instanceof SplashAdActivity);
        // The ad screen finishes itself at once.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void membersTheLauncherBanAdAndQuickReturnsGetNoAd() throws InterruptedException {
        ActivityController<CallUsActivity> screen = Robolectric.buildActivity(CallUsActivity.class).setup();
        SpUtil.setVip(true);
        screen.pause().stop();
        // A member returning after the window gets no ad.
        assertNull(returnTo(screen));
        SpUtil.setVip(false);

        SPUtils.getInstance("AppStart").put("isFirst", true);
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class).setup();
        screen.pause().stop();
        launcher.pause().stop();
        // With the launcher screen in front, a return after the window still opens no ad.
        assertNull(returnTo(launcher));

        PreferenceUtil.put("banAd", true);
        launcher.pause().stop();
        assertNull(returnTo(screen));
        // The read uses a default of true, so passing proves the flag was stored as false: a ban
        // stops one return's ad and is then cleared.
        assertFalse(PreferenceUtil.getBoolean("banAd", true));

        screen.pause().stop();
        // With no member, launcher or ban in the way, a return after the window opens the ad.
        assertEquals(SplashAdActivity.class.getName(), returnTo(screen).getComponent().getClassName());
        screen.pause().stop();
        screen.restart();
        AppHost.idle(200);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void proTipShowsItsPosition() {
        CallUsActivity host = Robolectric.buildActivity(CallUsActivity.class).setup().get();
        ProTipFragment tip = new ProTipFragment();
        Bundle args = new Bundle();
        // Position 3 selects the title, tip text and green background checked below.
        args.putInt("position", 3);
        tip.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tip).commitNow();

        View root = tip.requireView();
        assertEquals(app.getString(R.string.lung_fun), ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(app.getString(R.string.lung_fun_tip), ((TextView) root.findViewById(R.id.tvTitleTip)).getText().toString());
        ImageView bg = root.findViewById(R.id.ivBg);
        // Compares the resource id the drawable was made from, not its pixels.
        assertEquals(R.mipmap.ic_bg_pro_green, shadowOf(bg.getDrawable()).getCreatedFromResId());
        assertTrue(root.isShown());
    }
}
