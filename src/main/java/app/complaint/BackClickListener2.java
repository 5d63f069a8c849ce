/*
 * Click handler for an OfferListFragment that asks the hosting activity to run its back handling,
 * as the system back key would.
 */
package app.complaint;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener2 implements View.OnClickListener {
    public final OfferListFragment fragment;

    public BackClickListener2(OfferListFragment offerListFragment) {
        this.fragment = offerListFragment;
    }

    @Override
    public final void onClick(View view) {
        int unusedDefaultCount = OfferListFragment.unusedDefaultCount;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ComponentActivity activity = this.fragment.getActivity();
        // Back is triggered only while the fragment is attached; a detached fragment returns null
        // here and the tap does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
