/*
 * Drives the Settings tab of MainActivity and the profile, about and web pages it opens, checking
 * texts, visibilities, saved preferences and the intents each card starts. setUp stores a complete
 * profile (sex 2, age 30, weight 60, height 170) so the profile views have values. Tests then
 * change member state or preferences and call pause().resume() so the tab reads them again.
 * Helpers find views by resource name, and the application shadow's queue of started activities,
 * cleared once the tab is open, shows which page a tap launched.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.selverio.pgf.ldzg.fragment.SettingFragment;
import com.selverio.pgf.ldzg.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // Marks the profile as filled in; without it the profile card is hidden, as the paywall
        // test shows.
        SpUtil.setSelectSexAge(true);
        SpUtil.setSex(2);
        SpUtil.setAge(30);
        SpUtil.setWeight(60);
        SpUtil.setHeight(170);
    }

    private ActivityController<MainActivity> settingsTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        // Waits 600 ms before tapping the tab, and clears the queue afterwards so only intents
        // from the test's own taps are read.
        AppHost.idle(600);
        AppHost.tap(controller.get(), "lnSetting");
        shadowOf(app).clearNextStartedActivities();
        return controller;
    }

    /** A view of the Settings tab (other tabs reuse some of its ids). */
    private static View setting(MainActivity main, String id) {
        // Ids are looked up by name at runtime, and the search stays inside the SettingFragment's
        // view so a same-id view on another tab is never returned; with no such fragment attached
        // the test fails with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                return fragment.requireView().findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
            }
        }
        throw new AssertionError("no Settings tab");
    }

    private static void tap(MainActivity main, String id) {
        setting(main, id).performClick();
        // Each click is followed by a 600 ms wait before any assertion.
        AppHost.idle(600);
    }

    private static String text(Activity activity, String id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }

    private static int visibility(Activity activity, String id) {
        return AppHost.find(activity, id).getVisibility();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Explicit intents give their target class, while implicit ones such as the share chooser
        // or the rating view have no component, so their action is returned; if nothing started,
        // next is null and this throws.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** Drags the picker left by the given number of items, slowly enough not to fling. */
    private static void dragLeft(View picker, int items) {
        // Treats one item as 1/11 of the picker width: with a width of 1100 and items 2, step is
        // 200, so the finger goes down at x 201 and moves to x 1, a 200 px drag.
        float step = picker.getWidth() / 11f * items;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, step + 1, 10, 0));
        // The move comes 1000 ms after the down and the lift 1000 ms later, keeping the speed low
        // so the picker snaps to an item and does not fling.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 1, 10, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 1, 10, 0));
        AppHost.idle(400);
    }

    @Test
    public void profileEditThenAboutPage() {
        MainActivity main = settingsTab().get();
        assertEquals(View.VISIBLE, setting(main, "cardPersonData").getVisibility());
        tap(main, "cardPersonData");
        Activity profile = AppHost.startNext(app);
        assertTrue(String.valueOf(profile), profile instanceof ProfileActivity);
        // Sex 2 from setUp is shown as 女, and picking lnMale below stores 1.
        assertEquals("女", text(profile, "tvSex"));
        assertEquals("30 岁", text(profile, "tvAge"));
        assertEquals("60kg", text(profile, "tvWeight"));
        assertEquals("170cm", text(profile, "tvHeight"));

        AppHost.tap(profile, "cardSex");
        AppHost.tap(profile, "lnMale");
        assertEquals("男", text(profile, "tvSex"));
        assertEquals(1, SpUtil.getSex());

        AppHost.tap(profile, "cardWeight");
        assertEquals("60", text(profile, "tvValue"));
        dragLeft(AppHost.find(profile, "scrollPicker"), 2);
        // Dragging left by two items raises 60 to 62; the value is only saved once ivSure is
        // tapped.
        assertEquals("62", text(profile, "tvValue"));
        AppHost.tap(profile, "ivSure");
        assertEquals(62, SpUtil.getWeight());
        assertEquals("62kg", text(profile, "tvWeight"));
        // Saving an edit stores have_no_edit as false; the default of true makes the check fail if
        // the key was never written.
        assertFalse(PreferenceUtil.getBoolean("have_no_edit", true));
        AppHost.tap(profile, "ivPageBack");
        assertTrue(profile.isFinishing());

        tap(main, "cardAbout");
        Activity about = AppHost.startNext(app);
        assertTrue(String.valueOf(about), about instanceof AboutActivity);
        assertEquals("心率检测", text(about, "tvAppName"));
        assertEquals(View.INVISIBLE, visibility(about, "tvVersion"));
        View page = AppHost.find(about, "cl_about");
        // Six clicks on the page make the hidden version text visible, and that text joins the
        // version name with BuildConfig.relyVersion.
        for (int i = 0; i < 6; i++) {
            page.performClick();
        }
        assertEquals(View.VISIBLE, visibility(about, "tvVersion"));
        assertEquals("版本 1.0.0 / " + BuildConfig.relyVersion, text(about, "tvVersion"));
    }

    @Test
    public void profileCardPaywallAfterFirstEditAndMemberState() {
        SpUtil.setSelectSexAge(false);
        ActivityController<MainActivity> controller = settingsTab();
        MainActivity main = controller.get();
        // With no profile saved, the card is hidden entirely.
        assertEquals("no profile yet", View.GONE, setting(main, "cardPersonData").getVisibility());

        SpUtil.setSelectSexAge(true);
        PreferenceUtil.put("have_no_edit", false);
        // The tab only picks up the new preferences after pause and resume.
        controller.pause().resume();
        // For a non-member whose profile has been edited once, the card shows the pro badge and a
        // tap opens the paywall for a result with request code 122 and the inter_profile tag.
        assertEquals(View.VISIBLE, setting(main, "ivProData").getVisibility());
        assertEquals(View.GONE, setting(main, "ivProData_tips").getVisibility());
        assertEquals(View.VISIBLE, setting(main, "clOpenPro").getVisibility());
        assertEquals(View.GONE, setting(main, "tvNoticeTime").getVisibility());
        tap(main, "cardPersonData");
        ShadowActivity.IntentForResult paywall = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ProVipActivity.class.getName(), paywall.intent.getComponent().getClassName());
        assertEquals("inter_profile", paywall.intent.getStringExtra("analyze"));
        assertEquals(122, paywall.requestCode);

        SpUtil.setVip(true);
        // Frequency is kept as a JSON array string; one selected everyday entry plus a time lets a
        // member see the notice time.
        SpUtil.setFrequency("[{\"child\":\"每天\",\"isSelect\":true,\"position\":0,\"type\":\"everyday\"}]");
        SpUtil.setHour(8);
        SpUtil.setMinute(30);
        SpUtil.setDayPart(1);
        controller.pause().resume();
        assertEquals(View.GONE, setting(main, "ivProData").getVisibility());
        assertEquals(View.GONE, setting(main, "clOpenPro").getVisibility());
        assertEquals(View.VISIBLE, setting(main, "tvNoticeTime").getVisibility());
        // Hour 8, minute 30 and day part 1 are expected to read as 9:30 pm, so the shown hour is
        // not the stored hour alone.
        assertEquals("9:30 pm", ((TextView) setting(main, "tvNoticeTime")).getText().toString());
        // The paywall was read from the activity shadow, so its intent may still sit on the
        // application queue; clearing it leaves only the profile launch.
        shadowOf(app).clearNextStartedActivities();
        tap(main, "cardPersonData");
        assertEquals(ProfileActivity.class.getName(), nextStarted());
    }

    @Test
    public void settingsCardsOpenTheirPages() {
        MainActivity main = settingsTab().get();
        // The more-apps card stays hidden.
        assertEquals(View.GONE, setting(main, "cardMoreApp").getVisibility());
        tap(main, "cardNotice");
        assertEquals(NewNoticeActivity.class.getName(), nextStarted());
        tap(main, "cardFeedback");
        assertEquals(com.bafenyi.zh.bafenyilib.activity.WebActivity.class.getName(), nextStarted());
        tap(main, "cardShare");
        // Sharing goes through a chooser and rating through a view intent, so both are matched by
        // action.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted());
        tap(main, "cardScore");
        assertEquals(Intent.ACTION_VIEW, nextStarted());
        tap(main, "clOpenPro");
        Intent pro = shadowOf(app).getNextStartedActivity();
        assertEquals(ProVipActivity.class.getName(), pro.getComponent().getClassName());
        // The pro banner sends its own tag, different from the profile paywall's.
        assertEquals("038_.2.0.0_paid11", pro.getStringExtra("analyze"));
    }

    @Test
    public void aboutRows() {
        // With this stored policy value, the about page starts with the red dot viewTag visible;
        // opening the policy and resuming hides it.
        SPUtils.getInstance().put("PrivacyPolicy", "an older policy");
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class)).setup();
        AboutActivity about = controller.get();
        assertEquals(View.VISIBLE, visibility(about, "viewTag"));
        AppHost.tap(about, "flPrivacyPolicy");
        assertEquals(com.bafenyi.zh.bafenyilib.activity.WebActivity.class.getName(), nextStarted());
        controller.pause().resume();
        assertEquals("privacy seen: red dot gone", View.GONE, visibility(about, "viewTag"));
        AppHost.tap(about, "flTermsOfUse");
        assertEquals(com.bafenyi.zh.bafenyilib.activity.WebActivity.class.getName(), nextStarted());

        int toasts = ShadowToast.shownToastCount();
        AppHost.tap(about, "flUpdate");
        // The update row shows one toast and leaves the new-update icon invisible.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        Toast toast = ShadowToast.getLatestToast();
        // The toast's text is searched for through its whole view tree.
        assertTrue(findText(toast.getView(), "当前已是最新版本"));
        assertEquals(View.INVISIBLE, visibility(about, "iv_new_update"));

        AppHost.tap(about, "flPrecautions");
        Activity precautions = AppHost.startNext(app);
        assertEquals(about.getString(R.string.copyright), text(precautions, "tvCopyright"));
        AppHost.tap(about, "flCallUs");
        Activity callUs = AppHost.startNext(app);
        assertTrue(String.valueOf(callUs), callUs instanceof CallUsActivity);
        AppHost.tap(callUs, "tvPageBack");
        assertTrue(callUs.isFinishing());
    }

    private static boolean findText(View view, String text) {
        // Depth-first search: a TextView gives its own match result, a ViewGroup is true if any
        // child matches, and any other view is false.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void webPagesLoadTheirUrlAndShowProgress() {
        // pageValue runs from 1 to 3 and picks titles and urls at index page - 1.
        String[] titles = {"用户协议", "隐私政策", "心率检测"};
        String[] urls = {"https://h5.appmaker.example/privacy/service-protocol.html",
                "https://h5.appmaker-cn.example/privacy/index-cn.html?appId=YOUR_BFY_APP_ID",
                "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY"};
        WebActivity web = null;
        WebView webView = null;
        for (int page = 1; page <= 3; page++) {
            web = Robolectric.buildActivity(WebActivity.class,
                    new Intent(app, WebActivity.class).putExtra("pageValue", page)).setup().get();
            assertEquals(titles[page - 1], text(web, "tvTitle"));
            // The WebView is found as the first child of lnWeb, not by its own id.
            webView = (WebView) ((ViewGroup) AppHost.find(web, "lnWeb")).getChildAt(0);
            assertEquals(urls[page - 1], shadowOf(webView).getLastLoadedUrl());
        }
        // Only the last page built (page 3) has its progress checked.
        ProgressBar progress = (ProgressBar) AppHost.find(web, "progressBar");
        // Calls the clients the page registered on the WebView: progress 40 is copied into the
        // bar, and a finished load hides it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, urls[2]);
        assertEquals(View.GONE, progress.getVisibility());
        AppHost.tap(web, "ivPageBack");
        assertTrue(web.isFinishing());
    }
}
