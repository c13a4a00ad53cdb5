/*
 * Parent of the app's screens: it owns one disposable container for subclasses' Rx subscriptions
 * and reads the VIP flag from VipPreferences.
 */
package com.alsanor.gameboosterplus;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alsanor.gameboosterplus.preferences.VipPreferences;

import io.reactivex.disposables.CompositeDisposable;

public class BaseActivity extends AppCompatActivity {
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** Called by a screen when its action ends. */
    protected void handleAction(String action) {
        Log.d("BaseActivity", "handleAction: " + action);
    }

    protected boolean isVipMember() {
        return VipPreferences.getInstance(this).isVipMember();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps a pending result, such as MainActivity's list
        // load, from reaching a destroyed screen's views.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
