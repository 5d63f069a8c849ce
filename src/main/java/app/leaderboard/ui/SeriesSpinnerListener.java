/*
 * Reloads the series leaderboard each time the series spinner reports a selection; clearing the
 * selection does nothing.
 */
package app.leaderboard.ui;

import android.view.View;
import android.widget.AdapterView;

public final class SeriesSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final LeaderboardListFragment fragment;

    public SeriesSpinnerListener(LeaderboardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Spinner also calls this for its initial selection when first laid out, so a load happens
        // without any user tap.
        this.fragment.loadSeriesLeaderboard();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
