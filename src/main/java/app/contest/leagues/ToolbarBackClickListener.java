/*
 * Sends a click to the host activity's back-press handling, using the activity the
 * player-season-info fragment is attached to when the click arrives.
 */
package app.contest.leagues;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final PlayerSeasonInfoFragment fragment;

    @Override
    public final void onClick(View view) {
        PlayerSeasonInfoFragment playerSeasonInfoFragment = this.fragment;
        int i = PlayerSeasonInfoFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(playerSeasonInfoFragment, "this$0");
        ComponentActivity activity = playerSeasonInfoFragment.getActivity();
        // After the fragment detaches, getActivity() is null and the click is ignored rather than
        // throwing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public ToolbarBackClickListener(PlayerSeasonInfoFragment $receiver) {
        this.fragment = $receiver;
    }
}
