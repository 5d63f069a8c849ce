package app.deposit.view;

import android.content.DialogInterface;

import app.AppConstants;
import app.ui.support.AnalyticsTracker;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * On click (logout), resets the tracker from shareHelper and clears the session. It then hands
 * "Android" and "All" to FirebaseMessaging, in that order.
 */
public final class TopicSubscribeListener implements DialogInterface.OnClickListener {
    public final ProfileFragment2 fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileFragment2 profileFragment2 = this.fragment;
        int i2 = ProfileFragment2.DEFAULT_FLAG;
        int flag = AppConstants.FLAG;
        profileFragment2.getShareHelper().reset();
        profileFragment2.getLoadingController().clearSession();
        FirebaseMessaging.getInstance().unsubscribeFromTopic("Android");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("All");
    }

    public TopicSubscribeListener(ProfileFragment2 profileFragment2) {
        this.fragment = profileFragment2;
    }
}
