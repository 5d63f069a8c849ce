/*
 * Coroutine exception handler for the splashUpdateCheckJob launch. It prints the uncaught
 * throwable to standard output and is built with CoroutineExceptionHandler.Key, so the coroutine
 * context finds it under that key.
 */
package app.splash;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UpdateCheckExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public UpdateCheckExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        System.out.println((Object) ("Caught " + th));
    }
}
