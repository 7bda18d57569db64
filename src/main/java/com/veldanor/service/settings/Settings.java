/*
 * Persists user, device and session values in one private SharedPreferences file, with a static
 * getter and setter for each. A getter returns a fixed default when its key was never written:
 * mostly the string "0", an empty string, or "Guest". Most setters use commit, which finishes the
 * disk write before returning; the token, server-response, SNS-token and ARN setters use apply,
 * which returns at once and writes in the background. setLoggedIn(false) and logout chain several
 * such writes, each committed on its own, so a process death partway through can leave only some
 * of them stored.
 */
package com.veldanor.service.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {

    /* XML file */
    private static final String XML_FILE = "prefs.xml";

    /* Language */
    public static final String DEFAULT_LANGUAGE = "ES";
    public static final String CHOOSE_LANGUAGE = "lang";

    /* User name */
    public static final String KEY_USER_R_NAME = "user_r_name";
    /**
     * setLoggedIn(false) writes this back, so a logged-out user reads the name as "Guest".
     */
    public static final String DEFAULT_USER_R_NAME = "Guest";

    /* User ID */
    public static final String KEY_USER_R = "user_r";
    /**
     * setLoggedIn(false) writes this "0" back as the user id.
     */
    public static final String DEFAULT_USER_R = "0";

    /* Check if user is logged in locally */
    public static final String KEY_LOGGED_IN_LOCALLY = "logged_in_locally";
    /**
     * isLoggedIn returns this when the flag was never stored, so a store with no value counts as
     * logged out.
     */
    public static final boolean DEFAULT_LOGGED_IN_LOCALLY = false;

    /* User nick name */
    public static final String KEY_USER_NICKNAME = "user_nickname";
    /**
     * With an empty default, getNickName cannot tell an unset nickname from one saved as empty.
     */
    public static final String DEFAULT_USER_NICKNAME = "";

    /* Refused to grant permissions */
    public static final String KEY_USER_REFUSED_TO_GRANT_PERMISSIONS = "refused_to_grant";

    /* Token exists */
    public static final String KEY_TOKEN_EXISTS = "0";
    /**
     * The key above is the literal "0", so the token-exists flag is stored under the preference
     * name "0"; its getter passes its own inline "0" default, and this constant serves getSNSToken
     * instead.
     */
    public static final String DEFAULT_SNS_TOKEN = "0";

    /* User email */
    public static final String KEY_USER_EMAIL = "user_email";
    /**
     * logout writes this back, so getUserEmail returns an empty string after logout.
     */
    public static final String DEFAULT_EMAIL = "";

    /* Sponsor pop up */
    public static final String KEY_SHOW_SPONSOR_POPUP = "key_sponsor_popup";
    public static final String DEFAULT_SHOW_SPONSOR_POPUP = "0";

    /* Sign up pages */
    public static final String KEY_SIGNUP_PAGES = "SIGN_UP_PAGES";
    public static final String DEFAULT_SIGNUP = "0";

    /* Facebook profile picture */
    public static final String KEY_FACEBOOK_PROFILE_PICTURE = "facebook_profile_picture";
    public static final String DEFAULT_FACEBOOK_PROFILE_PICTURE = "0";

    /* Logged in with Facebook */
    public static final String KEY_LOGGED_IN_WITH_FB = "logged_in_with_fb";
    public static final boolean DEFAULT_LOGGED_IN_WITH_FB = false;

    /* Advertising id */
    public static final String KEY_ADVERTISING_ID = "advertisingId";
    public static final String DEFAULT_ADVERTISING_ID = "0";

    /* Server response */
    public static final String KEY_SERVER_RESPONSE = "server_response";

    public static final String KEY_USER_D = "user_d";
    public static final String DEFAULT_USER_D = "0";

    /**
     * Has no default constant; getStoredToken falls back to an empty string.
     */
    public static final String KEY_STORED_TOKEN = "stored_token";

    /* Time */
    public static final String KEY_TIME = "time";
    public static final String DEFAULT_TIME = "0";

    public static final String KEY_DEVICE_ID = "device_id";
    public static final String DEFAULT_DEVICE_ID = "0";

    public static final String KEY_USER_UDID = "user_udid";
    public static final String DEFAULT_UDID = "0";

    public static final String temp = "";

    public static final String KEY_SNS_TOKEN = "key_sns_token";

    /**
     * getSharedPreferences returns the same cached instance for a given name within a process, so
     * calling this on every access does not reopen the file; MODE_PRIVATE limits access to this
     * app.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(XML_FILE, android.content.Context.MODE_PRIVATE);
    }

    public static String getNickName(Context context) {
        return getPreferences(context).getString(KEY_USER_NICKNAME, DEFAULT_USER_NICKNAME);
    }

    public static void setNickName(Context context, String nickName) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(KEY_USER_NICKNAME, nickName);
        // commit blocks until the write is on disk; its boolean result is dropped here, as in
        // every setter that uses it.
        editor.commit();
    }

    public static void setTokenExists(Context mContext, String value) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_TOKEN_EXISTS, value);
        // apply updates the in-memory copy at once and writes to disk later, so a following
        // getTokenExists already sees the new value.
        editor.apply();
    }

    public static String getTokenExists(Context mContext) {
        // The "0" default is written inline; it matches DEFAULT_SNS_TOKEN's value but is not tied
        // to it.
        return getPreferences(mContext).getString(KEY_TOKEN_EXISTS, "0");
    }

    public static void setStoredToken(Context mContext, String value) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_STORED_TOKEN, value);
        editor.apply();
    }

    public static String getStoredToken(Context mContext) {
        return getPreferences(mContext).getString(KEY_STORED_TOKEN, "");
    }

    public static void setServerResponse(Context mContext, String value) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_SERVER_RESPONSE, value);
        editor.apply();
    }

    public static String getServerResponse(Context mContext) {
        return getPreferences(mContext).getString(KEY_SERVER_RESPONSE, "");
    }

    public static void setSNSToken(Context mContext, String value) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_SNS_TOKEN, value);
        editor.apply();
    }

    public static String getSNSToken(Context mContext) {
        return getPreferences(mContext).getString(KEY_SNS_TOKEN, DEFAULT_SNS_TOKEN);
    }

    public static void setARN(Context mContext, String value) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        // The "arn" key is a literal in both setARN and getARN, so renaming it means changing
        // both.
        editor.putString("arn", value);
        editor.apply();
    }

    public static String getARN(Context mContext) {
        return getPreferences(mContext).getString("arn", "");
    }

    public static String getTime(Context mContext) {
        return getPreferences(mContext).getString(KEY_TIME, DEFAULT_TIME);
    }

    public static void setTime(Context mContext, String time) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_TIME, time);
        editor.commit();
    }

    public static String getSignUpPages(Context mContext) {
        return getPreferences(mContext).getString(KEY_SIGNUP_PAGES, DEFAULT_SIGNUP);
    }

    public static void setSignUpPages(Context mContext, String signUpPages) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_SIGNUP_PAGES, signUpPages);
        editor.commit();
    }

    public static void setAdvertisingId(Context mContext, String id) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_ADVERTISING_ID, id);
        editor.commit();
    }

    /**
     * The advertising id, UDID and device id are three separate keys, each defaulting to "0".
     */
    public static String getAdvertisingId(Context mContext) {
        return getPreferences(mContext).getString(KEY_ADVERTISING_ID, DEFAULT_ADVERTISING_ID);
    }

    public static void setDeviceUDID(Context mContext, String udid) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_USER_UDID, udid);
        editor.commit();
    }

    public static String getDeviceUDID(Context mContext) {
        return getPreferences(mContext).getString(KEY_USER_UDID, DEFAULT_UDID);
    }

    public static void setLanguage(Context mContext, String language) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(CHOOSE_LANGUAGE, language);
        editor.commit();
    }

    public static String getLanguage(Context mContext) {
        return getPreferences(mContext).getString(CHOOSE_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public static void setUserEmail(Context mContext, String email) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_USER_EMAIL, email);
        editor.commit();
    }

    public static String getUserEmail(Context mContext) {
        return getPreferences(mContext).getString(KEY_USER_EMAIL, DEFAULT_EMAIL);
    }

    /* Device id */
    public static String getDeviceId(Context mContext) {
        return getPreferences(mContext).getString(KEY_DEVICE_ID, DEFAULT_DEVICE_ID);
    }

    public static void setDeviceId(Context mContext, String device_id) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_DEVICE_ID, device_id);
        editor.commit();
    }

    /* User D */
    public static String getUserD(Context mContext) {
        return getPreferences(mContext).getString(KEY_USER_D, DEFAULT_USER_D);
    }

    public static void setUserD(Context mContext, String user_id) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_USER_D, user_id);
        editor.commit();
    }

    /* User R */
    public static String getUserR(Context mContext) {
        return getPreferences(mContext).getString(KEY_USER_R, DEFAULT_USER_R);
    }

    public static void setUserR(Context mContext, String user_id) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_USER_R, user_id);
        editor.commit();
    }

    /* Name */
    public static String getName(Context mContext) {
        return getPreferences(mContext).getString(KEY_USER_R_NAME, DEFAULT_USER_R_NAME);
    }

    public static void setName(Context mContext, String name) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_USER_R_NAME, name);
        editor.commit();
    }

    public static boolean isLoggedIn(Context mContext) {
        return getPreferences(mContext).getBoolean(KEY_LOGGED_IN_LOCALLY,
                DEFAULT_LOGGED_IN_LOCALLY);
    }

    public static void setLoggedIn(Context mContext, boolean loggedIn) {
        // Resets the stored user id and name before turning the flag off; passing true leaves any
        // stored id and name untouched.
        if (!loggedIn) {
            setUserR(mContext, DEFAULT_USER_R);
            setName(mContext, DEFAULT_USER_R_NAME);
        }
        // A separate commit from the two above, so each blocks on its own disk write.
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putBoolean(KEY_LOGGED_IN_LOCALLY, loggedIn);
        editor.commit();
    }

    /**
     * Runs four commits in this order: user id to "0", name to "Guest", logged-in flag to false,
     * email to empty. The nickname, tokens and other keys are kept.
     */
    public static void logout(Context mContext) {
        setLoggedIn(mContext, false);
        setUserEmail(mContext, DEFAULT_EMAIL);
    }

    public static void setShowSponsorPopUp(Context mContext, String value) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(KEY_SHOW_SPONSOR_POPUP, value);
        editor.commit();
    }

    /**
     * Defaults to "0" when the sponsor popup flag was never written.
     */
    public static String getShowSponsorPopUp(Context mContext) {
        return getPreferences(mContext).getString(KEY_SHOW_SPONSOR_POPUP, DEFAULT_SHOW_SPONSOR_POPUP);
    }
}
