/*
 * Declares bulk insert plus lookup and count of BBPSProviderModel rows by type; hasType is true
 * when that count is above zero.
 */
package app.dao;

import com.app.mfpay.model.BBPSProviderModel;

import java.util.List;

public interface BbpsProviderDao {

    void insertAll(List<BBPSProviderModel> providers);

    List<BBPSProviderModel> getByType(String type);

    int countByType(String type);

    // Convenience helper
    default boolean hasType(String type) {
        return countByType(type) > 0;
    }
}
