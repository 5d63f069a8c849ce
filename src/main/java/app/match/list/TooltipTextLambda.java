/*
 * Supplies Koin definition parameters that hold the owning adapter's context, so a definition that
 * needs a Context can be built for it.
 */
package app.match.list;

import kotlin.jvm.internal.Lambda;

public final class TooltipTextLambda extends Lambda implements kotlin.jvm.functions.Function0 {
    public final MatchListAdapter owner;

    public TooltipTextLambda(MatchListAdapter matchListAdapter) {
        super(0);
        this.owner = matchListAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // The context is read at each invoke, not captured at construction.
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.owner.context);
    }
}
