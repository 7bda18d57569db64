// Stand-in for the YouTube player API's YouTubePlayerView: an empty view whose initialize()
// succeeds on the main looper with a player that takes the video it is given and reports
// loading, loaded, started and playing; there is no media, so it draws nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * initialize ignores the developer key and always succeeds, posting onInitializationSuccess with
 * wasRestored set to false.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final Player player = new Player();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    private class Player implements YouTubePlayer {

        private int fullscreenFlags;
        private String videoId;
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;

        @Override
        public void setFullscreenControlFlags(int flags) {
            // Fullscreen flags are only stored here; unlike the real player, they change neither
            // orientation nor system UI.
            fullscreenFlags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            fullscreenFlags |= flag;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void loadVideo(final String videoId) {
            this.videoId = videoId;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoading();
                        stateListener.onLoaded(videoId);
                        stateListener.onVideoStarted();
                    }
                    if (playbackListener != null) {
                        playbackListener.onPlaying();
                    }
                }
            });
        }

        @Override
        public void play() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // play() only reports onPlaying again, and only after loadVideo has set a
                    // video id.
                    if (videoId != null && playbackListener != null) {
                        playbackListener.onPlaying();
                    }
                }
            });
        }
    }
}
