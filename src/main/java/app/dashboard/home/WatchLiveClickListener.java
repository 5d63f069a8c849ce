package app.dashboard.home;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.selbevo.sportsbuzz11.R;

/**
 * The watch-live button on the home tab: switches to My Matches, where the user's live matches
 * are.
 */
public final class WatchLiveClickListener implements View.OnClickListener {
    public final HomeContainerFragment fragment;

    public WatchLiveClickListener(HomeContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TabLayout.Tab tab = ((TabLayout) fragment.requireView().findViewById(R.id.tab_layout_home)).getTabAt(1);
        if (tab != null) {
            tab.select();
        }
    }
}
