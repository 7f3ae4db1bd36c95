package app.dao;

import android.database.Cursor;

import com.app.mfpay.model.BankModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import t0.h_2;
import t0.i_2;
import t0.j0_2;
import t0.m0_2;
import t0.p0_2;

import x0.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankDaoImpl implements BankDao {
  private final j0_2 __db;

  private final i_2<BankModel> __insertionAdapterOfBankModel;

  private final h_2<BankModel> __deletionAdapterOfBankModel;

  private final h_2<BankModel> __updateAdapterOfBankModel;

  private final p0_2 __preparedStmtOfDeleteAll;

  public BankDaoImpl(final j0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBankModel = new i_2<BankModel>(__db) {
      @Override
      public String e() {
        // srNo of 0 becomes NULL through nullif so the key is generated; a repeated non-zero srNo
        // aborts the insert.
        return "INSERT OR ABORT INTO `bankTable` (`srNo`,`imageUrl`,`bankName`,`bankIin`,`id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void i(final k_2 statement, final BankModel entity) {
        // Column order is srNo, imageUrl, bankName, bankIin, id; bindings 1 to 5 must stay in that
        // order.
        statement.J(1, entity.getSrNo());
        if (entity.getImageUrl() == null) {
          statement.g0(2);
        } else {
          statement.p(2, entity.getImageUrl());
        }
        if (entity.getBankName() == null) {
          statement.g0(3);
        } else {
          statement.p(3, entity.getBankName());
        }
        if (entity.getBankIin() == null) {
          statement.g0(4);
        } else {
          statement.p(4, entity.getBankIin());
        }
        if (entity.getId() == null) {
          statement.g0(5);
        } else {
          statement.p(5, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfBankModel = new h_2<BankModel>(__db) {
      @Override
      public String e() {
        // Matches on srNo alone.
        return "DELETE FROM `bankTable` WHERE `srNo` = ?";
      }
    };
    this.__updateAdapterOfBankModel = new h_2<BankModel>(__db) {
      @Override
      public String e() {
        // Six bindings: the five new values, then the existing srNo for the WHERE clause.
        return "UPDATE OR ABORT `bankTable` SET `srNo` = ?,`imageUrl` = ?,`bankName` = ?,`bankIin` = ?,`id` = ? WHERE `srNo` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new p0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM bankTable";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BankModel> banks) {
    __db.d();
    // The whole list is written in one transaction, so a single conflict leaves the table
    // unchanged.
    __db.e();
    try {
      __insertionAdapterOfBankModel.j(banks);
      // Without this success mark the finally block rolls back every row.
      __db.z();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<BankModel> getAll() {
    final String _sql = "SELECT * FROM bankTable";
    // No arguments, so the statement is acquired with zero bind slots.
    final m0_2 _statement = m0_2.h(_sql, 0);
    __db.d();
    final Cursor _cursor = v0.b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSrNo = v0.a_2.e(_cursor, "srNo");
      final int _cursorIndexOfImageUrl = v0.a_2.e(_cursor, "imageUrl");
      final int _cursorIndexOfBankName = v0.a_2.e(_cursor, "bankName");
      final int _cursorIndexOfBankIin = v0.a_2.e(_cursor, "bankIin");
      final int _cursorIndexOfId = v0.a_2.e(_cursor, "id");
      // Empty table gives an empty list, never null.
      final List<BankModel> _result = new ArrayList<BankModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BankModel _item;
        final int _tmpSrNo;
        // A NULL srNo would be read as 0.
        _tmpSrNo = _cursor.getInt(_cursorIndexOfSrNo);
        final String _tmpImageUrl;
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
        // Argument order must match the BankModel constructor.
        _item = new BankModel(_tmpSrNo,_tmpImageUrl,_tmpBankName,_tmpBankIin,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM bankTable";
    final m0_2 _statement = m0_2.h(_sql, 0);
    __db.d();
    final Cursor _cursor = v0.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns one row; 0 is only a fallback for an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closed in finally so an exception while reading does not leak the cursor or statement.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
