/*
 * Room database for two cached tables, reached through operatorDao and bankDao. getInstance builds
 * one instance for the whole process on its first call and hands it back after that. The builder
 * allows queries on the main thread. When no migration path covers a version change, it drops and
 * recreates the tables, so cached rows are lost.
 */
package com.app.mfpay.database;

import android.content.Context;

import app.dao.BankDao;
import app.dao.BbpsProviderDao;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance = null;
    static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // No migration needed
        }
    };
    public abstract BbpsProviderDao operatorDao();

    public abstract BankDao bankDao();

    /**
     * Uses the application context, so the cached instance never holds the caller's activity or
     * service.
     */
    public static AppDatabase getInstance(Context mContext) {
        if (instance == null) {
            instance = Room.databaseBuilder(mContext.getApplicationContext(), AppDatabase.class, "b2b_operator_cache")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

}
