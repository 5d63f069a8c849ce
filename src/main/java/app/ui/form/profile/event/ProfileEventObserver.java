package app.ui.form.profile.event;

/**
 * Receives the outcome of a permission request made through
 * {@link app.util.permission.request.PermissionRequester}.
 */
public interface ProfileEventObserver {
    void onEvent(ProfileEvent profileEvent);
}
