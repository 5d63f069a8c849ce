/*
 * Orders MyTeamPlayerModel items by getSeasonPoints() descending, because the second item is
 * compared against the first and higher season points sort first.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import java.util.Comparator;

import common.util.CollectionUtils;

public final class SeasonPointsDescComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return CollectionUtils.compareValues(((MyTeamPlayerModel) t2).getSeasonPoints(), ((MyTeamPlayerModel) t).getSeasonPoints());
    }
}
