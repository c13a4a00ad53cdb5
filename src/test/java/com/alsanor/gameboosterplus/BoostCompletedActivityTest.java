package com.alsanor.gameboosterplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import com.airbnb.lottie.LottieAnimationView;
import com.alsanor.gameboosterplus.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks BoostCompletedActivity for an installed launchable app, an app without a launch intent, a
 * missing package, and the rating dialog. Each test opens the screen with a package name built
 * from a lower-case label, which matches the names that installApp creates.
 */
public class BoostCompletedActivityTest extends AppTestCase {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private static BoostCompletedActivity open(String label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostCompletedActivity.class)
                .putExtra("BOOSTING_APP_PACKAGE_NAME", "com.example." + label);
        return Robolectric.buildActivity(BoostCompletedActivity.class, intent).setup().get();
    }

    /** Sets the stars in the rating dialog, then submits. */
    private static void rate(int stars, View view) {
        // Walks the whole view tree depth first: every RatingBar gets the stars, and every Button
        // reading Submit is clicked and followed by one 16 ms frame so that posted work runs.
        if (view instanceof RatingBar) {
            ((RatingBar) view).setRating(stars);
        } else if (view instanceof Button && ((Button) view).getText().toString().equals("Submit")) {
            view.performClick();
            advance(16);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rate(stars, ((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void installedAppIsShownAndLaunchedAfterTheEntrance() throws Exception {
        installApp("Racer", 0, true);
        BoostCompletedActivity screen = open("racer");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.appIcon).getVisibility());
        Button launch = screen.findViewById(R.id.launchAppBtn);
        assertEquals("Launch Racer", launch.getText().toString());
        LottieAnimationView circle = screen.findViewById(R.id.circleGrowAnim);
        // The Lottie composition loads asynchronously, so the test waits for it before advancing 6
        // s of entrance, after which the ads container must be fully opaque.
        idleUntil(() -> circle.getComposition() != null);
        advance(6000);
        assertEquals(1f, screen.findViewById(R.id.adsContainer).getAlpha(), 0.01f);
        launch.performClick();
        // Clicking launch starts the target package and finishes this screen.
        assertEquals("com.example.racer", app.getNextStartedActivity().getComponent().getPackageName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void appWithoutLaunchIntentGivesErrorAndMissingAppHidesIconAndButton() {
        installApp("Service", 0, false);
        BoostCompletedActivity screen = open("service");
        screen.findViewById(R.id.launchAppBtn).performClick();
        assertEquals(screen.getString(R.string.app_boost_error), ShadowToast.getTextOfLatestToast());
        // Without a launch intent the screen shows the error toast and stays open; a package that
        // is not installed hides both the icon and the button.
        assertFalse(screen.isFinishing());

        BoostCompletedActivity missing = open("missing");
        assertEquals(View.GONE, missing.findViewById(R.id.appIcon).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.launchAppBtn).getVisibility());
    }

    @Test
    public void ratingIsAskedUntilGivenAndOnlyHighOnesOpenTheStorePage() {
        BoostCompletedActivity screen = open("missing");
        Dialog asked = ShadowDialog.getLatestDialog();
        // Three stars start no activity but still set the counter to -1, and the next open shows
        // no new dialog, since the latest dialog is still the same object.
        rate(3, asked.getWindow().getDecorView());
        assertNull(app.getNextStartedActivity());
        assertEquals(-1, AppPreferences.getInstance(screen).getRateDialogCounter());
        open("missing");
        assertSame(asked, ShadowDialog.getLatestDialog());

        // Resetting the counter to 0 brings the dialog back; five stars then open the store page
        // through the market scheme and set the counter to -1.
        AppPreferences.getInstance(screen).setRateDialogCounter(0);
        open("missing");
        rate(5, ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("market://details?id=" + screen.getPackageName(), app.getNextStartedActivity().getDataString());
        assertEquals(-1, AppPreferences.getInstance(screen).getRateDialogCounter());
    }
}
