/*
 * Row of app_info keyed by package name, with a display name and a selected flag; an icon can be
 * attached in memory only.
 */
package com.alsanor.gameboosterplus.db;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "app_info")
public class AppInfoEntity {
    @PrimaryKey
    @NonNull
    private String packageName = "";
    private String appName;
    private boolean selected;
    /** Not stored. */
    @Ignore
    private Drawable icon;

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
