/*
 * LiveData observer for a ComplaintListFrag that reacts to each new complaint list by redrawing
 * the fragment's list adapter and toggling the no-data view.
 */
package app.complaint;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.more.fragments.ComplaintListFrag;

import java.util.List;

import app.ui.base.LayoutListAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintListObserver implements Observer {
    public final ComplaintListFrag fragment;

    public ComplaintListObserver(ComplaintListFrag complaintListFrag) {
        this.fragment = complaintListFrag;
    }

    @Override // v.q.Observer
    public final void onChanged(Object o) {
        ComplaintListFrag complaintListFrag = this.fragment;
        List list = (List) o;
        int defaultPosition = ComplaintListFrag.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(complaintListFrag, "this$0");
        ((LayoutListAdapter) complaintListFrag.adapter.getValue()).notifyDataSetChanged();
        View findViewCached = complaintListFrag.findViewCached(R.id.no_data);
        Intrinsics.checkNotNullExpressionValue(findViewCached, "no_data");
        // A null list would throw here, so the observed LiveData must always carry a list.
        boolean isEmpty = list.isEmpty();
        // 0 and 8 are View.VISIBLE and View.GONE, so an empty list shows no_data and any other
        // list takes it out of the layout.
        findViewCached.setVisibility(isEmpty ? 0 : 8);
    }
}
