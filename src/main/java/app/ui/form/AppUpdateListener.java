package app.ui.form;

import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

import app.ui.form.profile.ProfileEvent;
import app.ui.form.profile.ProfileEventObserver;

public final class AppUpdateListener implements ProfileEventObserver {

  public final AppUpdateHelper helper;

  public AppUpdateListener(AppUpdateHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onEvent(ProfileEvent event) {
    // An update check runs only after a successful profile event; failed events are ignored.
    if (event.isSuccess()) helper.checkForUpdate();
  }
}
