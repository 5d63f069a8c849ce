/*
 * Broadcast receiver that pushes download progress from intents into a DownloadFragment. While the
 * fragment is ready, it updates the progress bar and the percentage label, and it signals
 * completion at 100.
 */
package app.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

//region BroadcastReceiver class
public final class DownloadProgressReceiver extends BroadcastReceiver {
    public final DownloadFragment fragment;

    public DownloadProgressReceiver(DownloadFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MatchDetailModule.Companion.logDebugTag("onrecieve called");
        if (intent != null) {
            // A missing "progress" extra reads as 0, so the label shows "0 %".
            int progress = intent.getIntExtra("progress", 0);
            DownloadFragment fragment = this.fragment;
            try {
                // Views are touched only when isReady is true. Any exception from the view updates
                // or from completion is printed and swallowed instead of escaping onReceive.
                if (fragment.isReady()) {
                    ((ProgressBar) fragment.findCachedViewById(R.id.pb_download)).setProgress(progress);
                    ((TextView) fragment.findCachedViewById(R.id.tv_progress)).setText(progress + " %");
                    // Only exactly 100 triggers completion, and each broadcast of 100 calls
                    // onDownloadComplete again.
                    if (progress == 100) {
                        fragment.onDownloadComplete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
//endregion
