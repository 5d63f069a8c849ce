/*
 * Observer for the add-complaint submit result that shows the response message through the hosting
 * BaseActivity and then leaves the screen by pressing back.
 */
package app.complaint;

import com.selbevo.sportsbuzz11.api.model.more.response.ResAddComplaint;

import app.ui.base.BaseActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintResponseObserver implements Observer {
    public final AddComplaintFragment fragment;

    public ComplaintResponseObserver(AddComplaintFragment addComplaintFragment) {
        this.fragment = addComplaintFragment;
    }

    @Override // v.q.Observer
    public final void onChanged(Object o) {
        int defaultZero = AddComplaintFragment.defaultZero;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ResAddComplaint resAddComplaint = (ResAddComplaint) o;
        // A null response is ignored: no message is shown and the screen stays open.
        if (resAddComplaint == null) {
            return;
        }
        FragmentActivity activity = this.fragment.getActivity();
        // Only a BaseActivity host can show the message; any other host, or none at all, ends the
        // handling without going back.
        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        if (baseActivity == null) {
            return;
        }
        String message = resAddComplaint.getMessage();
        // A missing message is replaced by an empty string, so showInfoMessage never receives
        // null.
        if (message == null) {
            message = "";
        }
        baseActivity.showInfoMessage(message);
        // The message is shown by the activity, not by the fragment being left, so back is pressed
        // only after it has been requested.
        baseActivity.onBackPressed();
    }
}
