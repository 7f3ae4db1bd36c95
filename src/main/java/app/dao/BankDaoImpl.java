/*
 * Room data access for bankTable, whose rows map to BankModel through srNo, imageUrl, bankName,
 * bankIin and id. The constructor prepares insert, delete, update and delete-all statements
 * against one RoomDatabase. insertAll runs the insert adapter inside a transaction. getAll and
 * count each run their own SELECT through a pooled RoomSQLiteQuery and a Cursor, and free both in
 * a finally block even when reading fails.
 */
package app.dao;

import android.database.Cursor;

import com.app.mfpay.model.BankModel;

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
public final class BankDaoImpl implements BankDao {
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a constraint conflict on any row raises an error. insertAll then
  // never reaches setTransactionSuccessful, and the whole batch is rolled back.
  private final EntityInsertionAdapter<BankModel> __insertionAdapterOfBankModel;

  private final EntityDeletionOrUpdateAdapter<BankModel> __deletionAdapterOfBankModel;

  private final EntityDeletionOrUpdateAdapter<BankModel> __updateAdapterOfBankModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BankDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankModel = new EntityInsertionAdapter<BankModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL in place of an srNo of 0. For example, srNo 0 reaches the table
        // as NULL, while srNo 7 is stored as 7.
        return "INSERT OR ABORT INTO `bankTable` (`srNo`,`imageUrl`,`bankName`,`bankIin`,`id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BankModel entity) {
        statement.bindLong(1, entity.getSrNo());
        // The strings are bound to positions 2 to 5 in column-list order. A null field goes
        // through bindNull rather than bindString.
        if (entity.getImageUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImageUrl());
        }
        if (entity.getBankName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBankName());
        }
        if (entity.getBankIin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBankIin());
        }
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfBankModel = new EntityDeletionOrUpdateAdapter<BankModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on srNo alone; no other field of the model plays a part in the delete.
        return "DELETE FROM `bankTable` WHERE `srNo` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BankModel entity) {
        statement.bindLong(1, entity.getSrNo());
      }
    };
    this.__updateAdapterOfBankModel = new EntityDeletionOrUpdateAdapter<BankModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `bankTable` SET `srNo` = ?,`imageUrl` = ?,`bankName` = ?,`bankIin` = ?,`id` = ? WHERE `srNo` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BankModel entity) {
        // The new values in column order, then the old srNo for the WHERE clause.
        statement.bindLong(1, entity.getSrNo());
        // Holds the four strings in SET order. Element _i binds to placeholder _i + 2, so imageUrl
        // lands on 2 and id on 5.
        final String[] _values = {
            entity.getImageUrl(),
            entity.getBankName(),
            entity.getBankIin(),
            entity.getId()};
        for (int _i = 0; _i < _values.length; _i++) {
          if (_values[_i] == null) {
            statement.bindNull(_i + 2);
          } else {
            statement.bindString(_i + 2, _values[_i]);
          }
        }
        // Placeholder 6 is the WHERE key. It reads the same getSrNo() as placeholder 1, so the row
        // is found by the model's srNo and that column is rewritten with its own value.
        statement.bindLong(6, entity.getSrNo());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bankTable";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BankModel> banks) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // rather than proceed.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. setTransactionSuccessful is reached only after every
    // row is inserted, and endTransaction in finally then commits, or rolls back if insert threw.
    // An empty list commits with no rows written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBankModel.insert(banks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BankModel> getAll() {
    final String _sql = "SELECT * FROM bankTable";
    // A pooled query with zero bound arguments. It must be handed back with release(), which the
    // finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the column order of SELECT * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfSrNo = CursorUtil.getColumnIndexOrThrow(_cursor, "srNo");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
      final int _cursorIndexOfBankIin = CursorUtil.getColumnIndexOrThrow(_cursor, "bankIin");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<BankModel> _result = new ArrayList<BankModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BankModel _item;
        final int _tmpSrNo;
        _tmpSrNo = _cursor.getInt(_cursorIndexOfSrNo);
        final String _tmpImageUrl;
        // isNull is checked first so that a NULL column becomes a null field. The same pattern
        // repeats for each string column.
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpBankName;
        if (_cursor.isNull(_cursorIndexOfBankName)) {
          _tmpBankName = null;
        } else {
          _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        }
        final String _tmpBankIin;
        if (_cursor.isNull(_cursorIndexOfBankIin)) {
          _tmpBankIin = null;
        } else {
          _tmpBankIin = _cursor.getString(_cursorIndexOfBankIin);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new BankModel(_tmpSrNo,_tmpImageUrl,_tmpBankName,_tmpBankIin,_tmpId);
        _result.add(_item);
      }
      // An empty table yields an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM bankTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, giving 0 there. The else branch only
      // covers a cursor with no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns Collections.emptyList(), a shared immutable empty list; adding to it throws
  // UnsupportedOperationException.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
