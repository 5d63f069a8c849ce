/*
 * Handles completion of a config task for the owning PackageUpdateTracker. It logs whether the
 * task succeeded, then reads the "leaderboard_page" string from the owner's remoteConfig, parses
 * it as JSON, and passes the string value of its "enabled" key to the callback.
 */
package app.analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LeaderboardConfigListener implements OnCompleteListener<Boolean> {

    public final PackageUpdateTracker owner;
    public final Function1 callback;

    public LeaderboardConfigListener(PackageUpdateTracker packageUpdateTracker, Function1 callback) {
        this.owner = packageUpdateTracker;
        this.callback = callback;

    }
    @Override
    public final void onComplete(Task<Boolean> task) {
        PackageUpdateTracker owner = this.owner;
        Function1 callback = this.callback;
        if (task.isSuccessful()) {
            Object ok = task.getResult();

            // The cast requires getResult() to yield a non-null Boolean, otherwise this throws before
            // the config is read.
            Log.d("aaaaaaaaa","Config params updated: " + ((Boolean)ok).booleanValue());

        } else {
            Log.d("aaaaaaaaa","Config params failed");
        }

        // This runs whether or not the task succeeded; when the owner has no remoteConfig, the
        // callback is not invoked.
        String leaderBoardVisible = owner.remoteConfig != null?owner.remoteConfig.getString("leaderboard_page"):null;
        if(leaderBoardVisible!=null)
        {
            try {
                JSONObject mainObject = new JSONObject(leaderBoardVisible);
                // For {"enabled":"true"} the callback receives "true". A missing key or malformed
                // JSON throws JSONException, and the callback is skipped.
                String finalResult = mainObject.getString("enabled");
                callback.invoke(finalResult);
            } catch (JSONException e) {
                // Logged and skipped, as the listener method declares no exceptions
                Log.d("aaaaaaaaa","Leaderboard config invalid", e);
            }
        }
    }

}
