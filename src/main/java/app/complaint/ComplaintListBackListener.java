/*
 * Click handler for a ComplaintListFrag back control that hands the tap to the host activity's
 * back handling.
 */
package app.complaint;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag;

import kotlin.jvm.internal.Intrinsics;

public final class ComplaintListBackListener implements View.OnClickListener {
    public final ComplaintListFrag fragment;

    public ComplaintListBackListener(ComplaintListFrag complaintListFrag) {
        this.fragment = complaintListFrag;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = ComplaintListFrag.DEFAULT_POSITION;
        // This Kotlin check throws a NullPointerException if the listener was built with a null
        // fragment, before the activity lookup.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ComponentActivity activity = this.fragment.getActivity();
        // Nothing happens when the fragment is detached and has no activity.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
