// Stands in for the Amazon Pay SDK's callback (not served by any registry): an Amazon Pay call
// answers with a result bundle or with its error.
package amazonpay.silentpay;

import android.os.Bundle;

public interface APayCallback {
    void onSuccess(Bundle bundle);

    void onError(APayError error);
}
