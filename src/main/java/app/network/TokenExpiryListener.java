package app.network;

/**
 * Told when the server answers 401, that is when the session token is no longer accepted.
 */
public interface TokenExpiryListener {

    void onTokenExpired();
}
