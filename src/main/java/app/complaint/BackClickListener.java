/*
 * Click handler that passes a tap on to the back handling of the activity hosting an
 * AddComplaintFragment.
 */
package app.complaint;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final AddComplaintFragment fragment;

    public BackClickListener(AddComplaintFragment addComplaintFragment) {
        this.fragment = addComplaintFragment;
    }

    @Override
    public final void onClick(View view) {
        int defaultZero = AddComplaintFragment.defaultZero;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ComponentActivity activity = this.fragment.getActivity();
        // getActivity() is null while the fragment is not attached to an activity, so a tap at
        // that time is ignored.
        if (activity == null) {
            return;
        }
        activity.onBackPressed();
    }
}
