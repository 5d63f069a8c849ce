/*
 * Login screen actions, each exposing its lowercase event string through getType.
 */
package com.selbevo.sportsbuzz11;

public enum LoginPageEvents {
    LOGIN("login"),
    SKIP("skip");

    private final String type;

    LoginPageEvents(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
