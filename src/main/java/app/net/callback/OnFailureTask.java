/*
 * Runnable that, when run, reports a stored error to a Retrofit Callback. The call passed to
 * onFailure is the enclosing call held in call.this$0, not the wrapper object itself.
 */
package app.net.callback;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

public final class OnFailureTask implements Runnable {
  public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
  public final Callback callback;
  public final Throwable error;

  public OnFailureTask(
      DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Throwable error) {
    this.call = call;
    this.callback = callback;
    this.error = error;
  }

  @Override
  public final void run() {
    // Passes the outer call, not the wrapper, so the callback sees the call it was registered on.
    callback.onFailure(call.this$0, error);
  }
}
