package com.selvedor.banfield.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.pojo.NewsPicture;
import com.selvedor.banfield.pojo.Player;
import com.selvedor.banfield.pojo.PlayerPicture;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Static helpers. Several of them read values that must already be stored in MyApplication.
 */
public class Util {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * How far a tournament row slides left to uncover its loading indicator, in dp.
     */
    private static final int ROW_MOVE_DP = 50;

    public static boolean isNetworkConnected(Context context) {
        return com.dorberel.settings.Util.isNetworkConnected(context);
    }

    /**
     * True when the start-up data (terms, links or menu) is missing from MyApplication, for example
     * after the process was recreated, so the caller has to go through the splash screen again.
     */
    public static boolean chekingData() {
        return MyApplication.getInstance().get("appTerms") == null
                || MyApplication.getInstance().get("allLinks") == null
                || MyApplication.getInstance().get("wParser") == null;
    }

    /**
     * Returns the lines only when there are at least two; null, empty or single-line text gives
     * null.
     */
    public static String[] explode(String text) {
        return com.dorberel.settings.Util.explode(text);
    }

    /**
     * Keeps aspect ratio so the longer side equals maxImageSize.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        return com.veldanor.service.settings.Utils.scaleDown(realImage, maxImageSize, filter);
    }

    /**
     * Stores the screen size in pixels as Integers under "screenWidth" and "screenHeight".
     */
    public static void screenWidthforMobile(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored as autoboxed Integers, which bestWidthIndex unboxes with an int cast.
        MyApplication.getInstance().set(Constants.screenWidth, metrics.widthPixels);
        MyApplication.getInstance().set(Constants.screenHeight, metrics.heightPixels);
    }

    /**
     * The index of the width that best fits the screen: the narrowest one at least as wide as the
     * screen, or the widest one when all are narrower. Needs "screenWidth" to be stored.
     */
    private static int bestWidthIndex(int[] widths) {
        // Throws NullPointerException if the width was never stored, and ClassCastException if it
        // was stored as another type.
        int screenWidth = (int) MyApplication.getInstance().get(Constants.screenWidth);
        // -1 means no candidate found yet.
        int best = -1;
        for (int i = 0; i < widths.length; i++) {
            // Example: widths {768, 1080, 1280, 1536} on a 1100 px screen give index 2 (1280).
            // Among equal widths the first one is kept.
            if (widths[i] >= screenWidth && (best == -1 || widths[i] < widths[best])) {
                best = i;
            }
        }
        // No width reaches the screen width. A 1600 px screen with the widths above falls back to
        // 1536.
        if (best == -1) {
            for (int i = 0; i < widths.length; i++) {
                if (best == -1 || widths[i] > widths[best]) {
                    best = i;
                }
            }
        }
        // Still -1 only when widths is empty; callers that index with it then throw.
        return best;
    }

    private static int[] newsPictureWidths(ArrayList<NewsPicture> pictures) {
        int[] widths = new int[pictures.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = pictures.get(i).getPicWidth();
        }
        return widths;
    }

    /**
     * The picture width (768, 1080, 1280 or 1536) that best fits the screen width. The list must
     * not be empty.
     */
    public static int findTheBestNewsPictureForEveryMobileDevice(ArrayList<NewsPicture> pictures) {
        return pictures.get(bestImageIndex(pictures)).getPicWidth();
    }

    /**
     * The same rule as the news pictures. An empty list makes widths[-1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int findTheBestPlayerPictureForEveryMobileDevice(ArrayList<PlayerPicture> pictures) {
        int[] widths = new int[pictures.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = pictures.get(i).getPicWidth();
        }
        return widths[bestWidthIndex(widths)];
    }

    /**
     * The position in this list of the picture that best fits the screen width.
     */
    public static int bestImageIndex(ArrayList<NewsPicture> pictures) {
        return bestWidthIndex(newsPictureWidths(pictures));
    }

    /**
     * Fetches the players' pictures into Glide's disk cache ahead of the players list, with the
     * same URL, signature and cache strategy the list uses.
     */
    public static void downloadPlayerWithRecyleView() {
        // When either value is missing the method returns without preloading anything.
        ArrayList<Player> players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        Object index = MyApplication.getInstance().get(Constants.bestPLayerPictureIndex);
        if (players == null || index == null) {
            return;
        }
        for (Player player : players) {
            // Players with fewer pictures than the stored index are skipped instead of throwing.
            if (player.getPlayerPictures().size() > (Integer) index) {
                PlayerPicture picture = player.getPlayerPictures().get((Integer) index);
                // The application context ties the preload to the app, not to any activity.
                Glide.with(MyApplication.getInstance())
                        .load(picture.getPicURL() + "?pic=" + picture.getPicChangeTime())
                        .signature(new StringSignature(picture.getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .preload();
            }
        }
    }

    /**
     * A null email makes matcher throw NullPointerException.
     */
    public static boolean checkRegex(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" server time as UTC, so the returned Date shows the device's
     * local time.
     */
    public static Date convertDateWithTimezoneToDate(String date) {
        // A new formatter on each call, because SimpleDateFormat is not safe to share between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Example: 12:00:00 from the server shows as 14:00 on a device at UTC+2.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Parsing starts at the beginning and may ignore trailing text after the pattern.
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Callers get null for unparseable text and must handle it.
            return null;
        }
    }

    /**
     * The Spanish name of month 1-12, in capitals.
     */
    public static String getNameOfMonthFromInteger(int month) {
        // Any value outside 1-11, including 0, 13 or a negative number, returns December.
        switch (month) {
            case 1:
                return Constants.JANUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 2:
                return Constants.FEBRUAR_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 3:
                return Constants.MARCH_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 4:
                return Constants.APRIL_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 5:
                return Constants.MAY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 6:
                return Constants.JUNE_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 7:
                return Constants.JULY_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 8:
                return Constants.AUGUST_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 9:
                return Constants.SEPTEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 10:
                return Constants.OCTOBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            case 11:
                return Constants.NOVEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
            default:
                return Constants.DECEMBER_MONTH_NAME_IN_COLOMBIAN_LANGUAGE;
        }
    }

    /**
     * Splits a "yyyy-MM-dd" date into year, month and day.
     */
    public static String[] splitDate(String date) {
        // Text without "-" gives a one-element array, and trailing empty parts are dropped. A null
        // date throws NullPointerException.
        return date.split("-");
    }

    public static float movePx(Context context) {
        // The distance follows screen density: 50 dp is 100 px at density 2.0 and 150 px at 3.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_MOVE_DP, context.getResources().getDisplayMetrics());
    }

    /**
     * The same distance as movePx, so a row slid out by one comes back exactly with the other.
     */
    public static float movePxAnim(Context context) {
        return movePx(context);
    }

    /**
     * Pops every entry of the back stack.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        // The guard is needed because getBackStackEntryAt(0) throws on an empty stack. Popping
        // inclusively from the first entry removes it and everything above it. The pop runs
        // asynchronously.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Adds one placeholder row: a news item of type "4", which the news lists draw without image,
     * date, title or click handler.
     */
    public static ArrayList<HomeScreenNews> emptyHomeNewsList(ArrayList<HomeScreenNews> homeScreenNewses) {
        // The placeholder keeps newsID 0. Since equals compares ids, it equals any other item with
        // id 0.
        HomeScreenNews placeholder = new HomeScreenNews();
        placeholder.setRecyclerType(1);
        placeholder.setNewsType("4");
        // The given list is changed in place and the same list is returned.
        homeScreenNewses.add(placeholder);
        return homeScreenNewses;
    }

    public static String fixNull(String text) {
        // Null becomes "", and any other text is returned unchanged.
        return text == null ? "" : text;
    }

    public static boolean isPopulated(String text) {
        // Whitespace-only text counts as empty: "  " gives false.
        return text != null && text.trim().length() > 0;
    }

    /**
     * The text after "watch?v=" (later query parameters stay attached), or for a URL without that
     * marker its last path segment, as a short link has; null when there is neither.
     */
    public static String youtubeVideoId(String url) {
        // The "?" is escaped because split takes a regex. Example: a URL ending in watch?v=abc&t=5
        // gives "abc&t=5", and one ending in /abc gives "abc". A null url throws.
        String[] urlParts = url.split("watch\\?v=");
        return urlParts.length > 1 ? urlParts[1] : Uri.parse(url).getLastPathSegment();
    }

    /**
     * Opens the sponsor's real-money link: a Custom Tab from API 24, the browser below that.
     */
    public static void downloadFGLink(Context context, AllLinks allLinks) {
        Uri uri = Uri.parse(allLinks.getSponsorUrl());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_red_color));
            builder.build().launchUrl(context, uri);
        } else {
            // The context has to be an Activity here. A non-activity context without
            // FLAG_ACTIVITY_NEW_TASK makes startActivity throw.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
