/*
 * Drives ScanActivity through its four scan steps and both ways out of cleaning: finishing the
 * clean, which stores the scan time, and pressing back, which stores none. The scan time is read
 * straight from the app_preferences file under last_scan_time.
 */
package com.alsanor.gameboosterplus;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScanActivityTest extends AppTestCase {

    /** Plays the four steps (each 1 s entrance + 2 to 6 s) and the count up; returns the clean button. */
    private static View scanned(ScanActivity scan) throws Exception {
        assertEquals(View.GONE, scan.findViewById(R.id.stepContainer2).getVisibility());
        for (int[] step : new int[][] {{R.id.stepCheck1, R.id.stepLoading1}, {R.id.stepCheck2, R.id.stepLoading2},
                {R.id.stepCheck3, R.id.stepLoading3}, {R.id.stepCheck4, R.id.stepLoading4}}) {
            // 7200 ms covers the longest step, a 1 s entrance plus 6 s, with 200 ms to spare, so
            // each step has ended whatever length in that range it took.
            advance(7200);
            assertEquals(View.VISIBLE, scan.findViewById(step[0]).getVisibility());
            assertEquals(View.GONE, scan.findViewById(step[1]).getVisibility());
        }
        View clean = scan.findViewById(R.id.cleanBtn);
        idleUntil(() -> clean.getVisibility() == View.VISIBLE);
        return clean;
    }

    @Test
    public void scanCountsUpThenCleanCountsDownStoresScanTimeAndFinishes() throws Exception {
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        View clean = scanned(scan);
        TextView value = scan.findViewById(R.id.valueScanText);
        int max = Integer.parseInt(value.getText().toString());
        // The counted-up value must lie from 50 to 249.
        assertTrue(max >= 50 && max < 250);

        clean.performClick();
        assertEquals(View.GONE, clean.getVisibility());
        advance(8000);
        // After 8 s of cleaning, the first step container has faded fully out.
        assertEquals(0f, scan.findViewById(R.id.stepContainer1).getAlpha(), 0.01f);
        idleUntil(scan::isFinishing);
        assertEquals("0", value.getText().toString());
        assertTrue(scan.getSharedPreferences("app_preferences", 0).getLong("last_scan_time", 0) > 0);
    }

    @Test
    public void backWhileCleaningStopsTheAnimationsAndStoresNoScanTime() throws Exception {
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        scanned(scan).performClick();
        scan.findViewById(R.id.backBtn).performClick();
        assertTrue(scan.isFinishing());
        advance(10000);
        // Back stops the fade, so ten more seconds leave the container fully opaque, and no scan
        // time key exists.
        assertEquals(1f, scan.findViewById(R.id.stepContainer1).getAlpha(), 0.01f);
        assertFalse(scan.getSharedPreferences("app_preferences", 0).contains("last_scan_time"));
    }
}
