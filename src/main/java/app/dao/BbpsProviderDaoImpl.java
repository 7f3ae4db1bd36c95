package app.dao;

import android.database.Cursor;

import com.app.mfpay.model.BBPSProviderModel;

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
public final class BbpsProviderDaoImpl implements BbpsProviderDao {
  private final j0_2 __db;

  private final i_2<BBPSProviderModel> __insertionAdapterOfBBPSProviderModel;

  private final h_2<BBPSProviderModel> __deletionAdapterOfBBPSProviderModel;

  private final h_2<BBPSProviderModel> __updateAdapterOfBBPSProviderModel;

  private final p0_2 __preparedStmtOfDeleteAll;

  public BbpsProviderDaoImpl(final j0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBBPSProviderModel = new i_2<BBPSProviderModel>(__db) {
      @Override
      public String e() {
        // Binding srNo 0 turns into NULL through nullif, so the key is generated; any other srNo
        // is inserted as given and aborts the statement on a duplicate.
        return "INSERT OR ABORT INTO `bbpsOperators` (`srNo`,`billerId`,`billerDescription`,`buttonName`,`apiId`,`billerResponseType`,`customParamResp`,`adhocBiller`,`faqDetailsList`,`billerName`,`type`,`paymentAmountExactness`,`categoryDomain`,`billerCategory`,`recharge1`,`billerType`,`logo`,`bbpsId`,`billerCoverage`,`planMDMRequirement`,`categoryId`,`textArea`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(final k_2 statement,
          final BBPSProviderModel entity) {
        // The primitive srNo is always bound and never null; 0 is the value that requests a
        // generated key.
        statement.J(1, entity.getSrNo());
        // Each string column binds NULL when the getter returns null, otherwise the text; indexes
        // 2 to 23 must follow the column order in the INSERT text above.
        if (entity.getBillerId() == null) {
          statement.g0(2);
        } else {
          statement.p(2, entity.getBillerId());
        }
        if (entity.getBillerDescription() == null) {
          statement.g0(3);
        } else {
          statement.p(3, entity.getBillerDescription());
        }
        if (entity.getButtonName() == null) {
          statement.g0(4);
        } else {
          statement.p(4, entity.getButtonName());
        }
        if (entity.getApiId() == null) {
          statement.g0(5);
        } else {
          statement.p(5, entity.getApiId());
        }
        if (entity.getBillerResponseType() == null) {
          statement.g0(6);
        } else {
          statement.p(6, entity.getBillerResponseType());
        }
        if (entity.getCustomParamResp() == null) {
          statement.g0(7);
        } else {
          statement.p(7, entity.getCustomParamResp());
        }
        if (entity.getAdhocBiller() == null) {
          statement.g0(8);
        } else {
          statement.p(8, entity.getAdhocBiller());
        }
        if (entity.getFaqDetailsList() == null) {
          statement.g0(9);
        } else {
          statement.p(9, entity.getFaqDetailsList());
        }
        if (entity.getBillerName() == null) {
          statement.g0(10);
        } else {
          statement.p(10, entity.getBillerName());
        }
        if (entity.getType() == null) {
          statement.g0(11);
        } else {
          statement.p(11, entity.getType());
        }
        if (entity.getPaymentAmountExactness() == null) {
          statement.g0(12);
        } else {
          statement.p(12, entity.getPaymentAmountExactness());
        }
        if (entity.getCategoryDomain() == null) {
          statement.g0(13);
        } else {
          statement.p(13, entity.getCategoryDomain());
        }
        if (entity.getBillerCategory() == null) {
          statement.g0(14);
        } else {
          statement.p(14, entity.getBillerCategory());
        }
        if (entity.getRecharge1() == null) {
          statement.g0(15);
        } else {
          statement.p(15, entity.getRecharge1());
        }
        if (entity.getBillerType() == null) {
          statement.g0(16);
        } else {
          statement.p(16, entity.getBillerType());
        }
        if (entity.getLogo() == null) {
          statement.g0(17);
        } else {
          statement.p(17, entity.getLogo());
        }
        if (entity.getBbpsId() == null) {
          statement.g0(18);
        } else {
          statement.p(18, entity.getBbpsId());
        }
        if (entity.getBillerCoverage() == null) {
          statement.g0(19);
        } else {
          statement.p(19, entity.getBillerCoverage());
        }
        if (entity.getPlanMDMRequirement() == null) {
          statement.g0(20);
        } else {
          statement.p(20, entity.getPlanMDMRequirement());
        }
        if (entity.getCategoryId() == null) {
          statement.g0(21);
        } else {
          statement.p(21, entity.getCategoryId());
        }
        if (entity.getTextArea() == null) {
          statement.g0(22);
        } else {
          statement.p(22, entity.getTextArea());
        }
        if (entity.getStatus() == null) {
          statement.g0(23);
        } else {
          // Index 23 is the last placeholder; adding a column means extending both the SQL and
          // this binding list in the same order.
          statement.p(23, entity.getStatus());
        }
      }
    };
    this.__deletionAdapterOfBBPSProviderModel = new h_2<BBPSProviderModel>(__db) {
      @Override
      public String e() {
        // Rows are identified only by srNo, so a model with an unsaved srNo of 0 matches nothing.
        return "DELETE FROM `bbpsOperators` WHERE `srNo` = ?";
      }
    };
    this.__updateAdapterOfBBPSProviderModel = new h_2<BBPSProviderModel>(__db) {
      @Override
      public String e() {
        // The trailing placeholder is the old srNo for the WHERE clause, making 24 bindings in
        // total.
        return "UPDATE OR ABORT `bbpsOperators` SET `srNo` = ?,`billerId` = ?,`billerDescription` = ?,`buttonName` = ?,`apiId` = ?,`billerResponseType` = ?,`customParamResp` = ?,`adhocBiller` = ?,`faqDetailsList` = ?,`billerName` = ?,`type` = ?,`paymentAmountExactness` = ?,`categoryDomain` = ?,`billerCategory` = ?,`recharge1` = ?,`billerType` = ?,`logo` = ?,`bbpsId` = ?,`billerCoverage` = ?,`planMDMRequirement` = ?,`categoryId` = ?,`textArea` = ?,`status` = ? WHERE `srNo` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new p0_2(__db) {
      @Override
      public String e() {
        // Clears the whole table regardless of type.
        final String _query = "DELETE FROM bbpsOperators";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BBPSProviderModel> providers) {
    // Runs the preliminary check before opening the transaction so a failure there leaves no
    // transaction open.
    __db.d();
    // All rows go in one transaction: one duplicate srNo aborts the batch and none are kept.
    __db.e();
    try {
      __insertionAdapterOfBBPSProviderModel.j(providers);
      // Marks success before ending; without reaching this the finally block rolls back.
      __db.z();
    } finally {
      // Ends the transaction on every path, committing only if success was marked.
      __db.i();
    }
  }

  @Override
  public int countByType(final String type) {
    // A null type binds NULL, and "type = NULL" is never true, so the count is then 0.
    final String _sql = "SELECT COUNT(*) FROM bbpsOperators WHERE type = ?";
    final m0_2 _statement = m0_2.h(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.p(_argIndex, type);
    }
    __db.d();
    final Cursor _cursor = v0.b_2.b(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the else branch only guards an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor and statement are released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BBPSProviderModel> getByType(final String type) {
    // Returns every column for rows of one type; a null type yields an empty list.
    final String _sql = "SELECT * FROM bbpsOperators WHERE type = ?";
    final m0_2 _statement = m0_2.h(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.p(_argIndex, type);
    }
    __db.d();
    final Cursor _cursor = v0.b_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the query's column order
      // does not matter.
      final int _cursorIndexOfSrNo = v0.a_2.e(_cursor, "srNo");
      final int _cursorIndexOfBillerId = v0.a_2.e(_cursor, "billerId");
      final int _cursorIndexOfBillerDescription = v0.a_2.e(_cursor, "billerDescription");
      final int _cursorIndexOfButtonName = v0.a_2.e(_cursor, "buttonName");
      final int _cursorIndexOfApiId = v0.a_2.e(_cursor, "apiId");
      final int _cursorIndexOfBillerResponseType = v0.a_2.e(_cursor, "billerResponseType");
      final int _cursorIndexOfCustomParamResp = v0.a_2.e(_cursor, "customParamResp");
      final int _cursorIndexOfAdhocBiller = v0.a_2.e(_cursor, "adhocBiller");
      final int _cursorIndexOfFaqDetailsList = v0.a_2.e(_cursor, "faqDetailsList");
      final int _cursorIndexOfBillerName = v0.a_2.e(_cursor, "billerName");
      final int _cursorIndexOfType = v0.a_2.e(_cursor, "type");
      final int _cursorIndexOfPaymentAmountExactness = v0.a_2.e(_cursor, "paymentAmountExactness");
      final int _cursorIndexOfCategoryDomain = v0.a_2.e(_cursor, "categoryDomain");
      final int _cursorIndexOfBillerCategory = v0.a_2.e(_cursor, "billerCategory");
      final int _cursorIndexOfRecharge1 = v0.a_2.e(_cursor, "recharge1");
      final int _cursorIndexOfBillerType = v0.a_2.e(_cursor, "billerType");
      final int _cursorIndexOfLogo = v0.a_2.e(_cursor, "logo");
      final int _cursorIndexOfBbpsId = v0.a_2.e(_cursor, "bbpsId");
      final int _cursorIndexOfBillerCoverage = v0.a_2.e(_cursor, "billerCoverage");
      final int _cursorIndexOfPlanMDMRequirement = v0.a_2.e(_cursor, "planMDMRequirement");
      final int _cursorIndexOfCategoryId = v0.a_2.e(_cursor, "categoryId");
      final int _cursorIndexOfTextArea = v0.a_2.e(_cursor, "textArea");
      final int _cursorIndexOfStatus = v0.a_2.e(_cursor, "status");
      // Presized to the row count; the list is empty, not null, when nothing matches.
      final List<BBPSProviderModel> _result = new ArrayList<BBPSProviderModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BBPSProviderModel _item;
        final int _tmpSrNo;
        // srNo is read as a plain int; a NULL in this column would come back as 0.
        _tmpSrNo = _cursor.getInt(_cursorIndexOfSrNo);
        final String _tmpBillerId;
        // Each text column keeps NULL as null instead of converting it.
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
        // Argument order must match the model's constructor; swapping two string fields would
        // compile yet store data in the wrong place.
        _item = new BBPSProviderModel(_tmpSrNo,_tmpBillerId,_tmpBillerDescription,_tmpButtonName,_tmpApiId,_tmpBillerResponseType,_tmpCustomParamResp,_tmpAdhocBiller,_tmpFaqDetailsList,_tmpBillerName,_tmpType,_tmpPaymentAmountExactness,_tmpCategoryDomain,_tmpBillerCategory,_tmpRecharge1,_tmpBillerType,_tmpLogo,_tmpBbpsId,_tmpBillerCoverage,_tmpPlanMDMRequirement,_tmpCategoryId,_tmpTextArea,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally so a failure while mapping rows does not leak the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty, immutable list.
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
