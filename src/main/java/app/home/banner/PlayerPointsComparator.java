/*
 * Orders MyTeamPlayerModel items by player points, highest first, because the second element's
 * points are passed before the first's; items of any other type throw ClassCastException.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import common.util.CollectionUtils;

import java.util.Comparator;

public final class PlayerPointsComparator<T> implements Comparator<T> {
	public PlayerPointsComparator() {
	}

	@Override
	public final int compare(T first, T second) {
		return CollectionUtils.compareValues(

			((MyTeamPlayerModel) second).getPlayerPoints(),
			
			((MyTeamPlayerModel) first).getPlayerPoints()
		);
	}
}
