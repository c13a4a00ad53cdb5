/*
 * Starts the app from its launcher intent and records the first two screens, each as a PNG under
 * target and as a printed list of its visible texts. It does not extend the shared test base, so
 * frames are not paused and the database is not reset. NATIVE graphics mode makes drawing produce
 * real pixels, and the qualifiers fix a 360 by 640 dp screen.
 */
package com.alsanor.gameboosterplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/** The app's start, run by name only (mvn -B test -Dtest=LaunchRun): see the README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchRun {

    private static String texts(View view) {
        // Depth first, each shown TextView with non-empty text adds one line made of two spaces, a
        // bar and its text.
        String texts = view instanceof TextView && view.isShown() && ((TextView) view).length() > 0 ? "  | " + ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    private static Activity show(Intent intent, int number) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // The 500 ms of real sleep gives background threads time to post their results before the
        // main looper runs its queued work.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = "target/screen-" + number + ".png";
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + number + ": " + activity.getClass().getName() + "\n" + texts(root) + "  saved " + png);
        return activity;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 1);
        CheckBox agree = splash.findViewById(R.id.checkBoxPrivacy);
        // On the privacy screen the box must be ticked before start opens the next screen, which
        // is then recorded as screen 2.
        if (agree.isShown()) {
            agree.setChecked(true);
            splash.findViewById(R.id.startAppBtn).performClick();
        }
        ShadowLooper.idleMainLooper();
        show(shadowOf(app).getNextStartedActivity(), 2);
    }
}
