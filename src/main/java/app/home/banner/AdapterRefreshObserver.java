package app.home.banner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Each onChanged() callback from the observed adapter reloads the host fragment.
 */
public final class AdapterRefreshObserver extends RecyclerView.AdapterDataObserver {
	public final LeagueDetailsFragment fragment;
	
	public AdapterRefreshObserver(LeagueDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onChanged() {
		LeagueDetailsFragment host = this.fragment;
		int initialValue = LeagueDetailsFragment.INITIAL_VALUE;
		// Every notification triggers a full reloadData, never a partial update.
		host.reloadData();
	}
}
