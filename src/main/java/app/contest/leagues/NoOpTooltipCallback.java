package app.contest.leagues;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import z1.Unit;
import z1.v.a.Function1;
import z1.v.b.Intrinsics;
import z1.v.b.Lambda;

/**
 * A shared, stateless tooltip callback. Apart from the check on its argument, it has no effect.
 */
public final class NoOpTooltipCallback extends Lambda implements Function1 {
    public static final NoOpTooltipCallback INSTANCE = new NoOpTooltipCallback();

    @Override
    public Object invoke(Object obj) {
        Intrinsics.g((Tooltip) obj, "it");
        return Unit.a;
    }

    public NoOpTooltipCallback() {
        super(1);
    }
}
