/*
 * A one-argument Kotlin callback that drops the contest-list fragment's stored tooltip reference
 * when it is invoked with a Tooltip, then returns Unit.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TooltipClearListener extends Lambda implements Function1 {
    public final ContestListFragment fragment;

    @Override
    public Object invoke(Object obj) {
        Tooltip tooltip = (Tooltip) obj;
        Intrinsics.checkNotNullParameter(tooltip, "it");
        // Only the fragment's field is cleared and the passed tooltip is left untouched. A null
        // argument fails the check above before the field changes.
        this.fragment.tooltip = null;
        return Unit.INSTANCE;
    }

    public TooltipClearListener(ContestListFragment $receiver) {
        super(1);
        this.fragment = $receiver;
    }
}
