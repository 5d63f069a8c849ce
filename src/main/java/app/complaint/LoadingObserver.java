/*
 * Observer that mirrors a Boolean loading flag onto the progress display of a ComplaintListFrag:
 * true shows it and false hides it.
 */
package app.complaint;

import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingObserver implements Observer {
    public final ComplaintListFrag fragment;

    public LoadingObserver(ComplaintListFrag complaintListFrag) {
        this.fragment = complaintListFrag;
    }

    @Override
    public final void onChanged(Object o) {
        ComplaintListFrag complaintListFrag = this.fragment;
        Boolean isLoading = (Boolean) o;
        int defaultPosition = ComplaintListFrag.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(complaintListFrag, "this$0");
        // A null flag throws at this point, so the observed LiveData must only ever post true or
        // false.
        Intrinsics.checkNotNullExpressionValue(isLoading, "it");
        if (isLoading.booleanValue()) {
            complaintListFrag.showProgressAsync();
        } else {
            complaintListFrag.hideProgressAsync();
        }
    }
}
