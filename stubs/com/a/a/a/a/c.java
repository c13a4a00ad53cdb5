// Stand-in for a Play billing processor under its shrunk name. No billing service is here, so it
// answers unpaid: nothing is listed, nothing is owned, and a subscribe attempt ends in a billing error.
package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

public class c {
    /** Billing events: initialised, purchased, error, history restored. */
    public interface b {
        void c_();

        void a(String productId, i details);

        void a(int errorCode, Throwable error);

        void a();
    }

    private final b handler;

    private c(b handler) {
        this.handler = handler;
    }

    /** Billing service available. */
    public static boolean a(Context context) {
        return true;
    }

    public static c a(Context context, String licenseKey, b handler) {
        return new c(handler);
    }

    public void c() {
        handler.c_();
        handler.a();
    }

    /** Subscriptions supported. */
    public boolean h() {
        return true;
    }

    /** Subscribes: no payment can happen here (3 = billing unavailable). */
    public boolean a(Activity activity, String productId) {
        handler.a(3, new IllegalStateException("No billing service: " + productId + " cannot be bought"));
        return false;
    }

    /** Handles an activity result: no purchase flow is started here, so none is its own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void d() {
    }

    /** The store's details of a product: none listed. */
    public h c(String productId) {
        return null;
    }

    /** Owned subscriptions: none. */
    public List<String> f() {
        return Collections.emptyList();
    }
}
