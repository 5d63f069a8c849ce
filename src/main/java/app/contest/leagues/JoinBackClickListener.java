/*
 * Click handler that makes the back button of a JoinQuareLiaFrag act like the system back key, by
 * forwarding the click to the hosting activity.
 */
package app.contest.leagues;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.fragments.JoinQuareLiaFrag;

public final class JoinBackClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinQuareLiaFrag fragment = this.owner;
        ComponentActivity activity = fragment.getActivity();
        // getActivity() returns null while the fragment is not attached, and the click is then
        // ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final JoinQuareLiaFrag owner;

    public JoinBackClickListener(JoinQuareLiaFrag owner) {
        this.owner = owner;
    }
}
