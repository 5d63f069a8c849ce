// Stands in for the Truecaller SDK (not served by any registry): the shared profile with its signed
// payload.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String firstName;
    public String phoneNumber;
    public String payload;
    public String signature;
    public String signatureAlgorithm;
}
