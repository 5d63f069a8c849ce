/*
 * Orders player models ascending by captain-taken count through CollectionUtils.compareValues;
 * arguments that are not MyTeamPlayerModel make the cast throw ClassCastException.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import common.util.CollectionUtils;

import java.util.Comparator;

public final class CaptainTakenComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return CollectionUtils.compareValues(((MyTeamPlayerModel) t).getCaptainTakenCount(), ((MyTeamPlayerModel) t2).getCaptainTakenCount());
    }
}
