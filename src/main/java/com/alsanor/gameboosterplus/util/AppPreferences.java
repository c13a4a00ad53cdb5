/*
 * Wraps the app_preferences file with typed accessors for the privacy flag, the installed-app
 * list, the last scan time and the rating counter. Each getInstance call builds a new wrapper over
 * the same file, and every setter uses apply, so a read right after a write sees the new value.
 * ScanActivityTest and SplashActivityTest read this file directly by its name and keys.
 */
package com.alsanor.gameboosterplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsanor.gameboosterplus.AppItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AppPreferences {
    private static final String PREFS_NAME = "app_preferences";
    private static final String SHOULD_SHOW_PRIVACY_POLICY = "should_show_privacy_policy";
    private static final String INSTALLED_APPS = "installed_apps";
    private static final String LAST_SCAN_TIME = "last_scan_time";
    private static final String RATE_DIALOG_COUNTER = "rate_dialog_counter";

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /** True until the user accepts the privacy policy. */
    public boolean shouldShowPrivacyPolicy() {
        return preferences.getBoolean(SHOULD_SHOW_PRIVACY_POLICY, true);
    }

    public void setShouldShowPrivacyPolicy(boolean shouldShow) {
        preferences.edit().putBoolean(SHOULD_SHOW_PRIVACY_POLICY, shouldShow).apply();
    }

    /**
     * Stores the list as one JSON string: Racer with package com.example.racer becomes an array
     * with one object holding packageName and appName. An empty list stores an empty array, and a
     * JSONException thrown while building the objects propagates before anything is written.
     */
    public void setInstalledApps(List<AppItem> apps) throws JSONException {
        JSONArray array = new JSONArray();
        for (AppItem app : apps) {
            array.put(new JSONObject().put("packageName", app.getPackageName()).put("appName", app.getAppName()));
        }
        preferences.edit().putString(INSTALLED_APPS, array.toString()).apply();
    }

    public void setLastScanTime(long time) {
        preferences.edit().putLong(LAST_SCAN_TIME, time).apply();
    }

    /** -1 once the user has rated the app. */
    public int getRateDialogCounter() {
        return preferences.getInt(RATE_DIALOG_COUNTER, 0);
    }

    public void setRateDialogCounter(int counter) {
        preferences.edit().putInt(RATE_DIALOG_COUNTER, counter).apply();
    }
}
