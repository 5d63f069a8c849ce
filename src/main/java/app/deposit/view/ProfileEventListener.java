package app.deposit.view;

import app.ui.form.profile.event.ProfileEvent;
import app.ui.form.profile.event.ProfileEventObserver;

/**
 * Implementation class for ProfileEventObserver interface.
 * Requests the device location at [DepositFragment] when a successful
 * [ProfileEvent] arrives.
 * */
public final class ProfileEventListener implements ProfileEventObserver {

    public final DepositFragment fragment;

    public ProfileEventListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(ProfileEvent profileEvent) {
        // Unsuccessful events are ignored, so the location is only requested after a successful
        // profile event.
        if (profileEvent.isSuccess()) {
            fragment.requestDeviceLocation();
        }
    }
}
