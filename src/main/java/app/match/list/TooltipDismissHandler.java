/*
 * Tooltip dismissal callback: it clears the owning MatchListAdapter's tooltip field, so the
 * adapter stops holding the tooltip that just closed.
 */
package app.match.list;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TooltipDismissHandler extends Lambda implements Function1 {
    public final MatchListAdapter owner;

    public TooltipDismissHandler(MatchListAdapter matchListAdapter) {
        super(1);
        this.owner = matchListAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Tooltip) obj, "it");
        // The field is set to null whichever Tooltip was passed in.
        this.owner.tooltip = null;
        return Unit.INSTANCE;
    }
}
