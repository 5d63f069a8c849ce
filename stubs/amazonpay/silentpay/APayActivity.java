// Stands in for the Amazon Pay SDK's APayActivity (not served by any registry), which signs the
// customer in to Amazon Pay. There is no Amazon Pay here, so it never authorizes: it answers with
// the caller's CANCEL_INTENT (the customer did not authorize) and closes.
package amazonpay.silentpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class APayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent cancelIntent = getIntent().getParcelableExtra("CANCEL_INTENT");
        if (cancelIntent != null) {
            Intent result = new Intent();
            result.putExtra("AUTH_STATUS", APayAuthorizationResult.Status.DENIED);
            try {
                cancelIntent.send(this, RESULT_CANCELED, result);
            } catch (PendingIntent.CanceledException e) {
                Log.w("APayActivity", "The cancel intent is no longer valid", e);
            }
        }
        finish();
    }
}
