/*
 * Shows the result screen after a boost. A one-shot completion animation plays first, then the
 * boosted app's name area fades in, and the ads container follows. The target package comes from
 * the BOOSTING_APP_PACKAGE_NAME intent extra. That one value feeds the icon lookup, the launch
 * button label and launchBoostedApp. The activity is also the rating dialog's listener: onCreate
 * shows the dialog unless the stored rate counter is -1, and a positive answer sets the counter to
 * -1.
 */
package com.alsanor.gameboosterplus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.alsanor.gameboosterplus.util.AppPreferences;
import com.alsanor.gameboosterplus.util.RatingPrompter;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

public class BoostCompletedActivity extends BaseActivity implements RatingDialogListener {
    private ImageView appIconView, backButton;
    private Button launchButton;
    private String boostingPackage;
    private LinearLayout appNameContainer, adsContainer;
    private String appLabel;
    private LottieAnimationView circleAnimView;

    @Override
    public void onNeutralButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    /**
     * The three views start fully transparent so none of them shows before its fade. The back
     * button fades in over 4000 ms in parallel with the rest. The name container waits for the
     * Lottie animation to end, and the ads container waits until the name animation stops.
     */
    private void playEntranceAnimations() {
        appNameContainer.setAlpha(0);
        adsContainer.setAlpha(0);
        backButton.setAlpha(0);

        ViewAnimator.animate(backButton).alpha(0f, 1f).duration(4000).start();
        circleAnimView.setAnimation("animation-complete.json");
        // A repeat count of 0 plays the completion animation once, so onAnimationEnd fires and
        // starts the chained fades.
        circleAnimView.setRepeatCount(0);
        circleAnimView.playAnimation();
        circleAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewAnimator.animate(appNameContainer)
                        .alpha(0f, 1f)
                        .duration(1000)
                        .andAnimate(appNameContainer)
                        .slideBottomIn()
                        .duration(1500)
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // The ads container fades in over 1500 ms while it slides up from
                                // 1000 px below its place over 2000 ms.
                                ViewAnimator.animate(adsContainer)
                                        .alpha(0f, 1f)
                                        .duration(1500)
                                        .andAnimate(adsContainer)
                                        .translationY(1000, 0f)
                                        .duration(2000)
                                        .start();
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * Launches the package named by the extra. getLaunchIntentForPackage returns null when that
     * package has no launchable activity; in that case a toast shows and this screen stays open.
     * On success the activity finishes, so going back from the launched app does not return here.
     */
    void launchBoostedApp() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(boostingPackage);
        if (launchIntent == null) {
            Toast.makeText(BoostCompletedActivity.this, R.string.app_boost_error, Toast.LENGTH_LONG).show();
            return;
        }
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(launchIntent);
        finish();
    }

    @Override
    public void onPositiveButtonClicked(int star, String ratingMessage) {
        // Only 4 or 5 stars lead to the store prompt, so a 3-star answer skips it.
        if (star >= 4) {
            RatingPrompter.rateApp(this);
        }
        // -1 is the value onCreate checks to stop showing the rating dialog. It is written after
        // any positive answer, whatever the star count.
        AppPreferences.getInstance(this).setRateDialogCounter(-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_completed);
        appIconView = findViewById(R.id.appIcon);
        launchButton = findViewById(R.id.launchAppBtn);
        appNameContainer = findViewById(R.id.appNameContainer);
        adsContainer = findViewById(R.id.adsContainer);
        backButton = findViewById(R.id.backBtn);
        circleAnimView = findViewById(R.id.circleGrowAnim);

        playEntranceAnimations();

        boostingPackage = getIntent().getStringExtra("BOOSTING_APP_PACKAGE_NAME");
        Log.e("BoostCompletedActivity", "onCreate: packageName = " + boostingPackage);
        try {
            // An unknown package throws NameNotFoundException, which hides the icon exactly as a
            // null drawable does.
            Drawable icon = getPackageManager().getApplicationIcon(boostingPackage);
            if (icon == null) {
                appIconView.setVisibility(View.GONE);
            } else {
                appIconView.setVisibility(View.VISIBLE);
                appIconView.setImageDrawable(icon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            appIconView.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // A second lookup fetches the label. ai stays null for an unknown package, and then the
        // launch button is hidden instead of left without a handler.
        final PackageManager pm = getApplicationContext().getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(boostingPackage, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        if (ai != null) {
            appLabel = pm.getApplicationLabel(ai).toString();
            // The label is appended to the localized launch text, separated by a space.
            launchButton.setText(getString(R.string.launch) + " " + appLabel);
            launchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchBoostedApp();
                }
            });
        } else {
            launchButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The dialog shows on every visit until a positive answer stores -1.
        if (AppPreferences.getInstance(this).getRateDialogCounter() != -1) {
            new AppRatingDialog(this, this).show();
        }
    }
}
