/*
 * Behaves like ProgressBarHidingListener: when an image request ends, either way, it hides the
 * progress bar if one was given. It returns false from both callbacks so that Glide's own handling
 * of the image or error drawable goes ahead unchanged.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressHidingRequestListener implements RequestListener {
    public final ProgressBar progressBar;

    public ProgressHidingRequestListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                                   boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ProgressBar $this_onResourceReady = this.progressBar;
        if ($this_onResourceReady != null) {
            $this_onResourceReady.setVisibility(8);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        ProgressBar $this_onLoadFailed = this.progressBar;
        if ($this_onLoadFailed != null) {
            $this_onLoadFailed.setVisibility(8);
        }
        return false;
    }
}
