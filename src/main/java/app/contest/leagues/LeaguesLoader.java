/*
 * Callback that opens the contest detail screen of a MyContestsFragment for one LeaguesModel,
 * holding both so the call can be run later.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LeaguesLoader extends Lambda implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MyContestsFragment.openContestDetail(outer, leaguesModel);

        // Returns Unit because Function0 must return a value.
        return Unit.INSTANCE;
    }

    public final MyContestsFragment outer;

    public final LeaguesModel leaguesModel;

    public LeaguesLoader(MyContestsFragment outer, LeaguesModel leaguesModel) {
        super(0);
        this.outer = outer;

        this.leaguesModel = leaguesModel;
    }

}
