/*
 * Plays a muted, looping banner video while at least half of it is on screen, and opens
 * VideoActivity when the playing video is tapped. The two loadData overloads run the same setup:
 * they add a scheme to the URLs, size the height and start from a stored position. They differ
 * only in the scroll source they listen to, a RecyclerView or a NestedScrollView. Scroll callbacks
 * call getVisibilitPercent to pause and remember the position below 50 percent and to resume from
 * it at or above 50. savedPosition carries the position between pause and resume, and addClicked
 * records a tap until loadData or setAddVisible clears it.
 */
package com.dorberel.bannners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.OpenWeb;
import com.dorberel.R;
import com.dorberel.activities.VideoActivity;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;

public class VideoBanner extends VideoView {

    private long startTime;

    /**
     * Playback position in milliseconds, as used by seekTo. It is set from the caller in loadData,
     * updated when scrolling pauses the video, and used when scrolling resumes it.
     */
    int savedPosition;

    private boolean sendData = false;
    /**
     * A reusable rectangle that getVisibilitPercent refills on each check, so scroll events do not
     * allocate. The two helper predicates read whatever it last held.
     */
    private Rect mCurrentViewRect = new Rect();
    /**
     * Becomes true when a tap launches VideoActivity; isAddClicked exposes it.
     */
    private boolean addClicked =false;


    public VideoBanner(Context context) {
        super(context);
    }

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public VideoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * State fields such as savedPosition, addClicked and mCurrentViewRect belong to the instance
     * this is called on, while playback calls go to videoBanner, so the two stay in step only when
     * they are the same object.
     */
    public void loadData(final Context context, final Banner bannerObj, RecyclerView recyclerView, final VideoBanner videoBanner, final int screenWidth, final int screenHeight, final Activity activity, OpenWeb openWeb, final int stopPosition) {

     // Resuming starts from the caller's position, and the tap flag is cleared for this new
     // binding.
     savedPosition = stopPosition;
        addClicked =false;

        if (!bannerObj.getSourceUrl().contains("http")) {
            bannerObj.setSourceUrl("http://" + bannerObj.getSourceUrl());
        }
        if (!bannerObj.getTargetUrl().contains("http")) {
            bannerObj.setTargetUrl("http://" + bannerObj.getTargetUrl());
        }
        if (!bannerObj.getBackgroundUrl().contains("http")) {
            bannerObj.setBackgroundUrl("http://" + bannerObj.getBackgroundUrl());
        }
        if (Util.isNetworkConnected(context)) {

            // Any exception during setup is printed and swallowed, leaving the view as far as
            // setup got.
            try {
                String path = bannerObj.getSourceUrl();
                final MediaController mediaController = new MediaController(context);
                videoBanner.setVideoURI(Uri.parse(path));
                mediaController.setVisibility(View.GONE);

                // Same sizing as the picture banner: a 640x360 video on a 1080 screen gives ratios
                // 1.6875 and 3.0, so ratio is 1.6875 and height is 608.
                float widthRatio = (float) screenWidth / bannerObj.getWidth();
                float heightRatio = (float) screenWidth / bannerObj.getHeight();
                float ratio = Math.min(widthRatio, heightRatio);

                Math.round(ratio * bannerObj.getWidth());
                int height = Math.round(ratio * bannerObj.getHeight());

                videoBanner.getLayoutParams().height = height;

                // seekTo and start are requested before the prepared listener is set; VideoView
                // applies them once the media is ready.
                videoBanner.seekTo(savedPosition);
                videoBanner.start();


                videoBanner.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Volume 0 on both channels mutes the video, and looping keeps it playing
                        // continuously.
                        mp.setVolume(0, 0);
                        mp.setLooping(true);
                        // The touch handler is installed only after preparation, so touches before
                        // the media is ready do nothing.
                        videoBanner.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Only a press while the video is playing launches the
                                        // activity; a paused banner ignores touches.
                                        if(videoBanner.isPlaying()){
                                                Util.stopPosition = 0;
                                            addClicked =true;
                                            // The reveal starts from a 1x1 area at half the screen
                                            // size, measured from the banner view itself: on a
                                            // 1080x1920 screen that is 540,960 inside the view.
                                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                                    makeClipRevealAnimation(v,
                                                            screenWidth/2, screenHeight/2, 1, 1);

                                            Intent intent = new Intent(context, VideoActivity.class);
                                            intent.putExtra("banner", bannerObj);
                                            intent.putExtra("screenWidth", screenWidth);

                                            ActivityCompat.startActivity(activity, intent, options.toBundle());
                                            // Replaces the window transition with the app's own
                                            // scale animations.
                                            activity.overridePendingTransition(R.anim.scale, R.anim.scale_in);

                                            // Returning false leaves the touch unconsumed, so
                                            // other touch handling on the view still runs.
                                            return false;
                                        }
                                }

                        return false;
                    }
                });
            }
        });

        // Returning true marks the error as handled, which stops VideoView from showing its
        // default error dialog.
        videoBanner.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Log.d("video", "setOnErrorListener ");
                return true;
            }
        });

        // addOnScrollListener adds to any listeners already on the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Pause when less than half visible, resume when at least half visible
                if (videoBanner.isPlaying()) {
                    // Example: a 400 px view scrolled so that its visible top starts at 250 shows
                    // 150 px, which is 37 percent, so the position is saved and playback pauses.
                    if(getVisibilitPercent(videoBanner)<50){
                        savedPosition =videoBanner.getCurrentPosition();
                        videoBanner.pause();
                    }

                } else{

                    if(!videoBanner.isPlaying()){
                        if(getVisibilitPercent(videoBanner)>=50){
                            // Focus is requested before seeking back to the saved position and
                            // restarting.
                            videoBanner.requestFocus();
                            videoBanner.seekTo(savedPosition);
                            videoBanner.start();
                        }
                    }
                }
            }
        });

} catch(
    Exception e)

    {
        e.printStackTrace();
    }

}else

    {
        // Offline, the banner collapses to zero height instead of loading.
        videoBanner.getLayoutParams().height = 0;
        Log.i("picture_height", videoBanner.getLayoutParams().height + "");

    }

}

    /**
     * Same setup as the RecyclerView version, but it listens to a NestedScrollView.
     */
    public void loadData(final Context context, final Banner bannerObj, NestedScrollView scrollView, final VideoBanner videoBanner, final int screenWidth, final int screenHeight, final Activity activity, OpenWeb openWeb, final int stopPosition) {

        savedPosition = stopPosition;
        addClicked =false;

        if (!bannerObj.getSourceUrl().contains("http")) {
            bannerObj.setSourceUrl("http://" + bannerObj.getSourceUrl());
        }
        if (!bannerObj.getTargetUrl().contains("http")) {
            bannerObj.setTargetUrl("http://" + bannerObj.getTargetUrl());
        }
        if (!bannerObj.getBackgroundUrl().contains("http")) {
            bannerObj.setBackgroundUrl("http://" + bannerObj.getBackgroundUrl());
        }
        if (Util.isNetworkConnected(context)) {

            try {
                String path = bannerObj.getSourceUrl();
                final MediaController mediaController = new MediaController(context);
                videoBanner.setVideoURI(Uri.parse(path));
                mediaController.setVisibility(View.GONE);

                float widthRatio = (float) screenWidth / bannerObj.getWidth();
                float heightRatio = (float) screenWidth / bannerObj.getHeight();
                float ratio = Math.min(widthRatio, heightRatio);

                Math.round(ratio * bannerObj.getWidth());
                int height = Math.round(ratio * bannerObj.getHeight());

                videoBanner.getLayoutParams().height = height;

                videoBanner.seekTo(savedPosition);
                videoBanner.start();


                videoBanner.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setVolume(0, 0);
                        mp.setLooping(true);
                        videoBanner.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        if(videoBanner.isPlaying()){
                                            Util.stopPosition = 0;
                                            addClicked =true;
                                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                                    makeClipRevealAnimation(v,
                                                            screenWidth/2, screenHeight/2, 1, 1);

                                            Intent intent = new Intent(context, VideoActivity.class);
                                            intent.putExtra("banner", bannerObj);
                                            intent.putExtra("screenWidth", screenWidth);

                                            ActivityCompat.startActivity(activity, intent, options.toBundle());
                                            activity.overridePendingTransition(R.anim.scale, R.anim.scale_in);

                                            return false;
                                        }
                                }

                                return false;
                            }
                        });
                    }
                });

                videoBanner.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        Log.d("video", "setOnErrorListener ");
                        return true;
                    }
                });

                // This setter replaces any earlier scroll-change listener on the view, unlike the
                // additive RecyclerView listener.
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                        // Pause when less than half visible, resume when at least half visible
                        if (videoBanner.isPlaying()) {
                            // Below 50 percent, the position is stored and playback pauses; the
                            // else branch resumes from that stored position once visibility
                            // reaches 50.
                            if(getVisibilitPercent(videoBanner)<50){
                                savedPosition =videoBanner.getCurrentPosition();
                                videoBanner.pause();
                            }
                        } else{

                            if(!videoBanner.isPlaying()){
                                if(getVisibilitPercent(videoBanner)>=50){
                                    videoBanner.requestFocus();
                                    videoBanner.seekTo(savedPosition);
                                    videoBanner.start();
                                }
                            }
                        }
                    }
                });
            } catch(
                    Exception e)

            {
                e.printStackTrace();
            }

        }else

        {
            // Without a network, the view is collapsed to zero height and the height is logged.
            videoBanner.getLayoutParams().height = 0;
            Log.i("picture_height", videoBanner.getLayoutParams().height + "");

        }

    }

    // Percentage of the view's height that is currently visible on screen
    public int getVisibilitPercent(View v) {
        // getLocalVisibleRect fills the rectangle with the visible part in the view's own
        // coordinates. A positive top means the top is clipped: height 400 with top 100 gives 75.
        // Otherwise a bottom between 0 and the height means the bottom is clipped: bottom 200
        // gives 50.
        int height = v.getHeight();
        v.getLocalVisibleRect(mCurrentViewRect);

        // 100 is kept when neither edge is clipped.
        int visibilityPercent = 100;

        // The top test runs first, so a view clipped at both ends is measured only from its top.
        // If a branch divides by a zero height, the ArithmeticException is caught and 100 is
        // returned.
        try {
            if (viewIsPartiallyHiddenTop()) {
                visibilityPercent = (height - mCurrentViewRect.top) * 100 / height;
            } else if (viewIsPartiallyHiddenBottom(height)) {
                visibilityPercent = mCurrentViewRect.bottom * 100 / height;
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        return visibilityPercent;
    }

    /**
     * True when the visible bottom edge ends inside the view.
     */
    private boolean viewIsPartiallyHiddenBottom(int height) {
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }

    /**
     * True when rows above the visible top are hidden.
     */
    private boolean viewIsPartiallyHiddenTop() {
        return mCurrentViewRect.top > 0;
    }

    /**
     * Uses the same 50 percent threshold as the scroll listeners. It starts from the given
     * position and leaves savedPosition unchanged.
     */
    public void refresh(int stopPosition) {

        if (getVisibilitPercent(this) >= 50) {
            this.requestFocus();
            this.seekTo(stopPosition);
            this.start();

        }
    }

    public void stopVideo() {
        // stopPlayback stops the video and releases its media player, so playing again needs a
        // video URI set again.
        this.stopPlayback();
    }

    /**
     * True after a tap has opened VideoActivity, until loadData or setAddVisible resets it.
     */
    public boolean isAddClicked() {
        return addClicked;
    }

    public void setAddVisible(boolean addClicked) {
        // Overwrites the tap flag that isAddClicked reads.
        this.addClicked = addClicked;
    }
}
