/*
 * Checks ProVipActivity, the membership purchase page, under Robolectric. Each test opens it with
 * an "analyze" entry and sometimes a payType. An unpaid run uses the default billing, and the
 * PaidBilling shadow makes pay and restore succeed at once. The tests check prices, the result
 * code or next activity for each entry, and whether the pending frequency reminder survives
 * leaving the page. The EqualPrices shadow replaces the server setting so the struck-through
 * original price can be shown to hide. The test object subscribes to EventBus to count
 * ProVipEvents while the paid test runs.
 */
package com.selverio.pgf.ldzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /** Billing that answers paid: for the tests of the paid path only. */
    @Implements(PayUtil.class)
    public static class PaidBilling {
        @Implementation
        protected static void pay(Activity activity, String money, PayUtil.PaySuccessCallback callback) {
            // Success is reported straight away, within the call, so tapping tvOpenProNow
            // completes a purchase before tap returns; the amount is ignored.
            callback.onSuccess();
        }

        @Implementation
        protected static void restorePay(Activity activity, PayUtil.PaySuccessCallback callback) {
            // A restore succeeds at once in the same way, with no network use.
            callback.onSuccess();
        }
    }

    /** Settings from the server with the original price set equal to the price. */
    @Implements(BFYConfig.class)
    public static class EqualPrices {
        @Implementation
        protected static String getOtherParamsForKey(String key, String def) {
            // Only original_price is replaced, with the same "38" the page shows as the price;
            // every other key falls back to its default.
            return "original_price".equals(key) ? "38" : def;
        }
    }

    private Application app;
    /**
     * Counts ProVipEvents, but only while the paid test has this object registered.
     */
    private int vipEvents;

    @Before
    public void setUp() {
        AppHost.install();
        app = RuntimeEnvironment.getApplication();
        // Seeded before every test, so each one can check whether leaving the page cleared it or
        // kept it.
        SpUtil.setFrequency("pending");
    }

    /**
     * EventBus only delivers to this method between register and unregister in the paid test.
     */
    @Subscribe
    public void onVip(ProVipEvent event) {
        vipEvents++;
    }

    private ActivityController<ProVipActivity> open(String analyze, String payType) {
        Intent intent = new Intent(app, ProVipActivity.class).putExtra("analyze", analyze);
        // payType is only added when given; the history_detail case uses it to route to
        // MainActivity.
        if (payType != null) {
            intent.putExtra("payType", payType);
        }
        ActivityController<ProVipActivity> controller = Robolectric.buildActivity(ProVipActivity.class, intent).setup();
        // Clearing the started intents keeps activities launched during setup out of the
        // assertions.
        shadowOf(app).clearNextStartedActivities();
        return controller;
    }

    private static String text(Activity activity, String id) {
        return ((TextView) AppHost.find(activity, id)).getText().toString();
    }

    @Test
    public void buyingUnpaidLeavesANonMemberOnThePage() {
        ActivityController<ProVipActivity> controller = open("036_.2.0.0_paid9", null);
        ProVipActivity page = controller.get();
        // With real settings the page shows price 38 and a visible original price of 99.
        assertEquals("38", text(page, "tvPayMoney"));
        assertEquals("¥99元", text(page, "tvOriginalPrice"));
        assertEquals(View.VISIBLE, AppHost.find(page, "tvOriginalPrice").getVisibility());
        assertEquals("尊享8大特权", text(page, "tvPrivilegeTitle"));

        // Without the billing shadow, neither buying nor restoring makes the user a member or
        // leaves the page.
        AppHost.tap(page, "tvOpenProNow");
        AppHost.tap(page, "tvRestore");
        assertFalse(SpUtil.getVip());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a restore tap only adds one toast.
        shadowOf(network).setActiveNetworkInfo(null);
        int toasts = ShadowToast.shownToastCount();
        AppHost.tap(page, "tvRestore");
        assertEquals("no network", toasts + 1, ShadowToast.shownToastCount());

        AppHost.tap(page, "ivPageBack");
        assertTrue(page.isFinishing());
        // The page is fully torn down so that its cleanup runs before the frequency is checked.
        controller.pause().stop().destroy();
        assertEquals("leaving unpaid clears the pending reminder", "", SpUtil.getFrequency());
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.bafenyi.zh.bafenyipaylib")
    public void paidPurchaseReturnsByEntry() {
        EventBus.getDefault().register(this);
        try {
            String[] entries = {"inter_profile", "new_notice", "037_.2.0.0_paid10"};
            // Each entry maps to the result code at the same index: inter_profile 144, new_notice
            // 37, and the paid10 entry 143.
            int[] results = {144, 37, 143};
            for (int i = 0; i < entries.length; i++) {
                // Membership is reset before every purchase so each one goes through the paid path
                // again.
                SpUtil.setVip(false);
                ProVipActivity page = open(entries[i], null).get();
                AppHost.tap(page, "tvOpenProNow");
                assertTrue(entries[i], SpUtil.getVip());
                assertTrue(entries[i], page.isFinishing());
                assertEquals(entries[i], results[i], shadowOf(page).getResultCode());
            }

            SpUtil.setVip(false);
            // A payType of history_detail sends a paid user to MainActivity with isVip and
            // payType, instead of returning a result.
            ProVipActivity page = open("036_.2.0.0_paid9", "history_detail").get();
            AppHost.tap(page, "tvOpenProNow");
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(main.getBooleanExtra("isVip", false));
            assertEquals("history_detail", main.getStringExtra("payType"));
            assertTrue(page.isFinishing());

            SpUtil.setVip(false);
            ActivityController<ProVipActivity> controller = open("state_adapter", null);
            page = controller.get();
            AppHost.tap(page, "tvOpenProNow");
            assertTrue(page.isFinishing());
            // The state_adapter entry returns no result code of its own (RESULT_CANCELED) and
            // starts nothing.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
            assertNull(shadowOf(app).peekNextStartedActivity());
            controller.pause().stop().destroy();
            // Unlike the unpaid case, a member leaving the page keeps "pending".
            assertEquals("a member keeps the pending reminder", "pending", SpUtil.getFrequency());

            SpUtil.setVip(false);
            page = open("state_adapter", null).get();
            AppHost.tap(page, "tvRestore");
            assertTrue(SpUtil.getVip());
            // A restore from the state_adapter entry returns 37, not RESULT_CANCELED.
            assertEquals("restored", 37, shadowOf(page).getResultCode());
            // Six successes, each posting one event: three from the loop, then history_detail, the
            // state_adapter purchase and the restore.
            assertEquals(6, vipEvents);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    @Config(shadows = EqualPrices.class, instrumentedPackages = "com.bafenyi.zh.bafenyilib.config")
    public void originalPriceHiddenWhenEqualToThePrice() {
        ProVipActivity page = open("036_.2.0.0_paid9", null).get();
        assertEquals("38", text(page, "tvPayMoney"));
        // When the original price equals the price, the original-price view is hidden.
        assertEquals(View.GONE, AppHost.find(page, "tvOriginalPrice").getVisibility());
    }
}
