/*
 * Click handler for an OfferDescriptionFrag back control that passes the tap to the host
 * activity's back handling.
 */
package app.complaint;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBackClickListener implements View.OnClickListener {
    public final OfferDescriptionFrag fragment;

    public ViewBackClickListener(OfferDescriptionFrag offerDescriptionFrag) {
        this.fragment = offerDescriptionFrag;
    }

    @Override
    public final void onClick(View view) {
        int initialFlag = OfferDescriptionFrag.INITIAL_FLAG;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ComponentActivity activity = this.fragment.getActivity();
        // A detached fragment has no activity, so the tap is ignored.
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
