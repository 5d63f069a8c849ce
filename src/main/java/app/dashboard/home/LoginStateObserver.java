/*
 * Login-state observer on the home screen that sets up push messaging for logged-in users. It
 * checks the session rather than the emitted value. It then requests the messaging token, which
 * TokenCompleteListener sends on, and subscribes to the "All" and "Android" topics.
 */
package app.dashboard.home;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;
import com.google.firebase.messaging.FirebaseMessaging;

public final class LoginStateObserver implements Observer<Boolean> {
    public final HomeAct activity;

    public LoginStateObserver(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean value) {
        // Runs on every emission, so each emission while logged in requests the token and
        // subscribes again.
        if (activity.getSession().isLoggedIn()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(activity));
            FirebaseMessaging.getInstance().subscribeToTopic("All").addOnCompleteListener(AllTopicCompleteListener.INSTANCE);
            FirebaseMessaging.getInstance().subscribeToTopic("Android").addOnCompleteListener(AndroidTopicCompleteListener.INSTANCE);
        }
    }
}
