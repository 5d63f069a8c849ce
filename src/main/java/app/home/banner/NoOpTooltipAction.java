package app.home.banner;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared instance; apart from the null check on its argument, invoking it does
 * nothing.
 */
public final class NoOpTooltipAction extends Lambda<Unit> implements Function1<Tooltip, Unit> {
    public static final NoOpTooltipAction INSTANCE = new NoOpTooltipAction();

    public NoOpTooltipAction() {
        super(1);
    }

    @Override
    public Unit invoke(Tooltip tooltip) {
        Intrinsics.checkNotNullParameter(tooltip, "it");
        return Unit.INSTANCE;
    }
}
