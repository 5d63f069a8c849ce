/*
 * Orders player models by scored points, highest first, by passing the second model's points first
 * to CollectionUtils.compareValues.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import common.util.CollectionUtils;

import java.util.Comparator;

public final class ScoredPointsComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return CollectionUtils.compareValues(((MyTeamPlayerModel) t2).getScoredPoints(), ((MyTeamPlayerModel) t).getScoredPoints());
    }
}
