package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;

import java.util.Comparator;

/**
 * Passes the second argument's vice-captain count before the first's, the reverse of the compare
 * parameter order.
 */
public final class ViceCaptainCountComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return common.util.CollectionUtils.compareValues(((MyTeamPlayerModel) t2).getViceCaptainTakenCount(), ((MyTeamPlayerModel) t).getViceCaptainTakenCount());
    }
}
