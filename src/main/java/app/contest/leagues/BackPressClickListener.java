/*
 * Sends a click to the host activity's back-press handling, through whatever activity the
 * player-info fragment is attached to when the click arrives.
 */
package app.contest.leagues;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressClickListener implements View.OnClickListener {
    public final PlayerInfoFragment2 fragment;

    @Override
    public final void onClick(View view) {
        PlayerInfoFragment2 playerInfoFragment2 = this.fragment;
        int i = PlayerInfoFragment2.defaultPage;
        Intrinsics.checkNotNullParameter(playerInfoFragment2, "this$0");
        ComponentActivity activity = playerInfoFragment2.getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public BackPressClickListener(PlayerInfoFragment2 $receiver) {
        this.fragment = $receiver;
    }
}
