/*
 * Covers SplashActivity's two start paths and its scan of installed apps. The first run shows the
 * privacy screen, whose link spans open pages and whose start button needs the checkbox; later
 * runs play the normal splash and open MainActivity once. The app scan is checked through the Room
 * rows and the installed_apps JSON in app_preferences.
 */
package com.alsanor.gameboosterplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alsanor.gameboosterplus.db.AppDatabase;
import com.alsanor.gameboosterplus.db.AppInfoDao;
import com.alsanor.gameboosterplus.db.AppInfoEntity;
import com.alsanor.gameboosterplus.main.MainActivity;
import com.alsanor.gameboosterplus.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class SplashActivityTest extends AppTestCase {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private void assertMainOpened() {
        // Consumes the next started intent, so a later call sees only what started after it.
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunShowsPolicyWithLinksAndOpensMainOnlyOnceAgreed() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.normalSplash).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.acceptPrivacyPolicySplash).getVisibility());
        TextView agree = splash.findViewById(R.id.textViewAgreePrivacy);
        Spanned text = (Spanned) agree.getText();
        // Each link span is found at the first character of its phrase inside the full agreement
        // text.
        int terms = text.toString().indexOf(splash.getString(R.string.agree_to_term_of_use));
        int privacy = text.toString().indexOf(splash.getString(R.string.agree_to_privacy_policy));
        text.getSpans(terms, terms + 1, ClickableSpan.class)[0].onClick(agree);
        assertEquals("https://policies.example/terms", app.getNextStartedActivity().getDataString());
        text.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(agree);
        assertEquals("https://policies.example/privacy", app.getNextStartedActivity().getDataString());

        splash.findViewById(R.id.startAppBtn).performClick();
        // Without the box ticked, start only shows a toast and opens nothing.
        assertEquals(splash.getString(R.string.please_agree_to_the_privacy_policy), ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
        ((CheckBox) splash.findViewById(R.id.checkBoxPrivacy)).setChecked(true);
        splash.findViewById(R.id.startAppBtn).performClick();
        assertMainOpened();
        assertTrue(splash.isFinishing());
        assertFalse(AppPreferences.getInstance(splash).shouldShowPrivacyPolicy());

        // checkActivities makes Robolectric resolve started intents; with no activity for the
        // link, the screen shows its no-handler toast.
        app.checkActivities(true);
        text.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(agree);
        assertEquals(splash.getString(R.string.no_app_handle_this_request), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterRunPlaysGameTrayThenOpensMainOnceAndStopsAtDestroy() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setShouldShowPrivacyPolicy(false);
        var controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(View.GONE, splash.findViewById(R.id.acceptPrivacyPolicySplash).getVisibility());
        // At 3 s nothing has started yet; by 7 s the loading view is opaque and MainActivity has
        // opened.
        advance(3000);
        assertNull(app.getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.appIcon).getVisibility());

        advance(4000);
        assertEquals(1f, splash.findViewById(R.id.loading).getAlpha(), 0.01f);
        assertMainOpened();
        // After destroy the icon scale must not change at all over 500 ms, and eight more seconds
        // start no second MainActivity.
        controller.destroy();
        float scale = splash.findViewById(R.id.appIcon).getScaleX();
        advance(500);
        assertEquals(scale, splash.findViewById(R.id.appIcon).getScaleX(), 0f);
        advance(8000);
        assertEquals(1f, splash.findViewById(R.id.shortDesText).getAlpha(), 0.01f);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void installedUserAppsAreStoredKeepingTheirSelection() throws Exception {
        installApp("Racer", 0, true);
        installApp("Puzzle", 0, true);
        // FLAG_SYSTEM marks this package as a system app, which must appear neither in the rows
        // nor in the JSON.
        installApp("System", ApplicationInfo.FLAG_SYSTEM, true);
        // A stored racer row with selected true checks that the scan keeps an existing selection.
        AppInfoEntity stored = new AppInfoEntity();
        stored.setPackageName("com.example.racer");
        stored.setSelected(true);
        AppInfoDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).appInfoDao();
        offMainThread(() -> {
            dao.insertAll(Collections.singletonList(stored));
            return null;
        });

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        SharedPreferences preferences = splash.getSharedPreferences("app_preferences", 0);
        // The test waits for the installed_apps key before it reads the rows.
        idleUntil(() -> preferences.contains("installed_apps"));
        String rows = "";
        for (AppInfoEntity row : offMainThread(dao::getAll)) {
            rows += row.getPackageName() + " " + row.getAppName() + " " + row.getSelected() + ", ";
        }
        // Rows print as package, name and flag, so com.example.racer Racer true contains the
        // expected substring.
        assertTrue(rows, rows.contains("racer Racer true") && rows.contains("puzzle Puzzle false"));
        assertTrue(preferences.getString("installed_apps", "").contains("\"appName\":\"Racer\""));
        assertFalse(rows.contains("System") || preferences.getString("installed_apps", "").contains("System"));
    }
}
