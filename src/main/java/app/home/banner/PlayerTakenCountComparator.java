/*
 * Orders MyTeamPlayerModel items by how many times each player was taken, lowest first, passing
 * the first element's count before the second's; other element types throw ClassCastException.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import common.util.CollectionUtils;

import java.util.Comparator;

public final class PlayerTakenCountComparator<T> implements Comparator<T> {
	public PlayerTakenCountComparator() {
	}

	@Override
	public final int compare(T first, T second) {
		return CollectionUtils.compareValues(

			((MyTeamPlayerModel) first).getPlayerTakenCount(),
			
			((MyTeamPlayerModel) second).getPlayerTakenCount()
		);
	}
}
