package com.selbevo.sportsbuzz11.api.model.more.response;

/**
 * Style sheets the server serves; type is the key sent when asking for one.
 */
public enum CssType {
    Common("common"),
    Condition("condition");

    private final String type;

    CssType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
