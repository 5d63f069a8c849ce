package app.deposit.view;

import android.view.View;

/**
 * Implementation class for View.OnClickListener interface.
 * Passes the clicked view to [ProfileFragment2.onShareClicked]
 * */
public final class ProfileViewClickListener implements View.OnClickListener {

    /**
     * Stateless forwarder; sharing logic lives in ProfileFragment2.
     */
    public final ProfileFragment2 fragment;

    public ProfileViewClickListener(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.onShareClicked(it);
    }
}
