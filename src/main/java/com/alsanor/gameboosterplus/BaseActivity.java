package com.alsanor.gameboosterplus;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alsanor.gameboosterplus.preferences.VipPreferences;

public class BaseActivity extends AppCompatActivity {
    protected d.a.g.a_2 compositeDisposable = new d.a.g.a_2();

    /** Called by a screen when its action ends. */
    protected void handleAction(String action) {
        Log.d("BaseActivity", "handleAction: " + action);
    }

    protected boolean isVipMember() {
        return VipPreferences.getInstance(this).isVipMember();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.e();
        super.onDestroy();
    }
}
