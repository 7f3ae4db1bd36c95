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

import t0.l0_2;
import t0.o_2;

import x0.h_2;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile BbpsProviderDao bankDao;

  private volatile BankDao operatorDao;

  @Override
  public BankDao operatorDao() {
    // Double-checked lazy creation; the volatile field makes a fully built DAO visible to threads
    // that skip the lock.
    if (operatorDao != null) {
      return operatorDao;
    } else {
      synchronized(this) {
        if(operatorDao == null) {
          operatorDao = new BankDaoImpl(this);
        }
        return operatorDao;
      }
    }
  }

  @Override
  public BbpsProviderDao bankDao() {
    if (bankDao != null) {
      return bankDao;
    } else {
      synchronized(this) {
        if(bankDao == null) {
          bankDao = new BbpsProviderDaoImpl(this);
        }
        return bankDao;
      }
    }
  }

  @Override
  protected o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "bbpsOperators","bankTable");
  }

  @Override
  protected h_2 h(final t0.f_2 _configuration) {
    final l0_2 _openCallback = new l0_2(_configuration, new l0_2.b_2(1) {
      @Override
      public void a(final x0.g_2 _db) {
        // Table and column definitions here must match the checks in g below, or opening the
        // database reports a schema mismatch.
        _db.o("CREATE TABLE IF NOT EXISTS `bbpsOperators` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `billerId` TEXT, `billerDescription` TEXT, `buttonName` TEXT, `apiId` TEXT, `billerResponseType` TEXT, `customParamResp` TEXT, `adhocBiller` TEXT, `faqDetailsList` TEXT, `billerName` TEXT, `type` TEXT, `paymentAmountExactness` TEXT, `categoryDomain` TEXT, `billerCategory` TEXT, `recharge1` TEXT, `billerType` TEXT, `logo` TEXT, `bbpsId` TEXT, `billerCoverage` TEXT, `planMDMRequirement` TEXT, `categoryId` TEXT, `textArea` TEXT, `status` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS `bankTable` (`srNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageUrl` TEXT, `bankName` TEXT, `bankIin` TEXT, `id` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash identifies this schema; it has to equal the first hash passed to the
        // open callback below.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3fb965d2b478808dcf03da54d06cb848')");
      }

      // Drops both tables and then notifies each registered callback; the rows they held are lost.
      @Override
      public void b(final x0.g_2 _db) {
        _db.o("DROP TABLE IF EXISTS `bbpsOperators`");
        _db.o("DROP TABLE IF EXISTS `bankTable`");
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final x0.g_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // Stores the open database on the instance before notifying callbacks, so callbacks can
      // already use it.
      @Override
      public void d(final x0.g_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.u(_db);
        if (AppDatabase_Impl.this.h != null) {
          int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final x0.g_2 _db) {
      }

      @Override
      public void f(final x0.g_2 _db) {
        v0.b_2.a(_db);
      }

      @Override
      public l0_2.c_2 g(final x0.g_2 _db) {
        // Rebuilds the expected columns of bbpsOperators and compares them with the table on disk;
        // any difference in name, type, nullability or key position fails validation with both
        // descriptions in the message.
        final HashMap<String, v0.d_2.a_2> _columnsbbpsOperators = new HashMap<String, v0.d_2.a_2>(23);
        // srNo is the only non-null column and the only primary key column; every other column
        // allows null.
        _columnsbbpsOperators.put("srNo", new v0.d_2.a_2("srNo", "INTEGER", true, 1, null, 1));
        _columnsbbpsOperators.put("billerId", new v0.d_2.a_2("billerId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerDescription", new v0.d_2.a_2("billerDescription", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("buttonName", new v0.d_2.a_2("buttonName", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("apiId", new v0.d_2.a_2("apiId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerResponseType", new v0.d_2.a_2("billerResponseType", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("customParamResp", new v0.d_2.a_2("customParamResp", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("adhocBiller", new v0.d_2.a_2("adhocBiller", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("faqDetailsList", new v0.d_2.a_2("faqDetailsList", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerName", new v0.d_2.a_2("billerName", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("type", new v0.d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("paymentAmountExactness", new v0.d_2.a_2("paymentAmountExactness", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("categoryDomain", new v0.d_2.a_2("categoryDomain", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerCategory", new v0.d_2.a_2("billerCategory", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("recharge1", new v0.d_2.a_2("recharge1", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerType", new v0.d_2.a_2("billerType", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("logo", new v0.d_2.a_2("logo", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("bbpsId", new v0.d_2.a_2("bbpsId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("billerCoverage", new v0.d_2.a_2("billerCoverage", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("planMDMRequirement", new v0.d_2.a_2("planMDMRequirement", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("categoryId", new v0.d_2.a_2("categoryId", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("textArea", new v0.d_2.a_2("textArea", "TEXT", false, 0, null, 1));
        _columnsbbpsOperators.put("status", new v0.d_2.a_2("status", "TEXT", false, 0, null, 1));
        final HashSet<v0.d_2.c_2> _foreignKeysbbpsOperators = new HashSet<v0.d_2.c_2>(0);
        final HashSet<v0.d_2.e_2> _indicesbbpsOperators = new HashSet<v0.d_2.e_2>(0);
        final v0.d_2 _infobbpsOperators = new v0.d_2("bbpsOperators", _columnsbbpsOperators, _foreignKeysbbpsOperators, _indicesbbpsOperators);
        final v0.d_2 _existingbbpsOperators = v0.d_2.a(_db, "bbpsOperators");
        // Returns at the first mismatching table, so bankTable is not checked when bbpsOperators
        // already differs.
        if (! _infobbpsOperators.equals(_existingbbpsOperators)) {
          return new l0_2.c_2(false, "bbpsOperators(com.app.mfpay.model.BBPSProviderModel).\n"
                  + " Expected:\n" + _infobbpsOperators + "\n"
                  + " Found:\n" + _existingbbpsOperators);
        }
        final HashMap<String, v0.d_2.a_2> _columnsbankTable = new HashMap<String, v0.d_2.a_2>(5);
        _columnsbankTable.put("srNo", new v0.d_2.a_2("srNo", "INTEGER", true, 1, null, 1));
        _columnsbankTable.put("imageUrl", new v0.d_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsbankTable.put("bankName", new v0.d_2.a_2("bankName", "TEXT", false, 0, null, 1));
        _columnsbankTable.put("bankIin", new v0.d_2.a_2("bankIin", "TEXT", false, 0, null, 1));
        _columnsbankTable.put("id", new v0.d_2.a_2("id", "TEXT", false, 0, null, 1));
        final HashSet<v0.d_2.c_2> _foreignKeysbankTable = new HashSet<v0.d_2.c_2>(0);
        final HashSet<v0.d_2.e_2> _indicesbankTable = new HashSet<v0.d_2.e_2>(0);
        final v0.d_2 _infobankTable = new v0.d_2("bankTable", _columnsbankTable, _foreignKeysbankTable, _indicesbankTable);
        final v0.d_2 _existingbankTable = v0.d_2.a(_db, "bankTable");
        if (! _infobankTable.equals(_existingbankTable)) {
          return new l0_2.c_2(false, "bankTable(com.app.mfpay.model.BankModel).\n"
                  + " Expected:\n" + _infobankTable + "\n"
                  + " Found:\n" + _existingbankTable);
        }
        return new l0_2.c_2(true, null);
      }
    }, "3fb965d2b478808dcf03da54d06cb848", "8a0f6423f15cb08d4a4ca9614d3150a4");
    // Opens the file named in the configuration through the configured helper factory, with the
    // open callback above handling create, upgrade and validation.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(_configuration.a)
            .c(_configuration.b).b(_openCallback).a();
    final h_2 _helper = _configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BbpsProviderDao.class, BbpsProviderDaoImpl.emptyClassList());
    _typeConvertersMap.put(BankDao.class, BankDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  /**
   * No automatic migrations are declared, so version changes rely on explicit migrations such as
   * MIGRATION_1_2.
   */
  @Override
  public List<u0.a_2> j(
      final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> o() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }
}
