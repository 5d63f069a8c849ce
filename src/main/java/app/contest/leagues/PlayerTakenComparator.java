/*
 * Orders player models ascending by player-taken count through CollectionUtils.compareValues;
 * arguments that are not MyTeamPlayerModel make the cast throw.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import common.util.CollectionUtils;

import java.util.Comparator;

public final class PlayerTakenComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return CollectionUtils.compareValues(((MyTeamPlayerModel) t).getPlayerTakenCount(), ((MyTeamPlayerModel) t2).getPlayerTakenCount());
    }
}
