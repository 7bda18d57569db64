/*
 * Static access to one private preferences file that stores two text tables: impression or click
 * rows, and user screen statistics. Each setter replaces the whole value under its key with
 * commit, which writes synchronously and blocks the caller. Each getter returns an empty string
 * when nothing has been stored.
 */
package com.dorberel.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
	private static final String XML_FILE = "prefs.xml";
	/**
	 * Empty defaults make the getters return "" rather than null, so callers can use contains or
	 * split on the result directly.
	 */
	private static final String DEFAULT_NUMBER_IMPRESSIONS = "";
	private static final String DEFAULT_NUMBER_STAT = "";
	private static final String KEY_NUMBER_OF_IMPLRESSIONS = "number_of_impressions";
	private static final String KEY_NUMBER_OF_STAT = "number_of_user_stats";

	private static SharedPreferences getPreferences(Context context){
		return context.getSharedPreferences(XML_FILE, Context.MODE_PRIVATE);
	}

	public static void setImpressions(Context context, String impressions){
		SharedPreferences settings = getPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(KEY_NUMBER_OF_IMPLRESSIONS,impressions);
		editor.commit();
	}

	public static String getImpressions(Context context){
		SharedPreferences settings = getPreferences(context);
		return settings.getString(KEY_NUMBER_OF_IMPLRESSIONS, DEFAULT_NUMBER_IMPRESSIONS);
	}
	
	public static void setUserStat(Context context, String userStats){
		SharedPreferences settings = getPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(KEY_NUMBER_OF_STAT,userStats);
		editor.commit();
	}

	public static String getUserStat(Context context){
		SharedPreferences settings = getPreferences(context);
		return settings.getString(KEY_NUMBER_OF_STAT, DEFAULT_NUMBER_STAT);
	}

}
