/*
 * Handler of the same shape for the splashForceUpdateCheckJob launch. An uncaught throwable is
 * printed to standard output instead of going to the default handler.
 */
package app.splash;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UpdateDownloadExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public UpdateDownloadExceptionHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        System.out.println((Object) ("Caught " + th));
    }
}
