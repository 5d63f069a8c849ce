/*
 * LiveData observer on PlayerStatsFragment. On each emitted JsonElement it reloads the fragment's
 * arguments, attaches click listeners to the login button and the four sort buttons, and starts
 * observing the preference state with a PlayerStatsObserver.
 */
package app.contest.leagues;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;

public final class LoginAndSortObserver implements androidx.lifecycle.Observer {
    public final PlayerStatsFragment fragment;

    public LoginAndSortObserver(PlayerStatsFragment playerStatsFragment) {
        this.fragment = playerStatsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayerStatsFragment playerStatsFragment = this.fragment;
        com.google.gson.JsonElement result = (com.google.gson.JsonElement) obj;
        int i = PlayerStatsFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerStatsFragment, "this$0");
        // The emitted value is cast but not otherwise read, so any emission, whatever its content,
        // triggers the same setup.
        playerStatsFragment.loadArguments();
        ((TextView) playerStatsFragment.findCachedView(R.id.layout_do_login).findViewById(R.id.btn_login)).setOnClickListener(new LoginClick(playerStatsFragment));
        ((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_point_sorting)).setOnClickListener(new ViewClickListener(playerStatsFragment));
        ((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_sorting)).setOnClickListener(new SelBySortClickListener(playerStatsFragment));
        ((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_c_sorting)).setOnClickListener(new CSortClickListener(playerStatsFragment));
        ((LinearLayout) playerStatsFragment.findCachedView(R.id.btn_sel_by_vc_sorting)).setOnClickListener(new VcSortClickListener(playerStatsFragment));
        // observe is called with a new PlayerStatsObserver on every emission, with the fragment as
        // lifecycle owner, so delivery stops when the fragment's lifecycle is destroyed.
        playerStatsFragment.getPreferences().state.observe(playerStatsFragment, new PlayerStatsObserver(playerStatsFragment));
    }
}
