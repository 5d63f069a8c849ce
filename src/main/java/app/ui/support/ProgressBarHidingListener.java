/*
 * A Glide request listener that hides a progress bar once an image request ends, whether the image
 * loaded or failed. Both callbacks return false, so Glide still applies the image or error
 * drawable to the target itself. A null progressBar makes both callbacks do nothing.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ProgressBarHidingListener implements RequestListener {
    public final ProgressBar progressBar;

    public ProgressBarHidingListener(ProgressBar progressBar) {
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

    /**
     * Hiding the bar on failure too keeps the spinner from staying on screen after a bad URL or
     * network error.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        ProgressBar $this_onLoadFailed = this.progressBar;
        if ($this_onLoadFailed != null) {
            $this_onLoadFailed.setVisibility(8);
        }
        return false;
    }
}
