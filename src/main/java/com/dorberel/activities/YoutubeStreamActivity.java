/*
 * Plays one YouTube video full screen, with no pre-roll: onCreate reads the video id and API key
 * from the intent and starts player initialization, and the callbacks either load the video or
 * offer a recovery dialog.
 */
package com.dorberel.activities;

import android.os.Bundle;

import com.dorberel.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Full-screen player for a YouTube banner: plays the video id given in KEY_VIDEO_ID with the key
 * given in googleApyKey.
 */
public class YoutubeStreamActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Intent extra name under which callers put the video id.
     */
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    /**
     * Request code for the recovery dialog shown on a user-recoverable initialization error.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Null when the intent has no KEY_VIDEO_ID, in which case the initialized player loads
     * nothing.
     */
    private String mVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_stream);

        mVideoId = getIntent().getStringExtra(KEY_VIDEO_ID);
        String googleApyKey = getIntent().getStringExtra("googleApyKey");

        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        // The player is delivered asynchronously to onInitializationSuccess on this activity.
        playerView.initialize(googleApyKey, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player continues with play(), because loadVideo() would start the video from
        // the beginning.
        if (mVideoId != null) {
            if (!wasRestored) {
                player.loadVideo(mVideoId);
            } else {
                player.play();
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Errors that are not user-recoverable are dropped, leaving the player blank.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }
}
