// Stand-in for the YouTube player API's YouTubeThumbnailView: initialize() succeeds on the main
// looper with a loader whose setVideo reports onThumbnailLoaded for that video (no image is
// fetched; the view shows whatever the layout gives it); release() drops the listener.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the developer key.
     */
    public void initialize(String developerKey, final OnInitializedListener listener) {
        final Loader loader = new Loader();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, loader);
            }
        });
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult errorReason);
    }

    private class Loader implements YouTubeThumbnailLoader {

        private OnThumbnailLoadedListener listener;

        @Override
        public void setVideo(final String videoId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onThumbnailLoaded(YouTubeThumbnailView.this, videoId);
                    }
                }
            });
        }

        @Override
        public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
            this.listener = listener;
        }

        @Override
        public void release() {
            listener = null;
        }
    }
}
