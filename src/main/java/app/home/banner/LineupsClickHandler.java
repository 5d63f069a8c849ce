/*
 * Opens a LineupsOutDialog for the clicked match in the owning fragment's child FragmentManager
 * under the tag "lineups_out", so the dialog's lifecycle follows that fragment rather than its
 * activity.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

public final class LineupsClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public final MatchListFragment owner;

	public LineupsClickHandler(MatchListFragment matchListFragment) {
		super(1);
		this.owner = matchListFragment;
	}

	@Override
	public Object invoke(Object item) {
		MatchModel matchModel = (MatchModel) item;
		LineupsOutDialog lineupsOutDialog = new LineupsOutDialog(matchModel);
		androidx.fragment.app.FragmentManager fragmentManager = this.owner.getChildFragmentManager();
		lineupsOutDialog.show(fragmentManager, "lineups_out");
		return kotlin.Unit.INSTANCE;
	}
}
