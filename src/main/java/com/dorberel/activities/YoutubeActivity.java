/*
 * Plays a video banner as a pre-roll and then hands the screen to the YouTube player. onCreate
 * reads the key, the video id and the Banner from the intent, puts a PreRollBanner into
 * pre_roll_container and wires its listeners. The completion and error listeners both lead to
 * playYoutubeVideo, which removes the pre-roll, sets preRoll to null and initializes the
 * YouTubePlayerView; the result comes back through onInitializationSuccess or
 * onInitializationFailure. onPause and onResume save and restore the pre-roll position in
 * stopPosition only while preRoll is still set.
 */
package com.dorberel.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.dorberel.R;
import com.dorberel.bannners.PreRollBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Pre-roll player: plays the banner's video first and then the YouTube video whose id comes in
 * youtubeUrl. The banner records "3" when its video is prepared and "4" when it is tapped; a tap
 * also opens the banner's target.
 */
public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code for the recovery dialog shown when the player fails with an error the user can
     * resolve.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private Context context;
    private Banner banner;
    /**
     * API key for YouTubePlayerView.initialize; read in onCreate and used only once the pre-roll
     * has ended.
     */
    private String googleApyKey;
    /**
     * Video id given to loadVideo on a fresh, not restored, player.
     */
    private String youtubeUrl;
    private FrameLayout preRollContainer;
    /**
     * Set from onCreate until playYoutubeVideo clears it; the lifecycle methods check it so they
     * stop touching the pre-roll once YouTube has taken over.
     */
    private PreRollBanner preRoll;
    private YouTubePlayerView playerView;
    /**
     * Playback position in milliseconds saved in onPause; it is 0 on the first resume, so the
     * pre-roll starts from the beginning.
     */
    private int stopPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_preroll);
        context = this;

        googleApyKey = getIntent().getStringExtra("googleApyKey");
        youtubeUrl = getIntent().getStringExtra("youtubeUrl");
        // The intent must carry a Banner, because its source URL, target URL and openInApp flag
        // are all read from it.
        banner = (Banner) getIntent().getSerializableExtra("banner");

        playerView = findViewById(R.id.youtube_player);
        // The YouTube player stays hidden until the pre-roll finishes or fails.
        playerView.setVisibility(View.GONE);
        preRollContainer = findViewById(R.id.pre_roll_container);

        preRoll = new PreRollBanner(this);
        // Full width, height wrapped to the video, centered in the container.
        preRollContainer.addView(preRoll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        preRoll.setVideoURI(Uri.parse(banner.getSourceUrl()));

        preRoll.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Util.collectImpressionsOrClicks(context, banner, "3");
            }
        });

        preRoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.collectImpressionsOrClicks(context, banner, "4");

                // openInApp "0" opens the target inside the app through openWeb; any other value
                // sends an ACTION_VIEW intent, so the system picks an app for the URL.
                if (banner.getOpenInApp().equals("0")) {
                    openWeb(banner.getTargetUrl());
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW).
                            setData(Uri.parse(banner.getTargetUrl()));
                    startActivity(intent);
                }
            }
        });

        preRoll.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playYoutubeVideo();
            }
        });

        // A pre-roll that cannot be played is skipped.
        preRoll.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                playYoutubeVideo();
                // Returning true reports the error as handled; under the MediaPlayer listener
                // contract a false return also leads to the completion listener, which would run
                // playYoutubeVideo a second time after preRoll is already null.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after returning from the banner's target, so the pre-roll goes on where it
        // stopped.
        if (preRoll != null) {
            preRoll.seekTo(stopPosition);
            preRoll.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preRoll != null) {
            // Read before pause() so the saved position is where playback actually stopped.
            stopPosition = preRoll.getCurrentPosition();
            preRoll.pause();
        }
    }

    /**
     * Switches from the pre-roll to YouTube; it is reached from both the completion listener and
     * the error listener.
     */
    private void playYoutubeVideo() {
        preRoll.stopPlayback();
        preRollContainer.removeView(preRoll);
        preRollContainer.setVisibility(View.GONE);
        // With the reference cleared, onPause and onResume skip the pre-roll from now on.
        preRoll = null;

        playerView.setVisibility(View.VISIBLE);
        // Initialization is asynchronous: the player arrives in onInitializationSuccess, or
        // onInitializationFailure reports why it did not.
        playerView.initialize(googleApyKey, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A fresh player loads youtubeUrl as a video id; a restored one already holds the video,
        // so play() resumes it instead of starting over.
        if (!wasRestored) {
            player.loadVideo(youtubeUrl);
        } else {
            player.play();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only recoverable errors get a dialog; for any other error the player view stays visible
        // but empty.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        }
    }

    private void openWeb(String link) {
        // From API 24 the link opens in a Custom Tab with the app's red toolbar; on older versions
        // it opens in WebActivity, which reads it from the "link" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.build().launchUrl(context, Uri.parse(link));
        } else {
            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("link", link);
            startActivity(intent);
        }
    }
}
