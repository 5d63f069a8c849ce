/*
 * Orders MyTeamPlayerModel items by getPlayerPoints() ascending through
 * CollectionUtils.compareValues; any other element type throws ClassCastException at the cast.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import java.util.Comparator;

import common.util.CollectionUtils;

public final class PlayerPointsComparator2<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return CollectionUtils.compareValues(((MyTeamPlayerModel) t).getPlayerPoints(), ((MyTeamPlayerModel) t2).getPlayerPoints());
    }
}
