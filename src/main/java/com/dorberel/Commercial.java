/*
 * Wraps a Banner with the host views and settings that its display needs, then shows it through
 * loadData according to the banner's type string. Each constructor fills only the fields that one
 * display path uses: a PictureBanner view for pictures, or a VideoBanner with a NestedScrollView
 * or a RecyclerView for inline video. Pre-roll takes a Google API key and a YouTube URL,
 * interstitials take a FragmentManager, and one constructor takes a thumbnail view and starts
 * loading at once. The constructor and the banner type must be paired, because a path whose fields
 * were left null fails. The later video controls all delegate to the same VideoBanner.
 */
package com.dorberel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.activities.YoutubeActivity;
import com.dorberel.activities.YoutubeStreamActivity;
import com.dorberel.bannners.InterstitialBanner;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

@SuppressWarnings("WeakerAccess")
public class Commercial {
    private Context context;
    private Activity activity;
    private Banner banner;
    private View view;
    /**
     * Screen size in pixels, read from the Activity's display metrics. The picture constructor
     * leaves height at 0, and the FragmentManager and thumbnail constructors leave both at 0.
     */
    private int width;
    private int height;
    private OpenWeb openWeb;
    private VideoBanner videoBanner;
    private String googleApyKey;
    private String youtubeUrl;
    private FragmentManager fragmentManager;
    // Recycler view.
    private RecyclerView recyclerView;
    // Nested scroll view.
    private NestedScrollView nestedScrollView;
    /**
     * Playback position that the video path hands unchanged to VideoBanner.loadData.
     */
    private int stopPosition;

    /**
     * Picture constructor. The context must be an Activity because it is cast to read the display
     * metrics. Only the width is stored, and that is all loadPicture passes on.
     */
    public Commercial(Context context, Banner banner, PictureBanner view, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.view = view;
        this.openWeb = openWeb;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
    }

    /**
     * Inline video constructor for a banner inside a RecyclerView; pair it with loadData(1). Both
     * screen width and height are read for sizing the video.
     */
    public Commercial(Context context, Banner banner, VideoBanner videoBanner, OpenWeb openWeb, RecyclerView recyclerView,
                      Activity activity, int stopPosition) {
        this.context = context;
        this.banner = banner;
        this.view = videoBanner;
        this.openWeb = openWeb;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.stopPosition = stopPosition;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    /**
     * Pre-roll constructor that keeps the API key and YouTube URL which loadPreRoll puts into the
     * YoutubeActivity intent. The view stays null, so the VideoBanner delegates must not be called
     * on this instance.
     */
    public Commercial(Context context, Banner banner, Activity activity, String googleApyKey,
                      String youtubeUrl) {
        this.context = context;
        this.banner = banner;
        this.activity = activity;
        this.googleApyKey = googleApyKey;
        this.youtubeUrl = youtubeUrl;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    /**
     * Same as the RecyclerView video constructor but with a NestedScrollView host; pair it with
     * loadData(0).
     */
    public Commercial(Context context, Banner banner, VideoBanner videoBanner, OpenWeb openWeb,
                      NestedScrollView nestedScrollView, Activity activity, int stopPosition) {
        this.context = context;
        this.banner = banner;
        this.view = videoBanner;
        this.openWeb = openWeb;
        this.nestedScrollView = nestedScrollView;
        this.activity = activity;
        this.stopPosition = stopPosition;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }

    /**
     * Interstitial constructor: it needs no context or screen size, and only a banner of type "4"
     * can be shown with it.
     */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.fragmentManager = fragmentManager;
        this.banner = banner;
    }

    /**
     * Thumbnail constructor: loading starts here, so loadData is not needed. The view stays null,
     * and width and height stay 0.
     */
    public Commercial(Context context, Banner banner, YouTubeThumbnailView youTubeThumbnailView,
                      String googleApyKey) {
        this.banner = banner;
        this.context = context;
        this.googleApyKey = googleApyKey;
        loadYoutubeVideo(youTubeThumbnailView);
    }

    /*
    * Load the banner's data according to banner type.
    * param: scrollType: 0 - Nested Scroll View, 1 - RecyclerView Scroll View.
    * */
    public void loadData(int scrollType) {
        // Types "1" to "4" choose picture, inline video, pre-roll and interstitial in that order.
        // Any other type string does nothing, and a null type throws NullPointerException.
        if (banner.getBannerType().equals("1")) {
            loadPicture();
        } else if (banner.getBannerType().equals("2")) {
            loadVideo(scrollType);
        } else if (banner.getBannerType().equals("3")) {
            loadPreRoll();
        } else if (banner.getBannerType().equals("4")) {
            loadInterstitial();
        }
    }

    // To Load and display the youtube thumbnail.
    private void loadYoutubeVideo(YouTubeThumbnailView youTubeThumbnailView) {
        // A null thumbnail view skips loading entirely.
        if (youTubeThumbnailView != null) {
            // Initializing an instance of the thumbnail loader.
            youTubeThumbnailView.initialize(googleApyKey, new YouTubeThumbnailView.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView,
                                                    final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                    // Split the url to extract the video id.
                    final String[] urlParts = banner.getSourceUrl().split("watch\\?v=");
                    if (urlParts.length < 2) {
                        youTubeThumbnailLoader.release();
                        return;
                    }
                    final String youtubeVideoId = urlParts[1];
                    // Assigning Video ID to thumbnail loader
                    youTubeThumbnailLoader.setVideo(youtubeVideoId);
                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new
                                                                            YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                                                                                @Override
                                                                                public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView,
                                                                                                              String videoId) {
                                                                                    // Once the thumbnail arrives, the view takes the
                                                                                    // banner's height in pixels and becomes clickable;
                                                                                    // until then a tap does nothing.
                                                                                    youTubeThumbnailView.getLayoutParams().height = banner.getHeight();
                                                                                    youTubeThumbnailView.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            // The tap opens YoutubeStreamActivity with the
                                                                                            // extracted id and the same API key that loaded the
                                                                                            // thumbnail.
                                                                                            Intent intent = new Intent(context, YoutubeStreamActivity.class);
                                                                                            intent.putExtra(YoutubeStreamActivity.KEY_VIDEO_ID, youtubeVideoId);
                                                                                            intent.putExtra("googleApyKey", googleApyKey);
                                                                                            context.startActivity(intent);
                                                                                        }
                                                                                    });
                                                                                }

                                                                                @Override
                                                                                public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView,
                                                                                                             YouTubeThumbnailLoader.ErrorReason errorReason) {
                                                                                }
                                                                            });
                }

                @Override
                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView,
                                                    YouTubeInitializationResult youTubeInitializationResult) {
                }
            });
        }
    }

    private void loadInterstitial() {
        // The banner travels in the fragment's arguments under "banner". Only the interstitial
        // constructor sets fragmentManager, so use that constructor for this path.
        InterstitialBanner interstitialBanner = new InterstitialBanner();
        Bundle bundle = new Bundle();
        bundle.putSerializable("banner", banner);
        interstitialBanner.setArguments(bundle);
        interstitialBanner.show(fragmentManager, "interstitial");
    }

    // To display the picture banner.
    private void loadPicture() {
        ((PictureBanner) this.view).loadData(context, banner, (PictureBanner) view, width, openWeb);
    }

    /*
    * To display the video banner according to scroll type.
    * param: scrollType: 0 - Nested Scroll View, 1 - RecyclerView Scroll View
    * */
    private void loadVideo(int scrollType) {
        // Scroll type 0 passes the NestedScrollView and 1 passes the RecyclerView; the other host
        // field is null on that instance. Any other value shows nothing.
        if (scrollType == 0) {
            ((VideoBanner) view).loadData(context, banner, nestedScrollView, (VideoBanner) view,
                    width, height, activity, openWeb, stopPosition);
        } else if (scrollType == 1) {
            ((VideoBanner) view).loadData(context, banner, recyclerView, (VideoBanner) view, width,
                    height, activity, openWeb, stopPosition);
        }
    }

    /**
     * stopVideo, refresh, isAddClicked and setAddVisible all cast view to VideoBanner, so they
     * need one of the two video constructors. On other instances view is null or a PictureBanner.
     */
    public void stopVideo() {
        ((VideoBanner) view).stopVideo();
    }

    // To display the pre-roll video.
    private void loadPreRoll() {
        if (!banner.getSourceUrl().contains("http")) {
            banner.setSourceUrl("http://" + banner.getSourceUrl());
        }

        if (!banner.getTargetUrl().contains("http")) {
            banner.setTargetUrl("http://" + banner.getTargetUrl());
        }

        if (!banner.getBackgroundUrl().contains("http")) {
            banner.setBackgroundUrl("http://" + banner.getBackgroundUrl());
        }

        // The banner is sent after the prefixes are added, so YoutubeActivity receives the
        // completed URLs together with the key and the YouTube URL.
        Intent intent = new Intent(context, YoutubeActivity.class);
        intent.putExtra("googleApyKey", googleApyKey);
        intent.putExtra("youtubeUrl", youtubeUrl);
        intent.putExtra("banner", banner);
        context.startActivity(intent);
    }

    public void refresh(int id) {
        ((VideoBanner) view).refresh(id);
    }

    // Returns the confirmation if user clicked on video commercial.
    public boolean isAddClicked() {
        return ((VideoBanner) view).isAddClicked();
    }

    public void setAddVisible(boolean addVisible) {
        ((VideoBanner) view).setAddVisible(addVisible);
    }
}
