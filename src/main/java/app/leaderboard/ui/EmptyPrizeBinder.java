/*
 * A singleton three-argument callback that takes a view, a PrizeBreakup and a position and does
 * nothing with them, for places that need a binder but no per-item work.
 */
package app.leaderboard.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.api.model.leaderboard.response.PrizeBreakup;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class EmptyPrizeBinder extends Lambda implements Function3 {
    public static final EmptyPrizeBinder INSTANCE = new EmptyPrizeBinder();

    @Override
    public Object invoke(Object view, Object data, Object position) {
        // The casts run before the typed call, so a position that is not a Number throws
        // ClassCastException; Unit is returned because Kotlin function types expect a result.
        this.invoke((View) view, (PrizeBreakup) data, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(View view, PrizeBreakup data, int position) {
        // Intentionally does nothing
    }

    public EmptyPrizeBinder() {
        super(3);
    }
}
