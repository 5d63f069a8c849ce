package app.dashboard.home;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.NotificationAct;

/**
 * The bell on the home header: opens the notifications for a result under request code 40, on
 * which the container counts the unread ones again.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final HomeContainerFragment fragment;

    public NotificationClickListener(HomeContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.launchActivityForResult(NotificationAct.class, 40);
    }
}
