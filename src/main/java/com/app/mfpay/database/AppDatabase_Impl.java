/*
 * Concrete Room database behind AppDatabase: it creates, checks and clears the bbpsOperators and
 * bankTable tables and hands out one DAO of each kind. createOpenHelper wires a RoomOpenHelper
 * delegate that creates the tables on first open, drops them on destructive migration and compares
 * the on-disk schema with the expected columns. The delegate also passes open and create events to
 * any registered callbacks. The invalidation tracker watches both tables, so observers learn of
 * writes to either.
 */
package com.app.mfpay.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.BankDao;
import app.dao.BankDaoImpl;
import app.dao.BbpsProviderDao;
import app.dao.BbpsProviderDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a DAO stored inside the lock is visible to threads that read the field on the
   * lock-free path.
   */
  private volatile BankDao bankDao;

  private volatile BbpsProviderDao operatorDao;

  @Override
  public BbpsProviderDao operatorDao() {
    if (operatorDao != null) {
      return operatorDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // building a DAO; after the first call the lock is skipped.
      synchronized(this) {
        if(operatorDao == null) {
          operatorDao = new BbpsProviderDaoImpl(this);
        }
        return operatorDao;
      }
    }
  }

  @Override
  public BankDao bankDao() {
    if (bankDao != null) {
      return bankDao;
    } else {
      synchronized(this) {
        if(bankDao == null) {
          bankDao = new BankDaoImpl(this);
        }
        return bankDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check; AppDatabase's builder calls allowMainThreadQueries, which lifts
    // it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: if either throws, endTransaction runs without success
      // and both are rolled back. DELETE keeps SQLite's AUTOINCREMENT counters, so new srNo values
      // continue past the old highest.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `bbpsOperators`");
      _db.execSQL("DELETE FROM `bankTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the SQL names exactly. There are no FTS shadow tables and no
    // views, hence the two empty maps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bbpsOperators","bankTable");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // Delegate(1) declares schema version 1. Opening a file with another version goes through
    // migration, or through destructive fallback as set up in AppDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // srNo is the only NOT NULL column and is assigned by SQLite; every other column is
        // nullable TEXT. IF NOT EXISTS makes a repeat run harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bbpsOperators` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `billerId` TEXT, `billerDescription` TEXT, `buttonName` TEXT, `apiId` TEXT, `billerResponseType` TEXT, `customParamResp` TEXT, `adhocBiller` TEXT, `faqDetailsList` TEXT, `billerName` TEXT, `type` TEXT, `paymentAmountExactness` TEXT, `categoryDomain` TEXT, `billerCategory` TEXT, `recharge1` TEXT, `billerType` TEXT, `logo` TEXT, `bbpsId` TEXT, `billerCoverage` TEXT, `planMDMRequirement` TEXT, `categoryId` TEXT, `textArea` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bankTable` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT, `bankName` TEXT, `bankIin` TEXT, `id` TEXT)");
        // The master table stores the schema identity hash in row 42. On later opens Room compares
        // it with the first hash passed to RoomOpenHelper below, so both strings must stay equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3fb965d2b478808dcf03da54d06cb848')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops only the two entity tables. Room recreates them afterwards, and callbacks hear of
        // the destructive migration only after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `bbpsOperators`");
        _db.execSQL("DROP TABLE IF EXISTS `bankTable`");
        // The callback list may be null when none were registered, so it is checked before the
        // size is read.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before user callbacks run, so a callback's
        // onOpen can already query and be observed.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Column arguments are name, type, NOT NULL, primary-key position and default. srNo is NOT
        // NULL at key position 1, every other column nullable with position 0. The capacity 23
        // equals the column count.
        final HashMap<String, TableInfo.Column> _columnsbbpsOperators = new HashMap<String, TableInfo.Column>(23);
        _columnsbbpsOperators.put("srNo", new TableInfo.Column("srNo", "INTEGER", true, 1, null, 1));
        _columnsbbpsOperators.put("billerId", new TableInfo.Column("billerId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerDescription", new TableInfo.Column("billerDescription", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("buttonName", new TableInfo.Column("buttonName", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("apiId", new TableInfo.Column("apiId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerResponseType", new TableInfo.Column("billerResponseType", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("customParamResp", new TableInfo.Column("customParamResp", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("adhocBiller", new TableInfo.Column("adhocBiller", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("faqDetailsList", new TableInfo.Column("faqDetailsList", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerName", new TableInfo.Column("billerName", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("paymentAmountExactness", new TableInfo.Column("paymentAmountExactness", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("categoryDomain", new TableInfo.Column("categoryDomain", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerCategory", new TableInfo.Column("billerCategory", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("recharge1", new TableInfo.Column("recharge1", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerType", new TableInfo.Column("billerType", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("bbpsId", new TableInfo.Column("bbpsId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerCoverage", new TableInfo.Column("billerCoverage", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("planMDMRequirement", new TableInfo.Column("planMDMRequirement", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("textArea", new TableInfo.Column("textArea", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysbbpsOperators = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesbbpsOperators = new HashSet<TableInfo.Index>(0);
        final TableInfo _infobbpsOperators = new TableInfo("bbpsOperators", _columnsbbpsOperators, _foreignKeysbbpsOperators, _indicesbbpsOperators);
        // TableInfo.read reads the table as it exists on disk. Any difference in columns, types,
        // nullability, keys, foreign keys or indices fails the check, and the message prints
        // expected beside found.
        final TableInfo _existingbbpsOperators = TableInfo.read(_db, "bbpsOperators");
        // bbpsOperators is checked first; if it fails, bankTable is never checked and its mismatch
        // goes unreported.
        if (! _infobbpsOperators.equals(_existingbbpsOperators)) {
          return new RoomOpenHelper.ValidationResult(false, "bbpsOperators(com.app.mfpay.model.BBPSProviderModel).\n"
                  + " Expected:\n" + _infobbpsOperators + "\n"
                  + " Found:\n" + _existingbbpsOperators);
        }
        // The same check for bankTable: five columns, with srNo again the only NOT NULL column and
        // the primary key.
        final HashMap<String, TableInfo.Column> _columnsbankTable = new HashMap<String, TableInfo.Column>(5);
        _columnsbankTable.put("srNo", new TableInfo.Column("srNo", "INTEGER", true, 1, null, 1));
        _columnsbankTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsbankTable.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, 1));
        _columnsbankTable.put("bankIin", new TableInfo.Column("bankIin", "TEXT", false, 0, null, 1));
        _columnsbankTable.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysbankTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesbankTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infobankTable = new TableInfo("bankTable", _columnsbankTable, _foreignKeysbankTable, _indicesbankTable);
        final TableInfo _existingbankTable = TableInfo.read(_db, "bankTable");
        if (! _infobankTable.equals(_existingbankTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bankTable(com.app.mfpay.model.BankModel).\n"
                  + " Expected:\n" + _infobankTable + "\n"
                  + " Found:\n" + _existingbankTable);
        }
        // Reached only when both tables match, letting the open go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3fb965d2b478808dcf03da54d06cb848", "8a0f6423f15cb08d4a4ca9614d3150a4");
    // The configured name and this callback go into the helper config. The factory comes from the
    // builder's configuration, so the builder decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
            .name(_configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BbpsProviderDao.class, BbpsProviderDaoImpl.emptyClassList());
    _typeConvertersMap.put(BankDao.class, BankDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so only migrations given to the builder, or
    // destructive fallback, cover version changes.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration spec classes have to be supplied to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
