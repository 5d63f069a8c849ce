package app.ui.form.profile.event;

/**
 * The outcome of a permission request: successful when every permission asked for was granted.
 */
public final class ProfileEvent {
    private final boolean success;

    public ProfileEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
