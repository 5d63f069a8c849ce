package app.util.permission.request;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

import app.ui.form.profile.event.ProfileEvent;
import app.ui.form.profile.event.ProfileEventObserver;

/**
 * Asks the user for runtime permissions on behalf of an activity and reports the outcome once to an
 * observer: a successful event when every permission asked for is granted (at once when they
 * already are), otherwise an unsuccessful one.
 */
public final class PermissionRequester {
    private final ComponentActivity activity;
    private final String[] permissions;
    private final int requestCode;

    public PermissionRequester(ComponentActivity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public void request(final ProfileEventObserver observer) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // Registered without a lifecycle, so it may be asked from any state; it is dropped again
        // once the answer is in.
        ActivityResultLauncher<String[]> permissionLauncher = activity.getActivityResultRegistry().register(
                "permission_request_" + requestCode,
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> grants) -> {
                    launcher[0].unregister();
                    boolean granted = grants.size() == permissions.length && !grants.containsValue(Boolean.FALSE);
                    observer.onEvent(new ProfileEvent(granted));
                });
        launcher[0] = permissionLauncher;
        permissionLauncher.launch(permissions);
    }
}
