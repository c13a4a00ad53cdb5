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

import d.a.h.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The game tray: lists the apps that SplashActivity stored.
 */
public class MainActivity extends BaseActivity {
    private ListView appList;
    private List<AppInfoEntity> apps;

    private void loadStoredApps() {
        d.a.g.b_2 storedAppsDisposable = d.a.b_2.j(true)
                .r(d.a.l.a_2.b())
                .k(new e_2<Boolean, List<AppInfoEntity>>() {
                    @Override
                    public List<AppInfoEntity> apply(Boolean aBoolean) throws Exception {
                        return AppDatabase.getInstance(MainActivity.this).appInfoDao().getAll();
                    }
                })
                .l(d.a.f.b.a_2.a())
                .n(new d.a.h.d_2<List<AppInfoEntity>>() {
                    @Override
                    public void a(List<AppInfoEntity> infoEntities) {
                        apps = infoEntities;
                        List<String> names = new ArrayList<>();
                        for (AppInfoEntity app : apps) {
                            names.add(app.getAppName());
                        }
                        appList.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, names));
                    }
                }, new d.a.h.d_2<Throwable>() {
                    @Override
                    public void a(Throwable throwable) {
                        Toast.makeText(MainActivity.this, "error: " + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        compositeDisposable.d(storedAppsDisposable);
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
