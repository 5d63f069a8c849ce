package app.home.banner;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import z1.Unit;
import z1.v.a.Function1;
import z1.v.b.Intrinsics;
import z1.v.b.Lambda;

public final class TooltipDismissHandler extends Lambda implements Function1<Tooltip, Unit> {
    public final LeaderboardFragment fragment;

    public TooltipDismissHandler(LeaderboardFragment leaderboardFragment) {
        super(1);
        this.fragment = leaderboardFragment;
    }

    @Override
    public Unit invoke(Tooltip tooltip) {
        Intrinsics.g(tooltip, "it");
        // Drops the fragment's reference to this tooltip, so the fragment no longer holds it once
        // this runs.
        this.fragment.tooltip = null;
        return Unit.INSTANCE;
    }
}
