package com.alsanor.gameboosterplus;

import com.revenuecat.purchases.Purchases;

public class App extends b.m.b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in Application.onCreate, before any activity can use Purchases.
        Purchases.setDebugLogsEnabled(false);
        Purchases.configure(this, getString(R.string.revenue_cat_public_sdk_key));
    }
}
