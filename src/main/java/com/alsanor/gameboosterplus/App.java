/*
 * Configures the Purchases SDK once per process as the application starts, with debug logging off
 * and the SDK key taken from string resources.
 */
package com.alsanor.gameboosterplus;

import androidx.multidex.MultiDexApplication;

import com.revenuecat.purchases.Purchases;

public class App extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        Purchases.setDebugLogsEnabled(false);
        Purchases.configure(this, getString(R.string.revenue_cat_public_sdk_key));
    }
}
