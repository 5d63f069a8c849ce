package app.home.banner;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import z1.Unit;
import z1.v.a.Function1;
import z1.v.b.Intrinsics;
import z1.v.b.Lambda;

/**
 * Stateless shared instance; apart from the Intrinsics.g call on its argument, invoking it does
 * nothing.
 */
public final class NoOpTooltipAction extends Lambda implements Function1<Tooltip, Unit> {
    public static final NoOpTooltipAction INSTANCE = new NoOpTooltipAction();

    public NoOpTooltipAction() {
        super(1);
    }

    @Override
    public Unit invoke(Tooltip tooltip) {
        Intrinsics.g(tooltip, "it");
        return Unit.INSTANCE;
    }
}
