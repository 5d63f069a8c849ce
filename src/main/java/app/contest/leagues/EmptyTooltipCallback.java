/*
 * A single shared, stateless one-argument function that only checks that its Tooltip argument is
 * non-null and then returns Unit, doing nothing else.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyTooltipCallback extends Lambda implements Function1 {
    public static final EmptyTooltipCallback INSTANCE = new EmptyTooltipCallback();

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Tooltip) obj, "it");
        return Unit.INSTANCE;
    }

    public EmptyTooltipCallback() {
        super(1);
    }
}
