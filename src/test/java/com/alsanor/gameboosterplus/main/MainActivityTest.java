/*
 * Stores two apps, opens MainActivity and checks the list and both ways out of it. Rows are
 * inserted off the main thread before the screen opens, and the test waits for the adapter because
 * the list loads on a background thread.
 */
package com.alsanor.gameboosterplus.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alsanor.gameboosterplus.*;
import com.alsanor.gameboosterplus.db.AppDatabase;
import com.alsanor.gameboosterplus.db.AppInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestCase {

    @Test
    public void listsStoredAppsAndOpensBoostOrScan() throws Exception {
        List<AppInfoEntity> stored = new ArrayList<>();
        for (String name : new String[] {"Racer", "Archer"}) {
            stored.add(new AppInfoEntity());
            // Package names keep the label's case here, unlike installApp, so the expected extra
            // is com.example.Racer.
            stored.get(stored.size() - 1).setPackageName("com.example." + name);
            stored.get(stored.size() - 1).setAppName(name);
        }
        offMainThread(() -> {
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).appInfoDao().insertAll(stored);
            return null;
        });

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.appList);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Archer comes first because the DAO sorts by appName.
        assertEquals("Archer", list.getAdapter().getItem(0));

        // Position 1 is Racer in the sorted list, so its package travels in the boost intent.
        list.performItemClick(null, 1, 1);
        Intent boost = shadowOf(main).getNextStartedActivity();
        assertEquals(BoostCompletedActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("com.example.Racer", boost.getStringExtra("BOOSTING_APP_PACKAGE_NAME"));
        main.findViewById(R.id.scanBtn).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
