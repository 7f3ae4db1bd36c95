package com.app.mfpay.database;

import android.content.Context;

import app.dao.BankDao;
import app.dao.BbpsProviderDao;

import t0.i0_2;
import t0.j0_2;

public abstract class AppDatabase extends j0_2 {

    private static AppDatabase instance = null;
    /**
     * Version 1 to 2 migration with an empty body: the schema is taken as unchanged, so existing
     * rows survive the upgrade.
     */
    static final u0.a_2 MIGRATION_1_2 = new u0.a_2(1,2) {
        @Override
        public void a(x0.g_2 database) {
            // No migration needed
        }
    };
    public abstract BankDao operatorDao();

    public abstract BbpsProviderDao bankDao();

    /**
     * Lazily builds one database per process from the application context. Not synchronized, so
     * two threads calling this first at once can each build an instance.
     */
    public static AppDatabase getInstance(Context mContext) {
        if (instance == null) {
            instance = i0_2.a(mContext.getApplicationContext(), AppDatabase.class, "b2b_operator_cache")
                    .a()
                    .c()
                    .b();
        }
        return instance;
    }

}
