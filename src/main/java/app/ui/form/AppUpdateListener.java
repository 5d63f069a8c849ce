package app.ui.form;

import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AppUpdateListener implements OnCompleteListener<Object> {

  public final AppUpdateHelper helper;

  public AppUpdateListener(AppUpdateHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onComplete(Task<Object> event) {
    // An update check runs only after the task succeeds; failed tasks are ignored.
    if (event.isSuccessful()) helper.checkForUpdate();
  }
}
