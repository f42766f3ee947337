/*
 * Tests the first-run agreement dialog of SplashActivity under Robolectric. Each test launches the
 * splash, taps views by id through AppHost, and checks which dialog shows, the app's isInit and
 * isOnlyWatch flags, and the next activity started. Agreeing leads to GuideActivity on a first
 * start, and a later start skips the dialog and goes to MainActivity. Refusing once shows a second
 * dialog, where refuse again, agree or only-watch each decide the outcome.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.only_watch.OnlyWatchActivity;
import com.selverio.pgf.ldzg.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndAgreementTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // Clearing the AppStart store, the stored oaid_ value and VIP gives every test the same
        // first-start state, so no test depends on what an earlier one saved.
        SPUtils.getInstance("AppStart").clear();
        SPStaticUtils.remove("oaid_");
        SpUtil.setVip(false);
    }

    /**
     * Building from the package's launcher intent starts whatever the manifest declares as
     * launcher, and idling afterwards lets the splash's posted work, such as showing the dialog,
     * run before views are looked up.
     */
    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AppHost.idle(100);
        return splash;
    }

    @Test
    public void firstStartAgreesToGuideAndLaterStartGoesToMain() {
        SplashActivity splash = launch();
        assertNotNull(AppHost.find(splash, "tv_tips_1"));
        AppHost.tap(splash, "tvKnow");
        assertNull(AppHost.find(splash, "tvKnow"));
        assertTrue(MyApplication.getInstance().isInit);
        assertEquals("error", SPStaticUtils.getString("oaid_"));
        assertTrue(splash.isFinishing());
        assertTrue(AppHost.startNext(app) instanceof GuideActivity);

        // Writing isFirst false and clearing isInit by hand turns the next launch into a later
        // start, and the check after it shows that launch sets isInit again.
        SPUtils.getInstance("AppStart").put("isFirst", false);
        MyApplication.getInstance().isInit = false;
        SplashActivity later = launch();
        assertNull(AppHost.find(later, "tvKnow"));
        assertTrue(MyApplication.getInstance().isInit);
        assertTrue(later.isFinishing());
        assertTrue(AppHost.startNext(app) instanceof MainActivity);
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = launch();
        TextView content = (TextView) AppHost.find(splash, "tvContent");
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The content text must carry exactly two links: the first must open the agreement page
        // and the second the privacy page.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent agreement = shadowOf(app).getNextStartedActivity();
        links[1].onClick(content);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra(WebActivity.EXTRA_URL).contains("agreement"));
        assertTrue(privacy.getStringExtra(WebActivity.EXTRA_URL).contains("privacy"));
        // Opening either page must leave the splash open, so the user can come back to the dialog.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusingShowsSecondDialogWhereRefuseClosesAndAgreeGoesOn() {
        SplashActivity splash = launch();
        AppHost.tap(splash, "tvRefuse");
        assertNull(AppHost.find(splash, "tv_tips_1"));
        assertNotNull(AppHost.find(splash, "tv_only_watch"));
        AppHost.tap(splash, "tvRefuse");
        assertTrue(splash.isFinishing());
        assertNull(AppHost.find(splash, "tv_only_watch"));
        // Refusing twice only finishes the splash: no screen is started after it.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Nothing was agreed, so a fresh launch shows the dialog again, and agreeing from the
        // second dialog still leads on to the guide.
        SplashActivity again = launch();
        AppHost.tap(again, "tvRefuse");
        AppHost.tap(again, "tvKnow");
        assertTrue(MyApplication.getInstance().isInit);
        assertTrue(AppHost.startNext(app) instanceof GuideActivity);
    }

    @Test
    public void onlyWatchOpensOnlyWatchActivity() {
        SplashActivity splash = launch();
        AppHost.tap(splash, "tvRefuse");
        AppHost.tap(splash, "tv_only_watch");
        assertTrue(MyApplication.getInstance().isOnlyWatch);
        // Only-watch mode must not run the app's initialisation.
        assertFalse(MyApplication.getInstance().isInit);
        assertNull(AppHost.find(splash, "tv_only_watch"));
        assertTrue(splash.isFinishing());
        Activity next = AppHost.startNext(app);
        assertTrue(next instanceof OnlyWatchActivity);
    }
}
