/*
 * Checks the VIP screen against the billing setup: the app starts with a Purchases configure log,
 * an unpaid monthly tap logs a billing error and leaves the flag false, and after a purchase the
 * flag is set, the thanks dialog appears and a reopened screen hides both plan buttons.
 */
package com.alsanor.gameboosterplus.vipmember;

import static org.junit.Assert.*;

import android.view.View;

import com.a.a.a.a.i;
import com.alsanor.gameboosterplus.App;
import com.alsanor.gameboosterplus.AppTestCase;
import com.alsanor.gameboosterplus.R;
import com.alsanor.gameboosterplus.preferences.VipPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class VipMemberActivityTest extends AppTestCase {

    @Test
    public void appStartConfiguresBillingAndUnpaidSubscribeLogsBillingError() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // ShadowLog keeps the log lines written while the application started, so the configure
        // message is already there.
        assertTrue(ShadowLog.getLogsForTag("Purchases").stream().anyMatch(log -> log.msg.startsWith("configure")));
        VipMemberActivity vip = Robolectric.setupActivity(VipMemberActivity.class);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.monthlyBtn).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.yearlyBtn).getVisibility());
        vip.findViewById(R.id.monthlyBtn).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("onBillingError:")));
        assertFalse(VipPreferences.getInstance(vip).isVipMember());
    }

    @Test
    public void purchaseMakesVipShowsThanksAndHidesButtonsNextTime() {
        VipMemberActivity vip = Robolectric.setupActivity(VipMemberActivity.class);
        // Test code alone brings a purchase.
        vip.a("com_alsanor_gameboosterplus_monthly", new i());
        assertTrue(VipPreferences.getInstance(vip).isVipMember());
        // Pending fragment transactions run first, so the thanks dialog can be found under its
        // simple class name tag.
        vip.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(vip.getSupportFragmentManager().findFragmentByTag(SubscriptionThanksDialog.class.getSimpleName()));

        VipMemberActivity reopened = Robolectric.setupActivity(VipMemberActivity.class);
        assertEquals(View.GONE, reopened.findViewById(R.id.monthlyBtn).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.yearlyBtn).getVisibility());
    }
}
