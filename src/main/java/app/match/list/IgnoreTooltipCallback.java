package app.match.list;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import z1.o;
import z1.v.a.l;
import z1.v.b.h;
import z1.v.b.i;

public final class IgnoreTooltipCallback extends i implements l {
    /**
     * Holds no state, so a single shared instance is enough; the tooltip is otherwise ignored.
     */
    public static final IgnoreTooltipCallback INSTANCE = new IgnoreTooltipCallback();

    public IgnoreTooltipCallback() {
        super(1);
    }

    @Override // z1.v.a.l
    public Object invoke(Object tooltip) {
        h.g((Tooltip) tooltip, "it");
        return o.a;
    }
}
