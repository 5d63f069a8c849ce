/*
 * Observer on a ProfileFragment2 that keeps a complaints-and-feedback entry in the profile option
 * list in step with the login state. When logged in, it appends the entry unless an item already
 * has that title. When logged out, it logs the list and drops the entry if it is the last item.
 * The list from profileOptions is changed in place, so the RecyclerView adapter is notified
 * afterwards.
 */
package app.complaint;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.ProfileRVModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import androidx.lifecycle.Observer;
import app.deposit.view.ProfileFragment2;
import kotlin.jvm.internal.Intrinsics;

public final class MoreOptionObserver implements Observer {
    public final ProfileFragment2 fragment;

    public MoreOptionObserver(ProfileFragment2 loginClickListener) {
        this.fragment = loginClickListener;
    }

    @Override // v.q.Observer
    public final void onChanged(Object o) {
        ProfileRVModel staticPageModel;
        int defaultZero = ProfileFragment2.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // The login state is read from the fragment's loading controller each time this observer
        // fires.
        if (this.fragment.getLoadingController().isLoggedIn()) {
            ArrayList<ProfileRVModel> arrayList = this.fragment.profileOptions.getValue();
            boolean found = false;
            // An empty list skips the search, so found stays false and the entry is appended.
            if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                Iterator<ProfileRVModel> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(it.next().getTitle(), this.fragment.getString(R.string.complaints_and_feedback))) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                // The new entry uses the complaint icon and is added at the end, where the
                // logged-out branch looks for it.
                staticPageModel = new ProfileRVModel(this.fragment.getString(R.string.complaints_and_feedback), R.drawable.ic_complain_feedback);
                this.fragment.profileOptions.getValue().add(staticPageModel);
                // If no adapter is set on rv_profile_option, only the list changes and nothing is
                // redrawn.
                RecyclerView.Adapter addedAdapter = ((RecyclerView) this.fragment.findCachedView(R.id.rv_profile_option)).getAdapter();
                if (addedAdapter != null) {
                    addedAdapter.notifyDataSetChanged();
                }
                // Returning here skips the removal below, which is reached only when logged out.
                return;
            }
            // The entry is already present, so there is nothing to add or redraw.
            return;
        }
        String valueOf = String.valueOf(this.fragment.profileOptions.getValue());
        Intrinsics.checkNotNullExpressionValue(valueOf, "moreOptionList.toString()");
        // The whole list, converted to text, is logged under the error tag before any removal.
        MatchDetailModule.Companion.logErrorTag(valueOf);
        // the complaints entry is only ever appended last, so only the last item is checked
        if (!this.fragment.profileOptions.getValue().isEmpty()) {
            ArrayList<ProfileRVModel> arrayList2 = this.fragment.profileOptions.getValue();
            // getLastIndex is size minus one. For example, with 5 items, index 4 is checked and
            // removed only if its title matches.
            if (Intrinsics.areEqual(arrayList2.get(kotlin.collections.CollectionsKt.getLastIndex(arrayList2)).getTitle(), this.fragment.getString(R.string.complaints_and_feedback))) {
                ArrayList<ProfileRVModel> arrayList3 = this.fragment.profileOptions.getValue();
                arrayList3.remove(kotlin.collections.CollectionsKt.getLastIndex(arrayList3));
            }
        }
        // The adapter is refreshed even when nothing was removed.
        RecyclerView.Adapter adapter = ((RecyclerView) this.fragment.findCachedView(R.id.rv_profile_option)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
