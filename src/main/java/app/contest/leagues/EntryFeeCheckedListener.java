/*
 * On any check change of its button, this cancels the pending entry fee calculation call and
 * restarts the fragment's timer with 1000 ms.
 */
package app.contest.leagues;

import android.widget.CompoundButton;

import com.selbevo.sportsbuzz11.api.model.private_league.response.ResCalculateEntryFee;

import retrofit2.Call;

public final class EntryFeeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CreatePrivateContestFragment fragment;

    public EntryFeeCheckedListener(CreatePrivateContestFragment createPrivateContestFragment) {
        this.fragment = createPrivateContestFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CreatePrivateContestFragment createPrivateContestFragment = this.fragment;
        int i1 = CreatePrivateContestFragment.ZERO;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createPrivateContestFragment, "this$0");
        Call<ResCalculateEntryFee> call = createPrivateContestFragment.entryFeeCall;
        // entryFeeCall is null before any request, so cancelling is skipped. The checked value z
        // plays no part, so checking and unchecking act the same.
        if (call != null) {
            call.cancel();
        }
        createPrivateContestFragment.resetAndStartTimer(1000L);
    }
}
