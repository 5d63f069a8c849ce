package app.match.list;

import z1.v.b.i;

/**
 * Zero-argument provider that reads the adapter's context only when invoked.
 */
public final class TooltipTextLambda extends i implements z1.v.a.a {
    public final MatchListAdapter owner;

    public TooltipTextLambda(MatchListAdapter matchListAdapter) {
        super(0);
        this.owner = matchListAdapter;
    }

    @Override // z1.v.a.a
    public Object a() {
        return e.l.a.a.e_2.x0(this.owner.context);
    }
}
