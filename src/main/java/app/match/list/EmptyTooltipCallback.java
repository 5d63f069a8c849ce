/*
 * A shared, stateless tooltip callback: it takes one Tooltip, fails on a null argument, and
 * otherwise does nothing but return Unit.
 */
package app.match.list;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyTooltipCallback extends Lambda implements Function1 {
    /**
     * It keeps no state, so this one shared instance is enough.
     */
    public static final EmptyTooltipCallback INSTANCE = new EmptyTooltipCallback();

    public EmptyTooltipCallback() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object tooltip) {
        // The cast runs first, so a non-Tooltip argument fails with a ClassCastException before
        // the null check.
        Intrinsics.checkNotNullParameter((Tooltip) tooltip, "it");
        return Unit.INSTANCE;
    }
}
