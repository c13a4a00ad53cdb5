/*
 * Reads and writes one boolean VIP flag in a private preferences file; getInstance builds a new
 * wrapper on each call, all over the same file.
 */
package com.alsanor.gameboosterplus.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class VipPreferences {
    private static final String PREFS_NAME = "vip_preferences";
    private static final String VIP_MEMBER = "vip_member";

    private final SharedPreferences preferences;

    private VipPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static VipPreferences getInstance(Context context) {
        return new VipPreferences(context);
    }

    public void setVipMember(boolean vipMember) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean(VIP_MEMBER, vipMember).apply();
    }

    public boolean isVipMember() {
        // Returns false until setVipMember has stored a value.
        return preferences.getBoolean(VIP_MEMBER, false);
    }
}
