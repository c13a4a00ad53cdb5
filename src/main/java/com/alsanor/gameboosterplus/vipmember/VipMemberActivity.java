/*
 * Runs a subscription screen that starts a monthly or yearly purchase through the object held in
 * billingProcessor and reacts to its callbacks. onCreate binds the views and creates that object
 * only when c.a(this) returns true, then calls its c() method. Before starting a purchase, each
 * buy button checks that the object exists and that h() returns true. When c_() runs, the buttons
 * are shown or hidden by isVipMember() and the price labels are filled from product details. The
 * purchase callback sets the VIP flag in VipPreferences and shows a thanks dialog, and onDestroy
 * calls d() on the object.
 */
package com.alsanor.gameboosterplus.vipmember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.a.c;
import com.a.a.a.a.h;
import com.a.a.a.a.i;
import com.alsanor.gameboosterplus.R;
import com.alsanor.gameboosterplus.BaseActivity;
import com.alsanor.gameboosterplus.preferences.VipPreferences;
import debug.log.DebugLog;

import java.util.Iterator;

public class VipMemberActivity extends BaseActivity implements c.b {

	public TextView titleText;
	View monthlyButton;
	View yearlyButton;
	TextView monthlyPriceText;
	TextView yearlyPriceText;

	/**
	 * Stays null when c.a(this) returns false in onCreate, so the buttons, onActivityResult and
	 * onDestroy all check it before use.
	 */
	c billingProcessor;

	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_member);

        this.titleText = findViewById(R.id.boosterTitleStep1);
        this.monthlyButton = findViewById(R.id.monthlyBtn);
        this.yearlyButton = findViewById(R.id.yearlyBtn);

        this.monthlyPriceText = findViewById(R.id.oneMonthPrice);
        this.yearlyPriceText = findViewById(R.id.twelvePrice);

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // When this returns false, no billing object is made; the buy buttons then only show the
        // loading toast.
        if (c.a(VipMemberActivity.this)) {
            billingProcessor = c.a(this,
                    "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                    VipMemberActivity.this);
            billingProcessor.c();
        } else {
            Toast.makeText(VipMemberActivity.this, getString(R.string.need_install_play_market), Toast.LENGTH_LONG).show();
        }


        monthlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the case where onCreate skipped creating the object.
                if (null == billingProcessor) {
                    Toast.makeText(VipMemberActivity.this, getString(R.string.loading_payment_service_try_again), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Starts false so that an exception from h() falls through to the unavailable
                // toast instead of starting a purchase.
                boolean isBillingAvailable = false;
                try {
                    isBillingAvailable = billingProcessor.h();
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.log("1 MONTH SUBSCRIPTION CLICKED: err = " + e.getLocalizedMessage());
                }

                if (isBillingAvailable) {
                    // This product id must match the one read in c_() for the monthly price label,
                    // or that label keeps its layout text.
                    billingProcessor.a(VipMemberActivity.this, "com_alsanor_gameboosterplus_monthly");
                } else {
                    Toast.makeText(VipMemberActivity.this, getString(R.string.in_app_billing_service_is_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });

        yearlyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == billingProcessor) {
                    Toast.makeText(VipMemberActivity.this, getString(R.string.loading_payment_service_try_again), Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean isBillingAvailable = false;
                try {
                    isBillingAvailable = billingProcessor.h();
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.log("12 MONTHS SUBSCRIPTION CLICKED: err = " + e.getLocalizedMessage());
                }

                if (isBillingAvailable) {
                    billingProcessor.a(VipMemberActivity.this, "com_alsanor_gameboosterplus_yearly");
                } else {
                    Toast.makeText(VipMemberActivity.this, getString(R.string.in_app_billing_service_is_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no billing object there is nothing to pass the result to, so it is dropped and
        // super is not called.
        if (billingProcessor == null) {
            DebugLog.log("onActivityResult: BillingProcessor = null: " + getString(R.string.loading_payment_service_try_again));
            return;
        }
        // super only sees results that a(...) reports it did not consume, by returning false.
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // d() runs before super.onDestroy() and only if the object was created.
        if (billingProcessor != null) {
            billingProcessor.d();
        }
        super.onDestroy();
    }

    @Override
    public void c_() {
        DebugLog.log("onBillingInitialized");
        // check whether user is subscribed. if yes, hide subscription btns
        if (isVipMember()) {
            monthlyButton.setVisibility(View.GONE);
            yearlyButton.setVisibility(View.GONE);
        } else {
            monthlyButton.setVisibility(View.VISIBLE);
            yearlyButton.setVisibility(View.VISIBLE);
        }

        if (null != billingProcessor) {
            // A price label is only overwritten when the details are non-null and their o field is
            // non-empty; otherwise it keeps its layout text.
            com.a.a.a.a.h detailsMonthly = billingProcessor.c("com_alsanor_gameboosterplus_monthly");
            if (null != detailsMonthly && !TextUtils.isEmpty(detailsMonthly.o)) {
                monthlyPriceText.setText(detailsMonthly.o);
            }

            com.a.a.a.a.h details3Months = billingProcessor.c("com_alsanor_gameboosterplus_threemonths");
            if (null != details3Months && !TextUtils.isEmpty(details3Months.o)) {

            }

            com.a.a.a.a.h detailsYearly = billingProcessor.c("com_alsanor_gameboosterplus_yearly");
            if (null != detailsYearly && !TextUtils.isEmpty(detailsYearly.o)) {
                yearlyPriceText.setText(detailsYearly.o);
            }
        }
    }

    @Override
    public void a(String productId, i details) {
        DebugLog.log("onProductPurchased:" + productId);
        // productId is not checked here, so a purchase of either product sets the same flag, and
        // it is saved before the dialog is shown.
        VipPreferences.getInstance(this).setVipMember(true);
        SubscriptionThanksDialog.newInstance().show(getSupportFragmentManager(),
                SubscriptionThanksDialog.class.getSimpleName());
    }

    @Override
    public void a(int errorCode, Throwable error) {
        String msg;
        // Uses the throwable's localized message when there is one; with a null error or an empty
        // message the code is logged instead, so code 3 logs "onBillingError:3".
        if (error != null && !TextUtils.isEmpty(error.getLocalizedMessage())) {
            msg = error.getLocalizedMessage();
        } else {
            msg = "" + errorCode;
        }
        DebugLog.log("onBillingError:" + msg);
    }

    @Override
    public void a() {
        // Writes one log line per element returned by f(), casting each element to String.
        Iterator iterator = billingProcessor.f().iterator();
        while (iterator.hasNext()) {
            DebugLog.log("Owned Subscription: " + (String) iterator.next());
        }
    }
}
