/*
 * Receives the result code of a PixelCopy request and passes the filled bitmap to a callback, but
 * only when the copy succeeded. For any other code the callback is never called, so the caller
 * gets no signal that the copy failed.
 */
package app.ui.support;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final kotlin.jvm.functions.Function1 callback;
    public final Bitmap bitmap;

    public BitmapCopyListener(kotlin.jvm.functions.Function1 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        kotlin.jvm.functions.Function1 $callback = this.callback;
        Bitmap bitmap = this.bitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($callback, "$callback");
        // 0 is PixelCopy.SUCCESS
        if (result == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            $callback.invoke(bitmap);
        }
    }
}
