/*
 * Immutable pair of a package name and a display name; AppPreferences.setInstalledApps turns a
 * list of these into its stored JSON.
 */
package com.alsanor.gameboosterplus;

public class AppItem {
    private final String packageName;
    private final String appName;

    public AppItem(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
