/*
 * Declares bulk insert, full read and row count for BankModel rows; hasAny means count() is above
 * zero.
 */
package app.dao;

import com.app.mfpay.model.BankModel;

import java.util.List;

public interface BankDao {
    void insertAll(List<BankModel> banks);

    List<BankModel> getAll();

    int count();

    default boolean hasAny() {
        return count() > 0;
    }
}
