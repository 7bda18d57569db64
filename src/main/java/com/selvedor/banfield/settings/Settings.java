/*
 * Keeps the app's small persistent values (language, profile fields, wallet and bonus amounts,
 * game tallies, tokens and flags) in one private SharedPreferences file, through static getter and
 * setter pairs. Every method reaches the store through getPreferences, so all of them share one
 * file, keyed by the constants below. Each getter returns its paired default when the key has
 * never been written. Each key is written with one fixed type, so it must be read back with that
 * same typed getter, or SharedPreferences throws a ClassCastException.
 */
package com.selvedor.banfield.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    /**
     * Name of the preferences store, kept in the app's private storage. Renaming it starts from an
     * empty store, and values saved under the old name are no longer read.
     */
    private final static String XML_FILE = "prefs.xml";
    private static final String CHOOSE_LANGUAGE = "lang";
    /**
     * Returned by getLanguage until setLanguage has stored a value.
     */
    private static final String DEFAULT_LANGUAGE = "ES";
    private static final String KEY_WALLET = "key_wallet";
    private static final String KEY_BONUS_AMOUNT = "key_bonus_amount";
    private static final String KEY_FIRST_TIME_IN_APP = "first_time_in_register_app";
    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_BIRTHDAY = "key_birthday";
    private static final String KEY_GENDER = "key_gender";
    private static final String KEY_LOCATION = "key_location";
    private static final String KEY_ADVERTISING_ID = "advertisingId";
    /**
     * The advertising id, push token, time and profile picture read back as the text "0" when
     * unset, while the profile text fields below read back as an empty string.
     */
    private static final String DEFAULT_ADVERTISING_ID = "0";
    private static final String DEFAULT_USER_NAME = "";
    private static final String DEFAULT_LOCATION = "";
    private static final String DEFAULT_BIRTHDAY = "";
    private static final String DEFAULT_GENDER = "";
    private static final String DEFAULT_PUSH_TOKEN = "0";
    private static final String TIME = "time";
    private static final String KEY_USER_REFUSED_TO_GRANT_PERMISSIONS = "refused_to_grant";
    private static final String KEY_LOGGED_WITH_FACEBOOK = "logged_with_facebook";
    private static final String KEY_FACEBOOK_PROFILE_PICTURE = "facebook_profile_picture";

    private static final String DEFAULT_TIME = "0";
    private static final String KEY_PUSH_TOKEN = "push_token";
    /**
     * Public, so code outside this class can use these key names. The won, lost and draw tallies
     * are stored as strings, not numbers.
     */
    public static final String KEY_USER_WON_GAMES = "user_won_games";
    public static final String KEY_USER_LOST_GAMES = "user_lost_games";
    private static final String KEY_DIALOG_TIME = "dialog_time";
    /**
     * Starting wallet balance. getWallet widens this int to 2000.0f when no wallet has been saved.
     */
    public static final int DEFAULT_WALLET = 2000;
    private static final int DEFAULT_BONUS_AMOUNT = 0;
    public static final String KEY_USER_DRAW_GAMES = "user_draw_games";
    private static final String KEY_VERIFICATION = "verification";
    public static final String DEFAULT_USER_LOST_GAMES = "";
    public static final String DEFAULT_USER_WON_GAMES = "";
    /**
     * A fresh install reports true from isFirstTimeRegisterInApp until false is written through
     * setFirstTimeRegisterInApp.
     */
    private static final boolean DEFAULT_FIRST_TIME_IN_APP = true;
    private static final boolean DEFAULT_LOGGED_WITH_FACEBOOK = false;
    public static final String DEFAULT_USER_DRAW_GAMES = "";
    public static final String DEFAULT_FACEBOOK_PROFILE_PICTURE = "0";
    private static final String VERIFICATION_CODE = "NO";
    private static final String DEFAULT_NUMBER_USER_BETS = "0";
    private static final String KEY_NUMBER_USER_BETS = "number_user_bets";
    /**
     * Returned by getDialogTime before any time is saved. A stored -1 cannot be told apart from
     * "never set".
     */
    private static final long DIALOG_TIME_DEFAULT = -1;

    /**
     * Holds no state: every member is static and takes the Context whose store it uses.
     */
    public Settings() {

    }

    public static void setDialogTime(Context context, long time) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putLong(KEY_DIALOG_TIME, time);
        // apply() updates memory at once and writes to disk in the background. Every other setter
        // here uses commit(), which blocks the calling thread until the file is written.
        prefs.apply();
    }

    public static long getDialogTime(Context context) {
        return getPreferences(context).getLong(KEY_DIALOG_TIME, DIALOG_TIME_DEFAULT);
    }

    /**
     * The bet count is kept as a String, so any arithmetic on it has to parse it first. The
     * default is the text "0".
     */
    public static void setNumberUserBets(Context context, String numberOfBets) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_NUMBER_USER_BETS, numberOfBets);
        // commit() writes synchronously, so the value is on disk by the time this method returns.
        prefs.commit();
    }

    public static String getNUmberUserBets(Context context) {
        return getPreferences(context).getString(KEY_NUMBER_USER_BETS, DEFAULT_NUMBER_USER_BETS);
    }

    /**
     * Single entry point to the store. MODE_PRIVATE limits the file to this app. Android caches
     * the instance per file name, so calling this on every access does not reload the file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Defaults to false, so a user who has never been asked counts as not having refused.
     */
    public static boolean hasUserRefusedToGrantPermissions(Context context) {
        return getPreferences(context).getBoolean(KEY_USER_REFUSED_TO_GRANT_PERMISSIONS, false);
    }

    public static void setUserRefusedToGrantPermissions(Context context, boolean refused) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putBoolean(KEY_USER_REFUSED_TO_GRANT_PERMISSIONS, refused);
        prefs.commit();
    }

    public static void setAdvertisingId(Context context, String advertisingId) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_ADVERTISING_ID, advertisingId);
        prefs.commit();
    }

    public static String getAdvertisingId(Context context) {
        return getPreferences(context).getString(KEY_ADVERTISING_ID, DEFAULT_ADVERTISING_ID);
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(CHOOSE_LANGUAGE, language);
        prefs.commit();
    }

    /**
     * Falls back to "ES" when nothing is stored. Passing null to setLanguage removes the key, so
     * this then returns "ES" again.
     */
    public static String getLanguage(Context context) {
        return getPreferences(context).getString(CHOOSE_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public static String getFacebookProfilePicture(Context context) {
        return getPreferences(context).getString(KEY_FACEBOOK_PROFILE_PICTURE, DEFAULT_FACEBOOK_PROFILE_PICTURE);
    }

    public static void setFacebookProfilePicture(Context context, String facebookProfilePicture) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_FACEBOOK_PROFILE_PICTURE, facebookProfilePicture);
        prefs.commit();
    }

    /**
     * Stored as free text with default "0". Its format is whatever setTime last received.
     */
    public static String getTime(Context context) {
        return getPreferences(context).getString(TIME, DEFAULT_TIME);
    }

    public static void setTime(Context context, String time) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(TIME, time);
        prefs.commit();
    }

    /**
     * Saves the push registration token under push_token. getRegIdToken returns "0" until one is
     * stored.
     */
    public static void setRegIdToken(Context context, String regIdToken) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_PUSH_TOKEN, regIdToken);
        prefs.commit();
    }

    public static String getRegIdToken(Context context) {
        return getPreferences(context).getString(KEY_PUSH_TOKEN, DEFAULT_PUSH_TOKEN);
    }

    public static String getUserWonGames(Context context) {
        return getPreferences(context).getString(KEY_USER_WON_GAMES, DEFAULT_USER_WON_GAMES);
    }

    public static void setUserWonGames(Context context, String usersWonGames) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_USER_WON_GAMES, usersWonGames);
        prefs.commit();
    }

    public static String getUserLostGames(Context context) {
        return getPreferences(context).getString(KEY_USER_LOST_GAMES, DEFAULT_USER_LOST_GAMES);
    }

    public static void setUserLostGames(Context context, String usersLossGames) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_USER_LOST_GAMES, usersLossGames);
        prefs.commit();
    }

    public static String getUserDrawGames(Context context) {
        return getPreferences(context).getString(KEY_USER_DRAW_GAMES, DEFAULT_USER_DRAW_GAMES);
    }

    public static void setUserDrawGames(Context context, String usersDrawGames) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_USER_DRAW_GAMES, usersDrawGames);
        prefs.commit();
    }

    /**
     * Kept as a float, so precision is limited. Above 16,777,216 (2^24), not every whole amount
     * can be represented, and a value such as 2000.1 is stored as the nearest float.
     */
    public static void setWallet(Context context, float amount) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putFloat(KEY_WALLET, amount);
        prefs.commit();
    }

    public static float getWallet(Context context) {
        // With nothing saved, this returns DEFAULT_WALLET, so a new user reads 2000.0.
        return getPreferences(context).getFloat(KEY_WALLET, DEFAULT_WALLET);
    }

    public static void setBonusAmount(Context context, float amount) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putFloat(KEY_BONUS_AMOUNT, amount);
        prefs.commit();
    }

    public static float getBonusAmount(Context context) {
        // Returns 0.0f until setBonusAmount has run.
        return getPreferences(context).getFloat(KEY_BONUS_AMOUNT, DEFAULT_BONUS_AMOUNT);
    }

    public static void setFirstTimeRegisterInApp(Context context, boolean isFirstTime) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putBoolean(KEY_FIRST_TIME_IN_APP, isFirstTime);
        prefs.commit();
    }

    /**
     * Starts true because of DEFAULT_FIRST_TIME_IN_APP. Only an explicit false written by the
     * setter changes the result.
     */
    public static boolean isFirstTimeRegisterInApp(Context context) {
        return getPreferences(context).getBoolean(KEY_FIRST_TIME_IN_APP, DEFAULT_FIRST_TIME_IN_APP);
    }

    public static void setLoggedInWithFacebook(Context context, boolean hasLoggedInWithFacebook) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putBoolean(KEY_LOGGED_WITH_FACEBOOK, hasLoggedInWithFacebook);
        prefs.commit();
    }

    public static boolean isLoggedInWithFacebook(Context context) {
        return getPreferences(context).getBoolean(KEY_LOGGED_WITH_FACEBOOK, DEFAULT_LOGGED_WITH_FACEBOOK);
    }

    public static void setUserName(Context context, String userName) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_USER_NAME, userName);
        prefs.commit();
    }

    /**
     * Returns an empty string, not null, when no name has been saved. The birthday, gender and
     * location getters behave the same way.
     */
    public static String getuserName(Context context) {
        return getPreferences(context).getString(KEY_USER_NAME, DEFAULT_USER_NAME);
    }

    public static void setBirthDay(Context context, String birthDay) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_BIRTHDAY, birthDay);
        prefs.commit();
    }

    public static String getBirthDay(Context context) {
        return getPreferences(context).getString(KEY_BIRTHDAY, DEFAULT_BIRTHDAY);
    }

    public static void setGender(Context context, String gender) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_GENDER, gender);
        prefs.commit();
    }

    public static String getGender(Context context) {
        return getPreferences(context).getString(KEY_GENDER, DEFAULT_GENDER);
    }

    public static void setLocation(Context context, String location) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(KEY_LOCATION, location);
        prefs.commit();
    }

    /**
     * Returns the string setLocation last stored, unparsed, or an empty string if nothing was
     * stored.
     */
    public static String getLocation(Context context) {
        return getPreferences(context).getString(KEY_LOCATION, DEFAULT_LOCATION);
    }
}
