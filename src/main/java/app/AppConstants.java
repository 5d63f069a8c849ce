package app;

import app.network.RetrofitClient;

/**
 * Constants shared across screens.
 */
public final class AppConstants {

    /** Prefix of team logos and banner images: the server's address (they are served from there). */
    public static final String IMAGE_BASE_URL = RetrofitClient.getBaseUrl();

    /**
     * A build-time flag the shrinker left behind as unused reads in a few click handlers; nothing
     * depends on its value.
     */
    public static final int FLAG = 0;

    private AppConstants() {
    }
}
