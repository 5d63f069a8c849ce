// Stands in for the Truecaller SDK (not served by any registry). There is no Truecaller app here:
// the SDK is always usable, and asking for the profile shares one for the phone number in the
// system property "sportsbuzz11.truecaller.phone" (first name in "sportsbuzz11.truecaller.name"),
// or, when that property is unset, reports that the user declined.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TruecallerSDK {
    public static final String PHONE_PROPERTY = "sportsbuzz11.truecaller.phone";
    public static final String NAME_PROPERTY = "sportsbuzz11.truecaller.name";

    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    /** Throws until init has run (and again after clear), as the SDK does. */
    public static synchronized TruecallerSDK getInstance() {
        if (instance == null) {
            throw new RuntimeException("TruecallerSDK is not initialised: call init first");
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public boolean isUsable() {
        return true;
    }

    /** Answers the scope's callback on the main thread, as the consent screen would. */
    public void getUserProfile(Fragment fragment) {
        final String phone = System.getProperty(PHONE_PROPERTY);
        final String name = System.getProperty(NAME_PROPERTY, "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (phone == null || phone.isEmpty()) {
                scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
                return;
            }
            TrueProfile profile = new TrueProfile();
            profile.phoneNumber = phone;
            profile.firstName = name;
            String json = "{\"phoneNumber\":\"" + phone + "\",\"firstName\":\"" + name + "\"}";
            profile.payload = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            profile.signatureAlgorithm = "SHA-512";
            profile.signature = digest(profile.payload);
            scope.callback.onSuccessProfileShared(profile);
        });
    }

    /** The profile is answered by getUserProfile directly, so there is no result to read. */
    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static String digest(String payload) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-512").digest(payload.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
