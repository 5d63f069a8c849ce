package app.dashboard.home;

import androidx.lifecycle.Observer;

import com.google.gson.JsonElement;

/**
 * When the sports list arrives, a logged-in user's profile is fetched again, so every home page
 * shows the current balance and details (the container posts MatchState.Empty with it).
 */
public final class HomeLiveObserver implements Observer<JsonElement> {
    public final HomeContainerFragment fragment;

    public HomeLiveObserver(HomeContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(JsonElement sports) {
        if (sports != null && fragment.getLoadingController().isLoggedIn()) {
            fragment.fetchProfile();
        }
    }
}
