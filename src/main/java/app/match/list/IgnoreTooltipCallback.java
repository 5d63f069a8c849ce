/*
 * A no-op, one-argument tooltip callback that checks its argument is a non-null Tooltip and
 * returns Unit without touching anything else.
 */
package app.match.list;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreTooltipCallback extends Lambda implements Function1 {
    /**
     * It has no fields, so callers share this single instance instead of creating new ones.
     */
    public static final IgnoreTooltipCallback INSTANCE = new IgnoreTooltipCallback();

    public IgnoreTooltipCallback() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object tooltip) {
        Intrinsics.checkNotNullParameter((Tooltip) tooltip, "it");
        return Unit.INSTANCE;
    }
}
