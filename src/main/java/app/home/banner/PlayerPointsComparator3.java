package app.home.banner;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import common.util.CollectionUtils;

import java.util.Comparator;

public final class PlayerPointsComparator3<T> implements Comparator<T> {
    // Orders players by points, highest first.
    @Override
    public final int compare(T t, T t2) {
        // Both arguments are cast, so a list holding anything but MyTeamPlayerModel throws
        // ClassCastException.
        MyTeamPlayerModel myTeamPlayerModel = (MyTeamPlayerModel) t2;
        return CollectionUtils.compareValues(myTeamPlayerModel.getPlayerPoints(), ((MyTeamPlayerModel) t).getPlayerPoints());
    }
}
