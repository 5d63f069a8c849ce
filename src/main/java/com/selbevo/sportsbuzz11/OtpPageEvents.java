/*
 * OTP screen actions, each exposing its lowercase event string through getType.
 */
package com.selbevo.sportsbuzz11;

public enum OtpPageEvents {
    CONFIRM("confirm"),
    RESEND("resend");

    private final String type;

    OtpPageEvents(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
