// Stands in for Login with Amazon's result listener (not served by any registry): a call ends in
// its result or its error.
package com.amazon.identity.auth.device.api;

public interface Listener<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
