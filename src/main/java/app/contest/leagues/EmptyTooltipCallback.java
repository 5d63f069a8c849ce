package app.contest.leagues;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import z1.Unit;
import z1.v.a.Function1;
import z1.v.b.Intrinsics;
import z1.v.b.Lambda;

/**
 * A shared, stateless tooltip callback. Apart from the check on its argument, it has no effect.
 */
public final class EmptyTooltipCallback extends Lambda implements Function1 {
    public static final EmptyTooltipCallback INSTANCE = new EmptyTooltipCallback();

    @Override
    public Object invoke(Object obj) {
        Intrinsics.g((Tooltip) obj, "it");
        return Unit.a;
    }

    public EmptyTooltipCallback() {
        super(1);
    }
}
