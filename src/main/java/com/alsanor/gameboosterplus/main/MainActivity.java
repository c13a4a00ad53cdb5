/*
 * Lists the stored apps by name and routes taps: a row opens BoostCompletedActivity with that
 * app's package name, and the scan button opens ScanActivity. onCreate wires the views before
 * loadStoredApps starts, because the load's result callback writes into appList. The load reads
 * every row off the main thread and delivers it on the main thread, where apps and the adapter's
 * names are filled in the same order.
 */
package com.alsanor.gameboosterplus.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alsanor.gameboosterplus.BaseActivity;
import com.alsanor.gameboosterplus.BoostCompletedActivity;
import com.alsanor.gameboosterplus.R;
import com.alsanor.gameboosterplus.ScanActivity;
import com.alsanor.gameboosterplus.db.AppDatabase;
import com.alsanor.gameboosterplus.db.AppInfoEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The game tray: lists the apps that SplashActivity stored.
 */
public class MainActivity extends BaseActivity {
    private ListView appList;
    private List<AppInfoEntity> apps;

    private void loadStoredApps() {
        // just(true) only triggers the chain and its value is ignored; subscribeOn moves the Room
        // query to an io thread, since Room rejects main-thread queries by default.
        Disposable storedAppsDisposable = Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, List<AppInfoEntity>>() {
                    @Override
                    public List<AppInfoEntity> apply(Boolean aBoolean) throws Exception {
                        return AppDatabase.getInstance(MainActivity.this).appInfoDao().getAll();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AppInfoEntity>>() {
                    @Override
                    public void accept(List<AppInfoEntity> infoEntities) {
                        // apps keeps the entities so that a row position maps back to its package:
                        // with rows Archer and Racer, position 1 gives Racer's package.
                        apps = infoEntities;
                        List<String> names = new ArrayList<>();
                        for (AppInfoEntity app : apps) {
                            names.add(app.getAppName());
                        }
                        appList.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed query sets no adapter, so the list stays empty and only a short
                        // toast shows the error message.
                        Toast.makeText(MainActivity.this, "error: " + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        // Registering with compositeDisposable lets BaseActivity.onDestroy cancel a load that is
        // still running.
        compositeDisposable.add(storedAppsDisposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appList = findViewById(R.id.appList);
        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, BoostCompletedActivity.class);
                intent.putExtra("BOOSTING_APP_PACKAGE_NAME", apps.get(position).getPackageName());
                startActivity(intent);
            }
        });
        findViewById(R.id.scanBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ScanActivity.class));
            }
        });
        loadStoredApps();
    }
}
