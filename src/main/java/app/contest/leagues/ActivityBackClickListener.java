/*
 * Click handler that makes a back button inside a WinningBreakupFragment act like the system back
 * key, by forwarding the click to the hosting activity.
 */
package app.contest.leagues;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class ActivityBackClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WinningBreakupFragment fragment = this.owner;
        ComponentActivity activity = fragment.getActivity();
        // getActivity() returns null while the fragment is not attached, and the click is then
        // ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final WinningBreakupFragment owner;

    public ActivityBackClickListener(WinningBreakupFragment owner) {
        this.owner = owner;
    }
}
