// Stands in for com.mukesh's OtpView library (not served by any registry): told once the code is
// complete.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
