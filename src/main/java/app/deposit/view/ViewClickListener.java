package app.deposit.view;

import android.view.View;

/**
 * Click listener that forwards the tapped view itself to the profile screen's onShareClicked, so
 * one listener can serve any view it is set on.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final ProfileFragment2 fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment2 profileFragment2 = this.fragment;
        int i = ProfileFragment2.DEFAULT_FLAG;
        profileFragment2.onShareClicked(view);
    }

    public ViewClickListener(ProfileFragment2 profileFragment2) {
        this.fragment = profileFragment2;
    }
}
