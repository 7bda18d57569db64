/*
 * Shows a one-line banner at the top of a RelativeLayout and then removes it again on a timer.
 * show adds the banner, makes the layout visible and slides it in. It then posts two delayed
 * tasks: a didShow callback once the slide-in ends and a dismiss after the display time. dismiss
 * slides the banner out and, after the slide, removes it, hides the layout when it is empty and
 * reports didDismiss. The dismissed flag makes dismiss run once even when called both by a tap and
 * by the timer.
 */
package com.veldanor.service.notifications;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldanor.service.R;

/**
 * A one-line message banner: added to the top of a RelativeLayout, it slides in, stays for the
 * given time, slides out and removes itself, hiding the layout when nothing else is left in it.
 */
public class GFMinimalNotification extends TextView {

    /**
     * How long the banner stays fully shown, in ms, between the end of the slide-in and the start
     * of the slide-out.
     */
    private final int duration;
    private final int animationDuration;
    private GFMinimalNotificationCallback callback;
    private boolean dismissed;

    public GFMinimalNotification(Context context, GFMinimalNotificationStyle style, String text, int duration, int animationDuration) {
        super(context);
        this.duration = duration;
        this.animationDuration = animationDuration;
        setText(text);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        // backgroundColor returns a color resource id, which ContextCompat resolves to the color
        // itself.
        setBackgroundColor(ContextCompat.getColor(context, backgroundColor(style)));
    }

    private static int backgroundColor(GFMinimalNotificationStyle style) {
        switch (style) {
            case ERROR:
                return R.color.main_red_color;
            case SUCCESS:
                return R.color.main_green_color;
            case INFO:
                return android.R.color.holo_blue_dark;
            case WARNING:
                return android.R.color.holo_orange_dark;
            default:
                return R.color.gf_notification_blue;
        }
    }

    public void setCallback(GFMinimalNotificationCallback callback) {
        this.callback = callback;
    }

    /**
     * height is in px; 0 or less lets the banner wrap its text.
     */
    public void show(RelativeLayout parent, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(this, params);
        parent.setVisibility(View.VISIBLE);
        startAnimation(slide(-1f, 0f));
        // For example, with an animationDuration of 300 and a duration of 2000, didShow runs at
        // 300 ms, dismiss starts at 2300 ms and the banner is removed at 2600 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.didShowNotification(GFMinimalNotification.this);
                }
            }
        }, animationDuration);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, animationDuration + duration);
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        startAnimation(slide(0f, -1f));
        // Removal waits for the slide-out to finish, because a view removed at once would vanish
        // mid-slide.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(GFMinimalNotification.this);
                    // The layout is hidden only when no other banner is still in it.
                    if (parent.getChildCount() == 0) {
                        parent.setVisibility(View.GONE);
                    }
                }
                if (callback != null) {
                    callback.didDismissNotification(GFMinimalNotification.this);
                }
            }
        }, animationDuration);
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animationDuration);
        // Keeps the end position after the animation, so a slid-out banner stays hidden until it
        // is removed.
        animation.setFillAfter(true);
        return animation;
    }
}
