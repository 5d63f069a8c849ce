/*
 * Carries the bShowStreamButton flag as a nullable Boolean. Callers therefore see three states:
 * true, false, and unset (null).
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StreamButtonVisibility implements Serializable {

    @SerializedName("bShowStreamButton")
    private Boolean isStreamButtonVisible;

    public StreamButtonVisibility(Boolean isStreamButtonVisible) {
        this.isStreamButtonVisible = isStreamButtonVisible;
    }

    // Default-argument constructor: bit 0 of mask selects the default of null.
    public StreamButtonVisibility(Boolean isStreamButtonVisible, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : isStreamButtonVisible);
    }

    /**
     * With mask 1 the flag is set to null, so a missing JSON key reads as null rather than false.
     */
    public StreamButtonVisibility() {
        this(null, 1, null);
    }

    /**
     * Returns the boxed value. Unboxing a null result into a boolean throws NullPointerException,
     * so compare with Boolean.TRUE or check for null first.
     */
    public final Boolean isStreamButtonVisible() {
        return this.isStreamButtonVisible;
    }

    public final void setStreamButtonVisible(Boolean isStreamButtonVisible) {
        this.isStreamButtonVisible = isStreamButtonVisible;
    }
}
