/*
 * Observer that drives the progress display of an AddComplaintFragment from a Boolean flag,
 * showing it on true and hiding it on false.
 */
package app.complaint;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Observer {
    public final AddComplaintFragment fragment;

    public LoadingStateObserver(AddComplaintFragment addComplaintFragment) {
        this.fragment = addComplaintFragment;
    }

    @Override // v.q.Observer
    public final void onChanged(Object o) {
        Boolean isLoading = (Boolean) o;
        int defaultZero = AddComplaintFragment.defaultZero;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // A null value throws here instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(isLoading, "it");
        if (isLoading.booleanValue()) {
            this.fragment.showProgressAsync();
        } else {
            this.fragment.hideProgressAsync();
        }
    }
}
