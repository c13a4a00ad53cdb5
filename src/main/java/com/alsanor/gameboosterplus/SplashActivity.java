/*
 * Entry screen with two paths. On first use it asks the user to accept the terms and privacy
 * policy; after acceptance it plays the icon and loading animations and then opens MainActivity.
 * onCreate reads from AppPreferences which path to take. Accepting with the box checked writes the
 * choice back, so later launches take the animated path. On either path, onCreate also starts a
 * background scan of non-system installed apps. The scan writes them through appInfoDao and stores
 * name and package pairs in AppPreferences. onDestroy disposes the scan and cancels the pulsing
 * icon animation.
 */
package com.alsanor.gameboosterplus;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.alsanor.gameboosterplus.db.AppDatabase;
import com.alsanor.gameboosterplus.db.AppInfoDao;
import com.alsanor.gameboosterplus.db.AppInfoEntity;
import com.alsanor.gameboosterplus.main.MainActivity;
import com.alsanor.gameboosterplus.util.AppPreferences;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import debug.log.DebugLog;

import hm.mod.update.up;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private AVLoadingIndicatorView loadingView;
    private TextView descText;
    private LinearLayout containerLayout, privacyLayout;
    private RelativeLayout normalLayout;
    private ImageView iconView;
    /**
     * Holds the scan subscription so that onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private ViewAnimator iconAnimator;
    private AppInfoDao appInfoDao;
    /**
     * True means the policy screen must still be shown, and it turns false once the user accepts.
     */
    private boolean shouldShowPrivacyPolicy = true;
    /**
     * Guards the animation stop callback so it opens MainActivity at most once.
     */
    private boolean gameTrayShown = false;
    private Button startButton;
    private AppCompatCheckBox privacyCheckBox;
    private TextView agreePrivacyText;

    /**
     * finish removes the splash screen from the back stack, so going back from MainActivity does
     * not return here.
     */
    private void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * The icon fades in over 7000 ms and then pulses with infinite repeat in reverse mode, so that
     * chain never ends by itself; it is kept for onDestroy to cancel. Separately, the container
     * slides in over 2000 ms and the loader fades in for 2000 ms, then holds for 2000 ms.
     * MainActivity therefore opens about 6000 ms after the start, before the 7000 ms fades are
     * done.
     */
    private void showGameTray() {
        // The icon stays invisible and the description transparent until their animations start,
        // so neither flashes at full opacity first.
        iconView.setVisibility(View.INVISIBLE);
        descText.setAlpha(0);
        iconAnimator = ViewAnimator.animate(iconView)
                .alpha(0f, 1f)
                .duration(7000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        iconView.setVisibility(View.VISIBLE);
                    }
                })
                .thenAnimate(iconView)
                .pulse()
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE)
                .start();
        ViewAnimator.animate(descText)
                .alpha(0f, 1f)
                .duration(7000)
                .start();
        ViewAnimator.animate(containerLayout)
                .slideBottomIn()
                .duration(2000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        loadingView.setAlpha(0);
                    }
                })
                .thenAnimate(loadingView)
                .alpha(0f, 1f)
                .duration(2000)
                .thenAnimate(loadingView)
                .alpha(1f, 1f)
                .duration(2000)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        if (gameTrayShown) {
                            DebugLog.log("isShownGameTray = true => do nothing");
                        } else {
                            DebugLog.log("goToGameTray");
                            gameTrayShown = true;
                            openMainActivity();
                        }
                    }
                })
                .start();
    }

    /**
     * startActivity throws ActivityNotFoundException when no app handles ACTION_VIEW for the URI.
     * The toast replaces that crash.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, getString(R.string.no_app_handle_this_request), Toast.LENGTH_LONG).show();
            anfe.printStackTrace();
        }
    }

    /**
     * Makes two clickable links in agreePrivacyText, each with a string resource, colorAccent and a
     * handler opening its URL.
     */
    private void linkTermsAndPrivacy() {
        List<Link> links = new ArrayList<>();
        Link termsLink = new Link(getString(R.string.agree_to_term_of_use));
        termsLink.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        openUrl("https://policies.example/terms");
                    }
                });
        links.add(termsLink);
        Link privacyLink = new Link(getString(R.string.agree_to_privacy_policy));
        privacyLink.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        openUrl("https://policies.example/privacy");
                    }
                });
        links.add(privacyLink);
        LinkBuilder.on(agreePrivacyText)
                .addLinks(links)
                .build();
    }

    /**
     * On the io scheduler, lists installed applications and keeps those without FLAG_SYSTEM. For
     * each one it builds an entity with label, package, icon and selected flag, and an AppItem
     * with package and name. It then inserts all entities in one call and saves the AppItem list
     * to preferences. The list emitted on success is not used; errors are shown as a toast on the
     * main thread.
     */
    protected void loadInstalledApps() {
        Disposable installedAppsDisposable = Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, List<AppInfoEntity>>() {
                    @Override
                    public List<AppInfoEntity> apply(Boolean aBoolean) throws Exception {
                        PackageManager pm = getPackageManager();
                        List<AppInfoEntity> installedApps = new ArrayList<>();
                        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

                        List<AppItem> appItems = new ArrayList<>();
                        for (ApplicationInfo packageInfo : packages) {
                            // only apps the user installed, system apps are skipped
                            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                String appName = pm.getApplicationLabel(packageInfo).toString();
                                String packageName = packageInfo.packageName;
                                Drawable icon = packageInfo.loadIcon(pm);
                                AppInfoEntity appInfo = new AppInfoEntity();
                                appInfo.setAppName(appName);
                                appInfo.setPackageName(packageName);
                                appInfo.setIcon(icon);
                                // Unselected by default. A stored entry for the same package
                                // overrides this below, so the user's earlier choice survives each
                                // rescan.
                                appInfo.setSelected(false);

                                AppItem appItem = new AppItem(packageName, appName);
                                appItems.add(appItem);

                                // Because map runs after subscribeOn(io), this per-package query
                                // runs off the main thread.
                                AppInfoEntity existingAppInfo = appInfoDao.findByPackageName(packageName);
                                if (existingAppInfo != null) {
                                    appInfo.setSelected(existingAppInfo.getSelected());
                                }
                                installedApps.add(appInfo);
                            }
                        }

                        // The DAO write and the preference write happen only after the loop has
                        // gone through every package.
                        appInfoDao.insertAll(installedApps);
                        AppPreferences.getInstance(SplashActivity.this).setInstalledApps(appItems);

                        return installedApps;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AppInfoEntity>>() {
                    @Override
                    public void accept(List<AppInfoEntity> infoEntities) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(SplashActivity.this, "error: " + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        disposables.add(installedAppsDisposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        up.process(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        iconView = findViewById(R.id.appIcon);
        containerLayout = findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);
        descText = findViewById(R.id.shortDesText);

        privacyCheckBox = findViewById(R.id.checkBoxPrivacy);
        agreePrivacyText = findViewById(R.id.textViewAgreePrivacy);
        startButton = findViewById(R.id.startAppBtn);
        normalLayout = findViewById(R.id.normalSplash);
        privacyLayout = findViewById(R.id.acceptPrivacyPolicySplash);

        // The field's initial true value is replaced here, so it matters only before this line.
        shouldShowPrivacyPolicy = AppPreferences.getInstance(this).shouldShowPrivacyPolicy();
        if (shouldShowPrivacyPolicy) {
            normalLayout.setVisibility(View.GONE);
            privacyLayout.setVisibility(View.VISIBLE);
            linkTermsAndPrivacy();
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (privacyCheckBox.isChecked()) {
                        // The preference is saved before MainActivity opens, so the next launch
                        // skips the policy screen.
                        AppPreferences.getInstance(SplashActivity.this).setShouldShowPrivacyPolicy(false);
                        shouldShowPrivacyPolicy = false;
                        openMainActivity();
                    } else {
                        Toast.makeText(SplashActivity.this, getString(R.string.please_agree_to_the_privacy_policy), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            privacyLayout.setVisibility(View.GONE);
            showGameTray();
        }

        // The DAO must be set before loadInstalledApps, because the scan's map function calls it.
        if (appInfoDao == null) {
            appInfoDao = AppDatabase.getInstance(this).appInfoDao();
        }
        loadInstalledApps();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the scan's callbacks, so the error toast cannot appear for a destroyed
        // activity.
        if (disposables != null) {
            disposables.dispose();
        }
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        super.onDestroy();
    }
}
