package app.network;

/**
 * Holds the signed-in user's profile in memory (one instance, from Koin). The session clears it
 * whenever the token changes or the session ends, so the next screen loads it afresh.
 */
public final class ProfileCache {

    /** The last profile response loaded from the server, or null when none is cached. */
    public Object cached;
}
