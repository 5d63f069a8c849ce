package app.match.list;

import com.selbevo.sportsbuzz11.helper.tooltip.Tooltip;

import z1.o;
import z1.v.a.l;
import z1.v.b.h;
import z1.v.b.i;

public final class EmptyTooltipCallback extends i implements l {
    /**
     * Stateless, so one shared instance serves every caller; the tooltip argument is otherwise
     * ignored.
     */
    public static final EmptyTooltipCallback INSTANCE = new EmptyTooltipCallback();

    public EmptyTooltipCallback() {
        super(1);
    }

    @Override // z1.v.a.l
    public Object invoke(Object tooltip) {
        h.g((Tooltip) tooltip, "it");
        return o.a;
    }
}
