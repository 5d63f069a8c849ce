/*
 * Tooltip callback bound to a LeaderboardFragment: after checking that the tooltip argument is
 * non-null, it drops the fragment's stored tooltip reference by setting it to null.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TooltipDismissHandler extends Lambda<Unit> implements Function1<Tooltip, Unit> {
    public final LeaderboardFragment fragment;

    public TooltipDismissHandler(LeaderboardFragment leaderboardFragment) {
        super(1);
        this.fragment = leaderboardFragment;
    }

    @Override
    public Unit invoke(Tooltip tooltip) {
        Intrinsics.checkNotNullParameter(tooltip, "it");
        this.fragment.tooltip = null;
        return Unit.INSTANCE;
    }
}
