/*
 * Shared stateless tooltip callback: invoke only checks that the Tooltip argument is non-null and
 * returns Unit, so using INSTANCE makes that tooltip event do nothing.
 */
package app.home.banner;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpTooltipCallback extends Lambda<Unit> implements Function1<Tooltip, Unit> {
    public static final NoOpTooltipCallback INSTANCE = new NoOpTooltipCallback();

    public NoOpTooltipCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Tooltip tooltip) {
        Intrinsics.checkNotNullParameter(tooltip, "it");
        return Unit.INSTANCE;
    }
}
