/*
 * Retrofit callback that turns the outcome of a call into a ResponseListener callback, tagged with
 * the request code given at construction. Successes deliver the body. Failures and non-2xx replies
 * become ResponseError objects with a readable message. Their status is 0 for transport failures,
 * 400 for errors while handling a success, or the HTTP code otherwise. A 401 goes to the
 * RetrofitClient's token-expiry listener instead. Cancelled calls are dropped silently, and the
 * ConnectionChecker and RetrofitClient come lazily from the global Koin context.
 */
package app.network;

import app.ui.support.ConnectionChecker;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.ResponseError;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.context.KoinContextHandler;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import kotlin.Lazy;

public final class RequestCallback<T> implements Callback<T>, KoinComponent {

    /**
     * Resolved on the first getValue through ConnectionCheckerProvider. NONE mode adds no locking,
     * so that first read is expected from one thread at a time.
     */
    public final Lazy connectionChecker;
    public final Lazy retrofitClient;
    public final ResponseListener<? super T> handler;
    public final int requestCode;

    public RequestCallback(ResponseListener<? super T> handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        connectionChecker = LazyKt.lazy(mode, new ConnectionCheckerProvider(this, null, null));
        retrofitClient = LazyKt.lazy(mode, new RetrofitClientProvider(this, null, null));
    }

    /**
     * For calls sent with ApiRequestManager.enqueue: also keeps the call under the screen's name
     * (tag) until its response arrives or the screen clears its calls.
     */
    public RequestCallback(ResponseListener<? super T> handler, int requestCode, Call<?> call, String tag) {
        this(handler, requestCode);
        ApiRequestManager.track(tag, call);
    }

    @Override
    public Koin getKoin() {
        // Lookups go to the global Koin context, so Koin must be started before a failure or an
        // error reply reaches this callback.
        return KoinContextHandler.INSTANCE.get();
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // A cancelled call reports nothing, so callers that cancel their calls get no late
        // callbacks.
        if (call.isCanceled()) {
            return;
        }
        MatchDetailModule.Companion.logDebugTag("auth token: ");
        try {
            // Connectivity is checked before the exception type, so while the device is offline
            // every failure reports the no-internet string resource.
            if (!((ConnectionChecker) connectionChecker.getValue()).isNetworkAvailable()) {
                if (handler != null) {
                    ResponseError error = new ResponseError();
                    error.setMessage(((ConnectionChecker) connectionChecker.getValue()).context.getString(R.string.error_internet_connection));
                    handler.onError(error, requestCode, 0);
                }
            } else if (throwable instanceof JsonSyntaxException) {
                if (handler != null) {
                    ResponseError error = new ResponseError();
                    error.setMessage("Server Response Changed : " + throwable.getMessage());
                    handler.onError(error, requestCode, 0);
                }
            } else if (throwable instanceof MalformedJsonException) {
                if (handler != null) {
                    ResponseError error = new ResponseError();
                    error.setMessage("some character are malformed in JSON : " + throwable.getMessage());
                    handler.onError(error, requestCode, 0);
                }
            } else if (throwable instanceof IllegalStateException) {
                if (handler != null) {
                    ResponseError error = new ResponseError();
                    error.setMessage("" + throwable.getMessage());
                    handler.onError(error, requestCode, 0);
                }
            } else if (throwable instanceof SocketTimeoutException) {
                if (handler != null) {
                    ResponseError error = new ResponseError();
                    error.setMessage("Server Time out. Please try again.");
                    handler.onError(error, requestCode, 0);
                }
            } else if (throwable instanceof UnknownHostException) {
                if (handler != null) {
                    ResponseError error = new ResponseError();
                    error.setMessage("Server down. Please try again.");
                    handler.onError(error, requestCode, 0);
                }
            } else {
                throwable.getMessage();
                if (handler != null) {
                    ResponseError error = new ResponseError();
                    error.setMessage("Internal Server Error");
                    handler.onError(error, requestCode, 0);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while building or delivering the failure, including any from the
            // handler, are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        MatchDetailModule.Companion.logDebugTag("auth token: ");
        Map requests = ApiRequestManager.requests;
        // The finished call is removed from ApiRequestManager's shared request map, which is keyed
        // by the call's toString.
        requests.remove(call.toString());
        if (response.isSuccessful()) {
            try {
                T data = response.body();
                // Request code 79 reports success with an empty string in place of the body, even
                // when the body is null.
                if (requestCode == 79) {
                    if (handler != null) {
                        handler.onSuccess((T) "", requestCode, response.code());
                    }
                } else if (data != null) {
                    if (handler != null) {
                        handler.onSuccess(data, requestCode, response.code());
                    }
                }
            } catch (Exception e) {
                //Skip this if the call has been cancelled while response was being parsed.
                if (call.isCanceled()) {
                    return;
                }
                // This catch also covers exceptions thrown by handler.onSuccess itself, which are
                // turned into an onError with status 400.
                e.printStackTrace();
                if (e.getLocalizedMessage() != null) {
                    if (handler != null) {
                        ResponseError error = new ResponseError();
                        error.setMessage(e.getLocalizedMessage());
                        handler.onError(error, requestCode, 400);
                    }
                } else {
                    if (handler != null) {
                        ResponseError error = new ResponseError();
                        error.setMessage("something went wrong");
                        handler.onError(error, requestCode, 400);
                    }
                }
            }
        } else {
            try {
                // A 401 does not reach the handler; only the client's token-expiry listener, if
                // one is set, is told.
                if (response.code() == 401) {
                    // Unauthorized: let the client react to the expired token
                    TokenExpiryListener listener = ((RetrofitClient) retrofitClient.getValue()).tokenExpiryListener;
                    if (listener != null) {
                        listener.onTokenExpired();
                    }
                } else {
                    RetrofitClient client = (RetrofitClient) retrofitClient.getValue();
                    Retrofit retrofit = client.getRetrofit();
                    // Parses the error body with the converter Retrofit uses for ResponseError, so
                    // it is read the same way as normal replies.
                    Converter converter = retrofit.responseBodyConverter(ResponseError.class, new Annotation[0]);
                    Object body;
                    try {
                        body = converter.convert(response.errorBody());
                    } catch (IOException | RuntimeException e) {
                        // If the body cannot be parsed, an empty ResponseError is created
                        // reflectively so that the message falls back below.
                        body = ResponseError.class.newInstance();
                    }
                    ResponseError errorBody = (ResponseError) body;
                    String errorMsg = errorBody.getMessage();
                    // The message is taken in this order: the body's message, then the HTTP reason
                    // phrase, then a fixed text. For example, a 500 reply with an unparseable body
                    // and reason Internal Server Error gives the handler Internal Server Error.
                    if (errorMsg == null || errorMsg.length() == 0) {
                        errorMsg = response.message();
                    }
                    MatchDetailModule.Companion.logErrorTag("response " + errorMsg);
                    if (handler != null) {
                        ResponseError error = new ResponseError();
                        error.setMessage(errorMsg == null || errorMsg.length() == 0 ? "something went wrong" : errorMsg);
                        // The status from the error body is kept alongside the HTTP code, which is
                        // passed as the third argument.
                        error.setStatus(errorBody.getStatus());
                        handler.onError(error, requestCode, response.code());
                    }
                }
            } catch (Exception e) {
                // Failures while handling the error reply, including any in the handler, are only
                // printed.
                e.printStackTrace();
            }
        }
    }
}
