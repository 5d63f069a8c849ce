/*
 * Forwards clicks on profile list items to the fragment, but only clicks on the item's ll_main
 * view.
 */
package app.deposit.view;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.ProfileRVModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Implementation class for defining item click listener
 * of RecyclerView items
 * */
public final class ProfileItemClickHandler extends Lambda<Unit> implements Function3<View, ProfileRVModel, Integer, Unit> {

    public final ProfileFragment2 fragment;

    public ProfileItemClickHandler(ProfileFragment2 fragment) {
        // Arity 3 matches the three Function3 arguments.
        super(3);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view, ProfileRVModel profileRVModel, Integer num) {
        if (view.getId() == R.id.ll_main) {
            // Only the item's title is passed on; the position and clicks on other views are
            // ignored.
            fragment.onProfileOptionClicked(profileRVModel.getTitle());
        }
        return Unit.INSTANCE;
    }
}
