package app.home.banner;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import z1.Unit;
import z1.v.a.Function1;
import z1.v.b.Intrinsics;
import z1.v.b.Lambda;

/**
 * Same shape as NoOpTooltipAction: one stateless instance, and invoke only passes its argument to
 * Intrinsics.g.
 */
public final class NoOpTooltipCallback extends Lambda implements Function1<Tooltip, Unit> {
    public static final NoOpTooltipCallback INSTANCE = new NoOpTooltipCallback();

    public NoOpTooltipCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Tooltip tooltip) {
        Intrinsics.g(tooltip, "it");
        return Unit.INSTANCE;
    }
}
