/*
 * Plays a banner's video full screen over its background image and reports taps and the playback
 * position back to the caller. onCreate reads the banner and screen width from the intent, sizes
 * and positions the video and wires the click handlers. Playback itself starts in onResume, from
 * the shared Util.stopPosition. A tap on the video, its container or the background records an
 * event and opens the target link, and the close button appears once the video is prepared. When
 * the video ends, the activity either shows replay and see-more controls or finishes, and closing,
 * back and completion write the current position to Util.stopPosition.
 */
package com.dorberel.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.R;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;

public class VideoActivity extends AppCompatActivity {
    private Context context;
    private Banner banner;
    private VideoView videoView;
    private LinearLayout linear1, linear2;
    private RelativeLayout commerical;
    private ImageView replayBtn;
    private ImageView seeMoreBtn;
    private ImageView mainLayout;
    private TextView replayTxt, seeMoreTxt;
    private ImageView closeBtn;
    private Fragment fragment;
    /**
     * stopPosition mirrors Util.stopPosition. countDown gates onBackPressed, which acts only while
     * countDown is 0.
     */
    private int stopPosition, countDown;
    private CountDownTimer countDownTimer;
    /**
     * Screen width in pixels from the "screenWidth" extra; it is 0 when the extra is absent.
     */
    private int screenWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dorberel.R.layout.activity_video);

        // Util.stopPosition is static state shared with the caller. It seeds the local copy here,
        // and onResume reads the resume position from it.
        stopPosition = Util.stopPosition;
        banner = (Banner) getIntent().getSerializableExtra("banner");
        context = this;
        screenWidth = getIntent().getIntExtra("screenWidth", 0);

        commerical = findViewById(com.dorberel.R.id.commerical);
        videoView = findViewById(com.dorberel.R.id.video_banner);
        MediaController mediaController = new MediaController(this);
        Uri uri = Uri.parse(banner.getSourceUrl());
        videoView.setVideoURI(uri);

        // The controller is attached but hidden, so no playback controls show over the ad.
        mediaController.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);
        // Scales the banner to the screen width by the smaller of two ratios. Example: a width of
        // 1080 and a 1280x720 banner give min(0.84375, 1.5) = 0.84375 and a height of round(607.5)
        // = 608. Only the height is set on the view, and with screenWidth 0 it becomes 0. Banner
        // width and height must be non-zero.
        float ratio = Math.min((float) screenWidth / banner.getWidth(),
                (float) screenWidth / banner.getHeight());
        int width = Math.round(banner.getWidth() * ratio);
        int height = Math.round(banner.getHeight() * ratio);
        videoView.getLayoutParams().height = height;

        closeBtn = findViewById(com.dorberel.R.id.close_button);
        linear1 = findViewById(com.dorberel.R.id.linear1);
        linear2 = findViewById(com.dorberel.R.id.linear2);
        replayBtn = findViewById(com.dorberel.R.id.replay_btn);
        seeMoreBtn = findViewById(com.dorberel.R.id.see_more_btn);
        replayTxt = findViewById(com.dorberel.R.id.replay_txt);
        seeMoreTxt = findViewById(com.dorberel.R.id.see_more_txt);
        mainLayout = findViewById(com.dorberel.R.id.main_layout);
        // The timestamp is appended to the URL and also used as Glide's cache signature, so a new
        // timestamp loads the image afresh instead of from cache.
        Glide.with(context).load(banner.getBackgroundUrl() + "?pic=" + banner.getUrlTimeStamp())
                .signature(new StringSignature(banner.getUrlTimeStamp())).into(mainLayout);

        // The replay overlays and the close button start hidden; the close button is revealed in
        // onPrepared.
        linear1.setVisibility(View.GONE);
        linear2.setVisibility(View.GONE);
        closeBtn.setVisibility(View.GONE);

        // The container, the background and the video each record event "4" and open the target
        // link the same way. An openInApp of "0" goes to openWeb, and any other value goes to an
        // ACTION_VIEW intent.
        commerical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.collectImpressionsOrClicks(context, banner, "4");

                if (banner.getOpenInApp().equals("0")) {
                    openWeb(banner.getTargetUrl(), context);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW).
                            setData(Uri.parse(banner.getTargetUrl()));
                    startActivity(intent);
                }
            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.collectImpressionsOrClicks(context, banner, "4");

                if (banner.getOpenInApp().equals("0")) {
                    openWeb(banner.getTargetUrl(), context);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW).
                            setData(Uri.parse(banner.getTargetUrl()));
                    startActivity(intent);
                }
            }
        });

        // Video position "0", "1" and "2" pin the container to the top, centre or bottom of its
        // parent; -1 is RelativeLayout.TRUE. The rule is added to the existing params, and other
        // values keep the layout's own rules.
        if (banner.getVideoPosition().equals("0")) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commerical.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            commerical.setLayoutParams(params);

        } else if (banner.getVideoPosition().equals("1")) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commerical.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            commerical.setLayoutParams(params);

        } else if (banner.getVideoPosition().equals("2")) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commerical.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            commerical.setLayoutParams(params);

        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Records event "3" and only then reveals the close button, so the ad cannot be
                // closed before the video is ready.
                Util.collectImpressionsOrClicks(context, banner, "3");
                closeBtn.setVisibility(View.VISIBLE);

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing saves the current position both in Util and in the result extra,
                        // then finishes with RESULT_OK.
                        stopPosition = videoView.getCurrentPosition();
                        Intent onBackPressedIntent = new Intent();
                        Util.stopPosition = stopPosition;
                        onBackPressedIntent.putExtra("stopPosition", stopPosition);
                        setResult(RESULT_OK, onBackPressedIntent);
                        finish();
                    }
                });
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.collectImpressionsOrClicks(context, banner, "4");

                if (banner.getOpenInApp().equals("0")) {
                    openWeb(banner.getTargetUrl(), context);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW).
                            setData(Uri.parse(banner.getTargetUrl()));
                    startActivity(intent);
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // After completion the background no longer opens the link, and the video area
                // turns grey.
                mainLayout.setOnClickListener(null);

                videoView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                        com.dorberel.R.color.grey_color));
                // Replay mode "1" shows the overlays and waits for a choice. Any other value saves
                // the end position and finishes at once, without the stopPosition extra.
                if (banner.getReplayMode().equals("1")) {
                    linear1.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.VISIBLE);

                    replayBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            videoView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
                            linear1.setVisibility(View.GONE);
                            linear2.setVisibility(View.GONE);
                            // Replay restarts from zero in place and does not touch
                            // Util.stopPosition.
                            videoView.seekTo(0);
                            videoView.start();
                        }
                    });

                    seeMoreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Util.collectImpressionsOrClicks(context, banner, "4");
                            // Resetting the shared position means that when this activity resumes
                            // after the link, onResume starts the video from the beginning with
                            // the overlays hidden.
                            Util.stopPosition = 0;
                            videoView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                                    com.dorberel.R.color.grey_color));
                            if (banner.getOpenInApp().equals("0")) {
                                openWeb(banner.getTargetUrl(), context);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW).
                                        setData(Uri.parse(banner.getTargetUrl()));
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    stopPosition = videoView.getCurrentPosition();
                    Util.stopPosition = stopPosition;
                    Intent onBackPressedIntent = new Intent();
                    setResult(RESULT_OK, onBackPressedIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back acts only while countDown is 0; otherwise the press is swallowed, because
        // super.onBackPressed is never called. Unlike the close button, back also sets
        // Util.reloadCommerical.
        if (countDown == 0) {
            stopPosition = videoView.getCurrentPosition();
            Util.stopPosition = stopPosition;
            Util.reloadCommerical = true;
            Intent onBackPressedIntent = new Intent();
            onBackPressedIntent.putExtra("stopPosition", stopPosition);
            setResult(RESULT_OK, onBackPressedIntent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and after every return from the link. It therefore starts playback
        // the first time and later resumes from Util.stopPosition, clearing any completion
        // overlay.
        super.onResume();
        videoView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                android.R.color.transparent));
        linear1.setVisibility(View.GONE);
        linear2.setVisibility(View.GONE);
        videoView.seekTo(Util.stopPosition);
        videoView.start();
    }

    public void openWeb(String link, Context context) {
        // Android N and newer open a custom tab with the red toolbar and a slide-in animation.
        // Older versions load the link in WebActivity through the "link" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, com.dorberel.R.color.main_color_red));
            builder.setStartAnimations(context, com.dorberel.R.anim.enter_from_right, com.dorberel.R.anim.exit_to_left);
            CustomTabsIntent tabsIntent = builder.build();
            tabsIntent.launchUrl(context, Uri.parse(link));
        } else {
            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("link", link);
            startActivity(intent);
        }
    }
}
