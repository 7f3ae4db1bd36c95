/*
 * Room data access for the bbpsOperators table, which holds an int srNo followed by 22 nullable
 * string columns, mapped to and from BBPSProviderModel. The constructor prepares insert,
 * delete-by-srNo, update-by-srNo and delete-all statements against one RoomDatabase. insertAll
 * runs the insert adapter in a single transaction. countByType and getByType each acquire a pooled
 * query, bind the type argument, read a Cursor and free both in finally. The column lists, the
 * placeholder indexes and the model's constructor share one column order, so a change to one must
 * be mirrored in the others.
 */
package app.dao;

import android.database.Cursor;

import com.app.mfpay.model.BBPSProviderModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BbpsProviderDaoImpl implements BbpsProviderDao {
  // The database that every adapter, shared statement and query in this class runs against.
  private final RoomDatabase __db;

  // Inserts with OR ABORT, so a constraint conflict stops the statement with an error. In
  // insertAll that error skips setTransactionSuccessful, so no row from the batch is kept.
  private final EntityInsertionAdapter<BBPSProviderModel> __insertionAdapterOfBBPSProviderModel;

  // Deletes the one row matched by srNo only.
  private final EntityDeletionOrUpdateAdapter<BBPSProviderModel> __deletionAdapterOfBBPSProviderModel;

  // Rewrites all 23 columns of the row whose srNo matches the model's.
  private final EntityDeletionOrUpdateAdapter<BBPSProviderModel> __updateAdapterOfBBPSProviderModel;

  // Deletes every row of bbpsOperators in one statement with no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BbpsProviderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBBPSProviderModel = new EntityInsertionAdapter<BBPSProviderModel>(__db) {
      @Override
      public String createQuery() {
        // Lists 23 columns and 23 placeholders in matching order, so a column's position in this
        // list is its bind index. nullif(?, 0) turns an srNo of 0 into NULL, while srNo 12 is
        // stored as 12.
        return "INSERT OR ABORT INTO `bbpsOperators` (`srNo`,`billerId`,`billerDescription`,`buttonName`,`apiId`,`billerResponseType`,`customParamResp`,`adhocBiller`,`faqDetailsList`,`billerName`,`type`,`paymentAmountExactness`,`categoryDomain`,`billerCategory`,`recharge1`,`billerType`,`logo`,`bbpsId`,`billerCoverage`,`planMDMRequirement`,`categoryId`,`textArea`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BBPSProviderModel entity) {
        // Index 1 is srNo, and the string getters follow at 2 through 23 in column-list order:
        // billerId at 2, type at 11 and status at 23. Each null string goes through bindNull,
        // never bindString.
        statement.bindLong(1, entity.getSrNo());
        if (entity.getBillerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBillerId());
        }
        if (entity.getBillerDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBillerDescription());
        }
        if (entity.getButtonName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getButtonName());
        }
        if (entity.getApiId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getApiId());
        }
        if (entity.getBillerResponseType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBillerResponseType());
        }
        if (entity.getCustomParamResp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCustomParamResp());
        }
        if (entity.getAdhocBiller() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAdhocBiller());
        }
        if (entity.getFaqDetailsList() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFaqDetailsList());
        }
        if (entity.getBillerName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBillerName());
        }
        // type is placeholder 11 and is the column that countByType and getByType filter on. A row
        // stored with a null type is matched by neither query, since type = ? is never true
        // against NULL.
        if (entity.getType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getType());
        }
        if (entity.getPaymentAmountExactness() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPaymentAmountExactness());
        }
        if (entity.getCategoryDomain() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCategoryDomain());
        }
        if (entity.getBillerCategory() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBillerCategory());
        }
        if (entity.getRecharge1() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRecharge1());
        }
        if (entity.getBillerType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getBillerType());
        }
        if (entity.getLogo() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLogo());
        }
        if (entity.getBbpsId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBbpsId());
        }
        if (entity.getBillerCoverage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getBillerCoverage());
        }
        if (entity.getPlanMDMRequirement() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPlanMDMRequirement());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCategoryId());
        }
        if (entity.getTextArea() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTextArea());
        }
        // status is the last column and placeholder 23. Adding a column means extending the column
        // list, the VALUES list and this bind sequence together.
        if (entity.getStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getStatus());
        }
      }
    };
    this.__deletionAdapterOfBBPSProviderModel = new EntityDeletionOrUpdateAdapter<BBPSProviderModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bbpsOperators` WHERE `srNo` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BBPSProviderModel entity) {
        // Only srNo is bound, matching the single placeholder of the DELETE.
        statement.bindLong(1, entity.getSrNo());
      }
    };
    this.__updateAdapterOfBBPSProviderModel = new EntityDeletionOrUpdateAdapter<BBPSProviderModel>(__db) {
      @Override
      public String createQuery() {
        // Has 24 placeholders: 1 to 23 for the SET list in column order, and 24 for the WHERE
        // srNo.
        return "UPDATE OR ABORT `bbpsOperators` SET `srNo` = ?,`billerId` = ?,`billerDescription` = ?,`buttonName` = ?,`apiId` = ?,`billerResponseType` = ?,`customParamResp` = ?,`adhocBiller` = ?,`faqDetailsList` = ?,`billerName` = ?,`type` = ?,`paymentAmountExactness` = ?,`categoryDomain` = ?,`billerCategory` = ?,`recharge1` = ?,`billerType` = ?,`logo` = ?,`bbpsId` = ?,`billerCoverage` = ?,`planMDMRequirement` = ?,`categoryId` = ?,`textArea` = ?,`status` = ? WHERE `srNo` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BBPSProviderModel entity) {
        // The new values in column order, then the old srNo for the WHERE clause.
        statement.bindLong(1, entity.getSrNo());
        // Holds the 22 string getters in SET order after srNo. Element _i binds to placeholder _i
        // + 2, so billerId (element 0) goes to 2, type (element 9) to 11 and status (element 21)
        // to 23. Reordering this array would write values into the wrong columns.
        final String[] _values = {
            entity.getBillerId(),
            entity.getBillerDescription(),
            entity.getButtonName(),
            entity.getApiId(),
            entity.getBillerResponseType(),
            entity.getCustomParamResp(),
            entity.getAdhocBiller(),
            entity.getFaqDetailsList(),
            entity.getBillerName(),
            entity.getType(),
            entity.getPaymentAmountExactness(),
            entity.getCategoryDomain(),
            entity.getBillerCategory(),
            entity.getRecharge1(),
            entity.getBillerType(),
            entity.getLogo(),
            entity.getBbpsId(),
            entity.getBillerCoverage(),
            entity.getPlanMDMRequirement(),
            entity.getCategoryId(),
            entity.getTextArea(),
            entity.getStatus()};
        // Runs _values.length times, which is 22, covering placeholders 2 to 23 and leaving 24 for
        // the WHERE clause.
        for (int _i = 0; _i < _values.length; _i++) {
          if (_values[_i] == null) {
            statement.bindNull(_i + 2);
          } else {
            statement.bindString(_i + 2, _values[_i]);
          }
        }
        // The WHERE key reads the same getSrNo() as placeholder 1, so the row is found by the
        // model's srNo and srNo keeps its value.
        statement.bindLong(24, entity.getSrNo());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bbpsOperators";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BBPSProviderModel> providers) {
    // Room's guard against this blocking call running inside a suspending transaction; it throws
    // rather than proceed.
    __db.assertNotSuspendingTransaction();
    // The steps run as begin, insert, mark successful, end. If insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the batch back;
    // otherwise the whole list commits at once. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBBPSProviderModel.insert(providers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countByType(final String type) {
    // Filters with type = ?. In SQL a comparison with NULL is never true, so a null type gives 0
    // here and an empty list from getByType.
    final String _sql = "SELECT COUNT(*) FROM bbpsOperators WHERE type = ?";
    // A pooled query sized for one argument; release() in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 gets NULL for a null type and the string otherwise, so bindString is never
    // given null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the normal path reads column 0. The else branch gives 0 only
      // if the cursor has no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed first and the query released second, and both run even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BBPSProviderModel> getByType(final String type) {
    // Applies the same filter as countByType but returns whole rows. With no change to the table
    // between the calls, getByType(type).size() equals countByType(type).
    final String _sql = "SELECT * FROM bbpsOperators WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the query cannot be cancelled through this
    // call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 23 column positions are resolved by name once, before the loop, so the column order of
      // SELECT * does not matter. A missing column throws IllegalArgumentException before any row
      // is built.
      final int _cursorIndexOfSrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "srNo");
      final int _cursorIndexOfBillerId = CursorUtil.getColumnIndexOrThrow(_cursor, "billerId");
      final int _cursorIndexOfBillerDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "billerDescription");
      final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
      final int _cursorIndexOfBillerResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "billerResponseType");
      final int _cursorIndexOfCustomParamResp = CursorUtil.getColumnIndexOrThrow(_cursor, "customParamResp");
      final int _cursorIndexOfAdhocBiller = CursorUtil.getColumnIndexOrThrow(_cursor, "adhocBiller");
      final int _cursorIndexOfFaqDetailsList = CursorUtil.getColumnIndexOrThrow(_cursor, "faqDetailsList");
      final int _cursorIndexOfBillerName = CursorUtil.getColumnIndexOrThrow(_cursor, "billerName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPaymentAmountExactness = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAmountExactness");
      final int _cursorIndexOfCategoryDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDomain");
      final int _cursorIndexOfBillerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "billerCategory");
      final int _cursorIndexOfRecharge1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recharge1");
      final int _cursorIndexOfBillerType = CursorUtil.getColumnIndexOrThrow(_cursor, "billerType");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfBbpsId = CursorUtil.getColumnIndexOrThrow(_cursor, "bbpsId");
      final int _cursorIndexOfBillerCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "billerCoverage");
      final int _cursorIndexOfPlanMDMRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "planMDMRequirement");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfTextArea = CursorUtil.getColumnIndexOrThrow(_cursor, "textArea");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized from the cursor's row count. A type with no matches leaves the list empty, and
      // the empty list is still returned.
      final List<BBPSProviderModel> _result = new ArrayList<BBPSProviderModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BBPSProviderModel _item;
        final int _tmpSrNo;
        // srNo is read as an int. Each string column below is checked with isNull first, so a NULL
        // column becomes a null field instead of a value from getString.
        _tmpSrNo = _cursor.getInt(_cursorIndexOfSrNo);
        final String _tmpBillerId;
        if (_cursor.isNull(_cursorIndexOfBillerId)) {
          _tmpBillerId = null;
        } else {
          _tmpBillerId = _cursor.getString(_cursorIndexOfBillerId);
        }
        final String _tmpBillerDescription;
        if (_cursor.isNull(_cursorIndexOfBillerDescription)) {
          _tmpBillerDescription = null;
        } else {
          _tmpBillerDescription = _cursor.getString(_cursorIndexOfBillerDescription);
        }
        final String _tmpButtonName;
        if (_cursor.isNull(_cursorIndexOfButtonName)) {
          _tmpButtonName = null;
        } else {
          _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
        }
        final String _tmpApiId;
        if (_cursor.isNull(_cursorIndexOfApiId)) {
          _tmpApiId = null;
        } else {
          _tmpApiId = _cursor.getString(_cursorIndexOfApiId);
        }
        final String _tmpBillerResponseType;
        if (_cursor.isNull(_cursorIndexOfBillerResponseType)) {
          _tmpBillerResponseType = null;
        } else {
          _tmpBillerResponseType = _cursor.getString(_cursorIndexOfBillerResponseType);
        }
        final String _tmpCustomParamResp;
        if (_cursor.isNull(_cursorIndexOfCustomParamResp)) {
          _tmpCustomParamResp = null;
        } else {
          _tmpCustomParamResp = _cursor.getString(_cursorIndexOfCustomParamResp);
        }
        final String _tmpAdhocBiller;
        if (_cursor.isNull(_cursorIndexOfAdhocBiller)) {
          _tmpAdhocBiller = null;
        } else {
          _tmpAdhocBiller = _cursor.getString(_cursorIndexOfAdhocBiller);
        }
        final String _tmpFaqDetailsList;
        if (_cursor.isNull(_cursorIndexOfFaqDetailsList)) {
          _tmpFaqDetailsList = null;
        } else {
          _tmpFaqDetailsList = _cursor.getString(_cursorIndexOfFaqDetailsList);
        }
        final String _tmpBillerName;
        if (_cursor.isNull(_cursorIndexOfBillerName)) {
          _tmpBillerName = null;
        } else {
          _tmpBillerName = _cursor.getString(_cursorIndexOfBillerName);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpPaymentAmountExactness;
        if (_cursor.isNull(_cursorIndexOfPaymentAmountExactness)) {
          _tmpPaymentAmountExactness = null;
        } else {
          _tmpPaymentAmountExactness = _cursor.getString(_cursorIndexOfPaymentAmountExactness);
        }
        final String _tmpCategoryDomain;
        if (_cursor.isNull(_cursorIndexOfCategoryDomain)) {
          _tmpCategoryDomain = null;
        } else {
          _tmpCategoryDomain = _cursor.getString(_cursorIndexOfCategoryDomain);
        }
        final String _tmpBillerCategory;
        if (_cursor.isNull(_cursorIndexOfBillerCategory)) {
          _tmpBillerCategory = null;
        } else {
          _tmpBillerCategory = _cursor.getString(_cursorIndexOfBillerCategory);
        }
        final String _tmpRecharge1;
        if (_cursor.isNull(_cursorIndexOfRecharge1)) {
          _tmpRecharge1 = null;
        } else {
          _tmpRecharge1 = _cursor.getString(_cursorIndexOfRecharge1);
        }
        final String _tmpBillerType;
        if (_cursor.isNull(_cursorIndexOfBillerType)) {
          _tmpBillerType = null;
        } else {
          _tmpBillerType = _cursor.getString(_cursorIndexOfBillerType);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpBbpsId;
        if (_cursor.isNull(_cursorIndexOfBbpsId)) {
          _tmpBbpsId = null;
        } else {
          _tmpBbpsId = _cursor.getString(_cursorIndexOfBbpsId);
        }
        final String _tmpBillerCoverage;
        if (_cursor.isNull(_cursorIndexOfBillerCoverage)) {
          _tmpBillerCoverage = null;
        } else {
          _tmpBillerCoverage = _cursor.getString(_cursorIndexOfBillerCoverage);
        }
        final String _tmpPlanMDMRequirement;
        if (_cursor.isNull(_cursorIndexOfPlanMDMRequirement)) {
          _tmpPlanMDMRequirement = null;
        } else {
          _tmpPlanMDMRequirement = _cursor.getString(_cursorIndexOfPlanMDMRequirement);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpTextArea;
        if (_cursor.isNull(_cursorIndexOfTextArea)) {
          _tmpTextArea = null;
        } else {
          _tmpTextArea = _cursor.getString(_cursorIndexOfTextArea);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Constructor arguments follow the column order: srNo, then the 22 strings from billerId
        // to status.
        _item = new BBPSProviderModel(_tmpSrNo,_tmpBillerId,_tmpBillerDescription,_tmpButtonName,_tmpApiId,_tmpBillerResponseType,_tmpCustomParamResp,_tmpAdhocBiller,_tmpFaqDetailsList,_tmpBillerName,_tmpType,_tmpPaymentAmountExactness,_tmpCategoryDomain,_tmpBillerCategory,_tmpRecharge1,_tmpBillerType,_tmpLogo,_tmpBbpsId,_tmpBillerCoverage,_tmpPlanMDMRequirement,_tmpCategoryId,_tmpTextArea,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if building a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns Collections.emptyList(), a shared immutable empty list.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
