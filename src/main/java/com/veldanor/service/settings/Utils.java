package com.veldanor.service.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.veldanor.service.notifications.GFMinimalNotification;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;

import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    /**
     * Returns the lines only when there are at least two; null, empty or single-line text gives
     * null.
     */
    public static String[] explode(String text) {
        return com.dorberel.settings.Util.explode(text);
    }

    public static boolean isNetworkConnected(Context context) {
        return com.dorberel.settings.Util.isNetworkConnected(context);
    }

    /**
     * Shows a banner of the given style inside layout: it slides in over animation ms, stays for
     * duration ms, slides out and then hides the layout again. height is the banner height in px
     * and textSize is in sp.
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String message,
                                        long height, int textSize, RelativeLayout layout, int duration, int animation) {
        GFMinimalNotification notification = new GFMinimalNotification(context, style, message, duration, animation);
        // The one-argument setTextSize takes sp.
        notification.setTextSize(textSize);
        notification.show(layout, (int) height);
    }

    /**
     * Adds the seconds to the time stored in Settings, which UserAdd sends and then resets to "0".
     */
    public static void measureTime(Context context, long seconds) {
        // The stored time must parse as a long. Otherwise NumberFormatException is thrown and
        // nothing is stored.
        long stored = Long.parseLong(Settings.getTime(context));
        Settings.setTime(context, String.valueOf(stored + seconds));
    }

    /**
     * Keeps aspect ratio so the longer side equals maxImageSize.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // The smaller ratio makes both sides fit. 4000x3000 with maxImageSize 1000 gives 0.25 and
        // 1000x750. Smaller images are scaled up.
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter);
    }

    /**
     * The device's current UTC offset, daylight saving included, as a "&tz=GMT+hhmm" query
     * parameter (the plus sign URL-encoded); callers append it right after the match id. For
     * example "&tz=GMT%2B0200" or "&tz=GMT-0300".
     */
    public static String dayLightSavingTime() {
        // The offset for the current instant, so daylight saving is included when in effect. It is
        // converted from ms to minutes: +5:30 gives 330, written as 0530.
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        // A zero offset takes the plus sign and gives GMT%2B0000.
        String sign = offsetMinutes < 0 ? "-" : "%2B";
        offsetMinutes = Math.abs(offsetMinutes);
        return "&tz=GMT" + sign + String.format(Locale.US, "%02d%02d", offsetMinutes / 60, offsetMinutes % 60);
    }
}
