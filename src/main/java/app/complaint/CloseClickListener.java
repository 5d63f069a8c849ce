/*
 * Click handler for a ComplaintDetailFrag close control that closes the screen through the host
 * activity's back handling.
 */
package app.complaint;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final ComplaintDetailFrag fragment;

    public CloseClickListener(ComplaintDetailFrag complaintDetailFrag) {
        this.fragment = complaintDetailFrag;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = ComplaintDetailFrag.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ComponentActivity activity = this.fragment.getActivity();
        // The fragment has no activity while detached, so the tap then ends here with no effect.
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
