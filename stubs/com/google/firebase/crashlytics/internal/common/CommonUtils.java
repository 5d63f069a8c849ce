// Stands in for Firebase Crashlytics' device helper (not served by any registry): only the emulator
// check, which the launcher's root check calls.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.os.Build;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * True on a virtual device, judged from the Build values: an emulator image (sdk product,
     * goldfish or ranchu hardware, generic fingerprint) or Robolectric's simulated device.
     */
    public static boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.contains("robolectric")
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("robolectric")
                || product.contains("sdk") || product.contains("robolectric");
    }
}
