package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerFragment. There is no YouTube service
 * here, so the player it hands out plays nothing: it reports each state change to the listener
 * (loading, loaded, started) so the screen's own flow runs. A missing developer key fails the set
 * up, as the real fragment refuses one. Its view is a plain, empty frame where the video would show.
 */
public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        listener.onInitializationSuccess(this, new StandInPlayer(), false);
    }

    /** Plays nothing; tells the listener what a real player would. */
    static final class StandInPlayer implements YouTubePlayer {
        private PlayerStateChangeListener listener;
        private String videoId;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            if (listener != null) {
                listener.onLoading();
                listener.onLoaded(videoId);
            }
        }

        @Override
        public void play() {
            if (listener != null && videoId != null) {
                listener.onVideoStarted();
            }
        }
    }
}
