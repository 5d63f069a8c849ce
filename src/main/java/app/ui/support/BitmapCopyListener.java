package app.ui.support;

import android.graphics.Bitmap;
import android.view.PixelCopy;

public final class BitmapCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final z1.v.a.l callback;
    public final Bitmap bitmap;

    public BitmapCopyListener(z1.v.a.l callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        z1.v.a.l $callback = this.callback;
        Bitmap bitmap = this.bitmap;
        z1.v.b.h.g($callback, "$callback");
        // 0 is PixelCopy.SUCCESS
        if (result == 0) {
            z1.v.b.h.f(bitmap, "bitmap");
            $callback.invoke(bitmap);
        }
    }
}
