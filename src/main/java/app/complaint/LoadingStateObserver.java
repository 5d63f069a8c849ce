package app.complaint;

import v.q.Observer;
import z1.v.b.Intrinsics;

/**
 * Expects a non-null Boolean. True shows the fragment's progress indicator and false hides it.
 */
public final class LoadingStateObserver implements Observer {
    public final AddComplaintFragment fragment;

    public LoadingStateObserver(AddComplaintFragment addComplaintFragment) {
        this.fragment = addComplaintFragment;
    }

    @Override // v.q.Observer
    public final void onChanged(Object o) {
        Boolean isLoading = (Boolean) o;
        int defaultZero = AddComplaintFragment.defaultZero;
        Intrinsics.g(this.fragment, "this$0");
        Intrinsics.f(isLoading, "it");
        if (isLoading.booleanValue()) {
            this.fragment.showProgressAsync();
        } else {
            this.fragment.hideProgressAsync();
        }
    }
}
