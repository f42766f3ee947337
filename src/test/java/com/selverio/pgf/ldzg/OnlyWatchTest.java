/*
 * Exercises the "only watch" screens under Robolectric: OnlyWatchActivity's header, its cards and
 * the article pages they open, its tabs and connect button, its about page links, and the same
 * content as OnlyWatchFragment inside MainActivity. The onlyWatch helper sets the MyApplication
 * isOnlyWatch flag before building the activity, because the headers change with it. Every tap
 * goes through a helper that first sleeps 510 ms of real time, so the app's fast-click guard does
 * not swallow taps made one after another.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.selverio.pgf.ldzg.app.MyApplication;
import com.selverio.pgf.ldzg.only_watch.OnlyAboutActivity;
import com.selverio.pgf.ldzg.only_watch.OnlyWatchActivity;
import com.selverio.pgf.ldzg.only_watch.OnlyWatchFragment;
import com.selverio.pgf.ldzg.util.PackageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlyWatchTest {

    /**
     * Assigned in setUp after AppHost.install; used to read resources and the started-activity
     * queue.
     */
    private Application app;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
    }

    private OnlyWatchActivity onlyWatch(boolean isOnlyWatch) {
        // Set before the build, since the activity chooses its header while it is being created.
        MyApplication.getInstance().isOnlyWatch = isOnlyWatch;
        OnlyWatchActivity activity = Robolectric.buildActivity(OnlyWatchActivity.class).setup().get();
        AppHost.idle(100);
        return activity;
    }

    /** The app's isFastClick drops taps within 500 ms of real time. */
    private static void tap(Activity activity, String idName) {
        try {
            // 510 ms is just over the 500 ms window isFastClick measures in real time; looper
            // idling would not move that clock.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AppHost.tap(activity, idName);
    }

    @Test
    public void cardOpensArticleWithImageTitleAndText() {
        OnlyWatchActivity activity = onlyWatch(true);
        // In only-watch mode the first header is shown and the second is hidden.
        assertEquals(View.VISIBLE, AppHost.find(activity, "cl_top").getVisibility());
        assertEquals(View.GONE, AppHost.find(activity, "cl_top_two").getVisibility());
        // The status-bar spacer is 10 dp high, and the same pixel value is stored under
        // screenTopH.
        assertEquals(SizeUtils.dp2px(10f), AppHost.find(activity, "iv_screen").getLayoutParams().height);
        assertEquals(SizeUtils.dp2px(10f), PreferenceUtil.getInt("screenTopH", 0));

        tap(activity, "cl_function_one");
        // AppHost.startNext starts the activity the card asked for, so its views can be checked.
        Activity article = AppHost.startNext(app);
        assertTrue(article instanceof EveryDayImageContentActivity);
        assertEquals(app.getString(R.string.interview_title),
                ((TextView) AppHost.find(article, "tvContentTitle")).getText().toString());
        assertEquals(app.getString(R.string.interview_content),
                ((TextView) AppHost.find(article, "tvContentText")).getText().toString());
        ImageView image = (ImageView) AppHost.find(article, "ivContentImage");
        // The image must come from this exact mipmap resource, not just any drawable.
        assertEquals(R.mipmap.ic_interview_title, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void longCardsShowTallImageInItsRatio() {
        OnlyWatchActivity activity = onlyWatch(true);
        tap(activity, "cl_function_two");
        Activity page = AppHost.startNext(app);
        assertTrue(page instanceof EveryDayLongActivity);
        ImageView image = (ImageView) AppHost.find(page, "ivLong");
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The height keeps the image's 8142:1125 ratio to the screen width; the long product
        // avoids int overflow, e.g. width 1080 gives 8793360 / 1125 = 7816.
        assertEquals((int) ((long) width * 8142 / 1125), image.getLayoutParams().height);
        assertEquals(R.mipmap.ic_cold_knowledge_content, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The same OnlyWatchActivity is still usable after launching the long page, and the third
        // card opens the NBA article.
        tap(activity, "cl_function_three");
        Activity nba = AppHost.startNext(app);
        assertEquals(app.getString(R.string.nba_title),
                ((TextView) AppHost.find(nba, "tvContentTitle")).getText().toString());
    }

    @Test
    public void headerInMainHidesBackAndOutsideMainBackFinishes() {
        // With the flag off, MainActivity hosts the only-watch content as a fragment.
        MyApplication.getInstance().isOnlyWatch = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle(100);
        tap(main, "lnKnowledge");
        OnlyWatchFragment fragment = null;
        // The fragment manager may hold several fragments, so the OnlyWatchFragment is picked out
        // by type; if none were found, fragment stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnlyWatchFragment) {
                fragment = (OnlyWatchFragment) f;
            }
        }
        assertTrue(fragment.isResumed());
        View root = fragment.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.cl_top_two).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.cl_top).getVisibility());
        // Inside MainActivity the back button is INVISIBLE, so it still takes up its space.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_back).getVisibility());

        // Run as its own activity with the flag off, the page shows the second header with a
        // visible back button that finishes it.
        OnlyWatchActivity activity = onlyWatch(false);
        assertEquals(View.VISIBLE, AppHost.find(activity, "cl_top_two").getVisibility());
        assertEquals(View.VISIBLE, AppHost.find(activity, "iv_back").getVisibility());
        tap(activity, "iv_back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsAndConnectGoBackToSplash() {
        OnlyWatchActivity activity = onlyWatch(true);
        tap(activity, "lnKnowledge");
        // Tapping the tab already shown starts nothing and keeps the page open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        tap(activity, "lnHistory");
        // Any other tab returns to SplashActivity and finishes this page.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        OnlyWatchActivity other = onlyWatch(true);
        // Connect behaves like the other tabs: SplashActivity, then finish.
        tap(other, "tv_connect");
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void aboutOpensPrecautionsCallUsAndPages() {
        OnlyWatchActivity activity = onlyWatch(true);
        tap(activity, "tv_base");
        Activity about = AppHost.startNext(app);
        assertTrue(about instanceof OnlyAboutActivity);

        tap(about, "rl_about_notice");
        Activity precautions = AppHost.startNext(app);
        assertTrue(precautions instanceof PrecautionsActivity);
        assertEquals(PackageUtil.getCopyrightName(app),
                ((TextView) AppHost.find(precautions, "tvCopyright")).getText().toString());
        tap(about, "rl_setting_score");
        assertTrue(AppHost.startNext(app) instanceof CallUsActivity);
        tap(about, "rl_setting_invited");
        // The two document rows open WebActivity; only part of the URL is checked, since the full
        // address is not fixed here.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).contains("agreement"));
        tap(about, "rl_test_google");
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).contains("privacy"));
    }
}
