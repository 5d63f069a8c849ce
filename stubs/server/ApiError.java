// Part of the stand-in for the app's own backend server (see StandInServer).
package server;

/** A refused request: the HTTP status and the message the app shows (body {"status", "message"}). */
final class ApiError extends RuntimeException {
    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
