/*
 * Maps a row-type code to a row layout. Type 0, which the player info adapter gives to the last
 * row, selects the total-row layout, and any other value selects the regular stats row.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayerInfoLayoutSelector extends Lambda implements Function1 {
    public static final PlayerInfoLayoutSelector INSTANCE = new PlayerInfoLayoutSelector();
    public PlayerInfoLayoutSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object np) {
        return ((Number) np).intValue() == 0 ? R.layout.row_player_info_total : R.layout.row_player_info;
    }
}
