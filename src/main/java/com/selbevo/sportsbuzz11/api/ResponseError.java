/*
 * Mutable holder for an error message and numeric status; @Keep stops code shrinking from removing
 * or renaming it, so reflection can still find its fields.
 */
package com.selbevo.sportsbuzz11.api;

import androidx.annotation.Keep;

@Keep
public final class ResponseError {
    private String message;
    private int status;

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
