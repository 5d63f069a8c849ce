/*
 * Caches availability codes by feature minimum version and asks the AvailabilityChecker only on a
 * miss. A client that needs no check gets 0 and nothing is cached; otherwise the stored code, an
 * inferred 0, or the checker's answer is returned and stored.
 */
package app.client.connect;

import android.content.Context;
import android.util.SparseIntArray;

import app.client.AvailabilityChecker;
import app.client.api.ServiceApi;

import java.util.Objects;

public final class AvailabilityCache {

    public final SparseIntArray codes = new SparseIntArray();
    public AvailabilityChecker helper;

    public AvailabilityCache(AvailabilityChecker helper) {
        Objects.requireNonNull(helper, "null reference");
        this.helper = helper;
    }

    public final int resolveCode(Context context, ServiceApi.Client feature) {
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(feature, "null reference");
        if (!feature.requiresAvailabilityCheck()) {
            return 0;
        }
        int featureApi = feature.getMinVersion();
        // -1 marks a version not yet cached. Example: with codes holding {12: 0}, a request for
        // version 10 takes 0 from key 12, stores {10: 0}, and the helper is never called.
        int result = codes.get(featureApi, -1);
        if (result == -1) {
            // A higher version already known to be available (code 0) covers this one too
            for (int i = 0; i < codes.size(); i++) {
                int key = codes.keyAt(i);
                if (key > featureApi && codes.get(key) == 0) {
                    result = 0;
                    break;
                }
            }
            if (result == -1) {
                result = helper.getAvailabilityCode(context, featureApi);
            }
            codes.put(featureApi, result);
        }
        return result;
    }
}
