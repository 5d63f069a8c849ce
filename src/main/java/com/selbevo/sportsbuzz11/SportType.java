/*
 * Three sports, each paired with its lowercase name in a private field.
 */
package com.selbevo.sportsbuzz11;

public enum SportType {
    CRICKET("cricket"),
    FOOTBALL("football"),
    BASKETBALL("basketball");

    private final String type;

    SportType(String type) {
        this.type = type;
    }
}
