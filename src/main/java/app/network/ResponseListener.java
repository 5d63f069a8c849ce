package app.network;

import com.selbevo.sportsbuzz11.api.ResponseError;

/**
 * Receives the outcome of a server call: the parsed body on success, or the error, each with the
 * request code the call was made under and the HTTP status (0 when no response arrived).
 */
public interface ResponseListener<T> {

    void onSuccess(T responseModel, int requestCode, int statusCode);

    void onError(ResponseError error, int requestCode, int statusCode);
}
