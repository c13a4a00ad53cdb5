// Stand-in for a billing SDK's entry point: no store is here, so it only logs.
package com.revenuecat.purchases;

import android.content.Context;
import android.util.Log;

public class Purchases {
    private static final String TAG = "Purchases";

    public static void setDebugLogsEnabled(boolean enabled) {
        Log.d(TAG, "debug logs enabled: " + enabled);
    }

    public static Purchases configure(Context context, String apiKey) {
        Log.i(TAG, "configure: no billing SDK here, nothing is bought");
        return new Purchases();
    }
}
