/*
 * Swipe-to-refresh handler for a ComplaintListFrag that reloads the complaint list from scratch.
 */
package app.complaint;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ComplaintListFrag fragment;

    public RefreshListener(ComplaintListFrag complaintListFrag) {
        this.fragment = complaintListFrag;
    }

    @Override
    public final void onRefresh() {
        ComplaintListFrag complaintListFrag = this.fragment;
        int defaultPosition = ComplaintListFrag.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(complaintListFrag, "this$0");
        ((SwipeRefreshLayout) complaintListFrag.findViewCached(R.id.swipe_refresh_layout)).setRefreshing(false);
        // The scrollHelper is reset before the reload so that its paging state matches the fresh
        // load requested next with argument 0.
        complaintListFrag.scrollHelper.reset();
        complaintListFrag.getViewModel().loadComplaints(0);
    }
}
