/*
 * Orders MyTeamPlayerModel values by their scored points through CollectionUtils.compareValues, so
 * null handling and direction follow that helper. Call reversed() on it to get the opposite order.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import common.util.CollectionUtils;

import java.util.Comparator;

public final class ScoredPointsComparator2<T> implements Comparator<MyTeamPlayerModel> {
    @Override // java.util.Comparator
    public final int compare(MyTeamPlayerModel myTeamPlayerModel, MyTeamPlayerModel myTeamPlayerModel2) {
        return CollectionUtils.compareValues(myTeamPlayerModel.getScoredPoints(), myTeamPlayerModel2.getScoredPoints());
    }
}
