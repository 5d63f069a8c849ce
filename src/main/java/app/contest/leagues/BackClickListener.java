/*
 * Click handler that asks the activity hosting a CreatePrivateContestFragment to handle a back
 * press.
 */
package app.contest.leagues;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CreatePrivateContestFragment fragment;

    public BackClickListener(CreatePrivateContestFragment createPrivateContestFragment) {
        this.fragment = createPrivateContestFragment;
    }

    @Override
    public final void onClick(View view) {
        CreatePrivateContestFragment fragment = this.fragment;
        int i = CreatePrivateContestFragment.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of crashing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
