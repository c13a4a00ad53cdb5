/*
 * Room queries over app_info: a lookup by key, the full list sorted by appName, and a bulk upsert.
 */
package com.alsanor.gameboosterplus.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AppInfoDao {
    @Query("SELECT * FROM app_info WHERE packageName = :packageName LIMIT 1")
    AppInfoEntity findByPackageName(String packageName);

    @Query("SELECT * FROM app_info ORDER BY appName")
    List<AppInfoEntity> getAll();

    /**
     * REPLACE overwrites every column of a row with the same packageName, so a caller that keeps
     * selected must copy it into the new entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AppInfoEntity> apps);
}
