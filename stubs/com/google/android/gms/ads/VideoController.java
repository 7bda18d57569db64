// Stand-in for the mobile ads SDK's VideoController: no ad is ever loaded, so there is no video content.
package com.google.android.gms.ads;

public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
