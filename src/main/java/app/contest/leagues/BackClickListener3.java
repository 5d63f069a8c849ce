/*
 * Click handler that makes a back button inside an InviteFriendsFragment act like the system back
 * key, by forwarding the click to the hosting activity.
 */
package app.contest.leagues;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackClickListener3 implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InviteFriendsFragment fragment = this.owner;
        ComponentActivity activity = fragment.getActivity();
        // getActivity() returns null while the fragment is not attached, and the click is then
        // ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final InviteFriendsFragment owner;

    public BackClickListener3(InviteFriendsFragment owner) {
        this.owner = owner;
    }
}
