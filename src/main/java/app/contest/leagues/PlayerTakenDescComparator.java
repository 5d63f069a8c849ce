/*
 * Reverses the player-taken order by passing the second model's count first to
 * CollectionUtils.compareValues; a count of 80 sorts before 20.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import common.util.CollectionUtils;

import java.util.Comparator;

public final class PlayerTakenDescComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return CollectionUtils.compareValues(((MyTeamPlayerModel) t2).getPlayerTakenCount(), ((MyTeamPlayerModel) t).getPlayerTakenCount());
    }
}
