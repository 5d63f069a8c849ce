package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer: the player a YouTubePlayerFragment
 * hands out, and the listeners the app implements. Only the members the app calls are here.
 */
public interface YouTubePlayer {

    /** Whoever hands out players (the fragment). */
    interface Provider {
    }

    /** Told whether setting up a player worked. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Told as a video loads, starts and ends, or fails. */
    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why playback failed. */
    enum ErrorReason {
        NETWORK_ERROR,
        UNEXPECTED_SERVICE_DISCONNECTION
    }

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Loads the video and starts it at timeMillis. */
    void loadVideo(String videoId, int timeMillis);

    void play();
}
