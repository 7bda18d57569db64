/*
 * Plays one video in a YouTube player view. onCreate reads the video id from the launching intent
 * and a key from the application-wide store, then starts asynchronous player initialization with
 * the activity itself as listener. On success the player gets fullscreen flags and listeners, then
 * loads or resumes the video. The isCommercialActive and runYoutubeVideo flags form a handshake:
 * onStop turns an active commercial flag into a pending re-initialization, and the next onResume
 * performs it once.
 */
package com.selvedor.banfield.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private Context context;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    private String mVideoId;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    YouTubePlayerView playerView;
    private boolean isCommercialActive = false;
    private boolean runYoutubeVideo = false;
    private boolean videoExit = false;
    private String gcmKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android rejects window features
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube);
        context = this;

        // Kept in a field so that onResume can pass the same listener when it re-initializes the
        // player.
        onInitializedListener = this;

        // mVideoId stays null when there are no extras or the key is absent, and
        // onInitializationSuccess then loads nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(KEY_VIDEO_ID)) {
                mVideoId = extras.getString(KEY_VIDEO_ID);
            }
        }

        // gcmKey keeps its initial value when no "allLinks" object is stored.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        if (allLinks != null) {
            gcmKey = allLinks.getGcmApiKey();
        }

        playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        // Initialization is asynchronous; the outcome arrives later through
        // onInitializationSuccess or onInitializationFailure.
        playerView.initialize(gcmKey, onInitializedListener);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // runYoutubeVideo is set only by onStop. Clearing it here means later resumes do not
        // initialize the player again.
        if (runYoutubeVideo) {
            playerView.initialize(gcmKey, onInitializedListener);
            runYoutubeVideo = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Log.d("stanje", "destroyed");

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The commercial flag is consumed here, so each stop schedules at most one
        // re-initialization.
        if (isCommercialActive) {
            runYoutubeVideo = true;
            isCommercialActive = false;
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {


        // setFullscreenControlFlags replaces any existing flags and the add calls then extend
        // them. Calling set after the adds would drop the landscape and system UI flags.
        player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);

        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);

        // If wasRestored is true, the player already holds the restored video, so play() continues
        // it rather than reloading it from the start.
        if (mVideoId != null) {
            if (!wasRestored) {
                player.loadVideo(mVideoId);
            } else {
                player.play();
            }
        }
    }

    /**
     * Registered in onInitializationSuccess. Every callback body is empty, so playback events
     * cause no action.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
        }
    };

    /**
     * Also registered in onInitializationSuccess. Its callbacks are empty, so loading, ad and
     * error events are ignored here.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    };

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // A dialog is shown only for user-recoverable errors, using RECOVERY_DIALOG_REQUEST as its
        // request code. Any other failure leaves the screen without a player and without a
        // message.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }

}
