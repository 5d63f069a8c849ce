package app.complaint;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.more.StaticPageModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the "complaints and feedback" entry of the more-options list in step with login state. The
 * observed value itself is not read.
 */
public final class MoreOptionObserver implements Observer {
    public final LoginClickListener fragment;

    public MoreOptionObserver(LoginClickListener loginClickListener) {
        this.fragment = loginClickListener;
    }

    @Override // v.q.Observer
    public final void onChanged(Object o) {
        StaticPageModel staticPageModel;
        int defaultZero = LoginClickListener.defaultZero;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        // When logged in, the entry is appended once. Matching is by the localized title string.
        if (this.fragment.getLoadingController().isLoggedIn()) {
            ArrayList<StaticPageModel> arrayList = this.fragment.moreOptionList;
            boolean found = false;
            // For an ArrayList this reduces to a non-empty check. An empty list leaves found
            // false.
            if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
                Iterator<StaticPageModel> it = arrayList.iterator();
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
                staticPageModel = new StaticPageModel();
                staticPageModel.setTitle(this.fragment.getString(R.string.complaints_and_feedback));
                this.fragment.moreOptionList.add(staticPageModel);
                RecyclerView.Adapter addedAdapter = ((RecyclerView) this.fragment.findCachedView(R.id.rv_more_option)).getAdapter();
                if (addedAdapter != null) {
                    addedAdapter.notifyDataSetChanged();
                }
                // Returning here skips the removal below, which is reached only when logged out.
                return;
            }
            return;
        }
        // The whole list is logged before anything is removed.
        String valueOf = String.valueOf(this.fragment.moreOptionList);
        Intrinsics.checkNotNullExpressionValue(valueOf, "moreOptionList.toString()");
        MatchDetailModule.Companion.logErrorTag(valueOf);
        // the complaints entry is only ever appended last, so only the last item is checked
        if (!this.fragment.moreOptionList.isEmpty()) {
            ArrayList<StaticPageModel> arrayList2 = this.fragment.moreOptionList;
            if (Intrinsics.areEqual(arrayList2.get(kotlin.collections.CollectionsKt.getLastIndex(arrayList2)).getTitle(), this.fragment.getString(R.string.complaints_and_feedback))) {
                ArrayList<StaticPageModel> arrayList3 = this.fragment.moreOptionList;
                arrayList3.remove(kotlin.collections.CollectionsKt.getLastIndex(arrayList3));
            }
        }
        RecyclerView.Adapter adapter = ((RecyclerView) this.fragment.findCachedView(R.id.rv_more_option)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
