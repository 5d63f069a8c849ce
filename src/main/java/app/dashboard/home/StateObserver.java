package app.dashboard.home;

import androidx.lifecycle.Observer;

/**
 * Follows the login state on the home container: the wallet and notification icons and the
 * notification-count polling change with it.
 */
public final class StateObserver implements Observer<Boolean> {
    public final HomeContainerFragment fragment;

    public StateObserver(HomeContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loggedIn) {
        // The session, not the emitted value, says whether the user is logged in.
        fragment.updateWalletIconVisibility();
        fragment.setUpLoginViewVisibility();
    }
}
