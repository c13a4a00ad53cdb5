/*
 * Robolectric base for the screen tests: frames pause before each test and the database singleton
 * is closed after it. Tests move animations with advance, wait for work on other threads with
 * idleUntil, run Room calls through offMainThread and add fake packages with installApp.
 */
package com.alsanor.gameboosterplus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.alsanor.gameboosterplus.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Animations move only with the clock that a test advances. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Each test has its own data folder: the database singleton must not outlive it. */
    @After
    public void closeDatabase() throws Exception {
        // Reflection reaches the private static AppDatabase.instance; clearing it makes the next
        // test build a fresh database instead of getting a closed one.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((AppDatabase) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    /** Frame by frame: with paused frames, one long idle runs a single frame. */
    protected static void advance(long millis) {
        // Each step idles 16 ms: advance(7200) runs 450 steps, a length that is not a multiple of
        // 16 rounds up, so advance(20) idles 32 ms, and zero idles nothing.
        for (long done = 0; done < millis; done += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 3000 frames, about 48 s of looper time; the 5 ms of real sleep per frame
        // lets background threads such as Room queries finish, and the final assert fails the test
        // if the condition never held.
        for (int frame = 0; frame < 3000 && !condition.getAsBoolean(); frame++) {
            advance(16);
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static <T> T offMainThread(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    protected static void installApp(String label, int flags, boolean launchable) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        // The package is com.example plus the lower-cased label, so installApp("Racer", ...) gives
        // com.example.racer, which the tests then open.
        info.packageName = "com.example." + label.toLowerCase();
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.flags = flags;
        packageManager.installPackage(info);
        packageManager.setApplicationIcon(info.packageName, new ColorDrawable(0xFFFF0000));
        // Only a launchable app gets an activity with a MAIN and LAUNCHER filter, so the package
        // manager can build a launch intent for it.
        if (launchable) {
            ComponentName main = new ComponentName(info.packageName, "Main");
            packageManager.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(main, filter);
        }
    }
}
