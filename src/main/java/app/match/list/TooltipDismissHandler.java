package app.match.list;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import z1.o;
import z1.v.a.l;
import z1.v.b.h;
import z1.v.b.i;

public final class TooltipDismissHandler extends i implements l {
    public final MatchListAdapter owner;

    public TooltipDismissHandler(MatchListAdapter matchListAdapter) {
        super(1);
        this.owner = matchListAdapter;
    }

    @Override // z1.v.a.l
    public Object invoke(Object obj) {
        h.g((Tooltip) obj, "it");
        // The adapter drops its reference once the tooltip is dismissed, so it no longer holds a
        // dismissed tooltip.
        this.owner.tooltip = null;
        return o.a;
    }
}
