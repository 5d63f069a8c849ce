/*
 * Runnable that delivers a stored Retrofit Response to a Callback. It checks whether the call was
 * canceled when it runs, not when it is built.
 */
package app.net.callback;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

public final class OnResponseTask implements Runnable {
  public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
  public final Callback callback;
  public final Response response;

  public OnResponseTask(
      DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Response response) {
    this.call = call;
    this.callback = callback;
    this.response = response;
  }

  @Override
  public final void run() {
    // Checking cancellation here means a call canceled after its response arrived, but before this
    // task ran, goes to onFailure with an IOException instead of onResponse.
    if (call.this$0.delegate.isCanceled()) {
      // A canceled call is reported as a failure.
      callback.onFailure(call.this$0, new IOException("Canceled"));
    } else {
      callback.onResponse(call.this$0, response);
    }
  }
}
