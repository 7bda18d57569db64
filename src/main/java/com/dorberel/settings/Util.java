/*
 * Keeps per-hour tallies of banner hits and screen views as newline-separated text tables in
 * Settings, plus a connectivity check and a line splitter. Each collect method reads its table.
 * With no line break present it starts a new one-row table; otherwise it rebuilds the rows in a
 * LinkedHashMap, adds or increments the row for the current hour and writes every row back. Hours
 * use the format yyyyMMddHH in the default time zone, so a new row starts when the hour changes.
 */
package com.dorberel.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorberel.pojo.Banner;
import com.dorberel.pojo.HitRow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Util {
	public static boolean reloadCommerical=false;
	public static int stopPosition;
	public static ArrayList<HitRow>hitRows;
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// True only when an active network exists and is both available and connected; with no
		// active network it is false.
		return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
	}
	
	public static String[] explode(String text){
		// Returns the lines only when there are at least two. Null, empty text or a single line
		// all give null.
		if (text != null && (text == null || text.length() != 0)) {
			String[] values = text.split("\n");
			if (values != null && values.length > 1) {
				return values;
			}
		}
		return null;
	}
	/**Сохраняем показ или клик в таблице хранения показов*/
	public static void collectImpressionsOrClicks(Context context,Banner banner,String hitType){
		String valuesImplessionsOrClicks = Settings.getImpressions(context);
		String[] impressions = null;

		// createTable always ends its row with a line break, so after the first save this test is
		// true. An empty stored value, or one without any break, is replaced by a new single row.
		if(valuesImplessionsOrClicks.contains("\n")){
			impressions = valuesImplessionsOrClicks.trim().split("\n");
		}

		if(impressions==null){
			createTable(context,banner,hitType);
		} else {
			addnewData(context, banner, impressions,hitType);
		}
	}

	/**Добавляем данные к уже существующей таблице показов*/
	private static void addnewData(Context context, Banner banner, String[] data,String hitType) {
		LinkedHashMap<String,String> mapNewData = new LinkedHashMap<String,String>();
		boolean isCreate = false;
		String currentHour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
		for(int i = 0; i< data.length;i++){
			// Rows have the form campaign|banner|position|hitType|hour|count. They are keyed by
			// position, hit type and hour, and a later duplicate key overwrites the earlier row.
			String[] arr = data[i].trim().split("\\|");
			// A row with fewer than five |-separated fields throws ArrayIndexOutOfBoundsException
			// here.
			mapNewData.put(arr[2] + "-" + arr[3] + "-" + arr[4], data[i]);
		}

		// Only one pass runs. It either increments the row for this position, hit type and hour,
		// or, when no such row exists, appends one with count 1. For example, with position 7, hit
		// type click and current hour H, the key is 7-click-H; 3|9|7|click|H|2 becomes
		// 3|9|7|click|H|3, otherwise 3|9|7|click|H|1 is added.
		for(int i = 0; i< mapNewData.size();i++){
			if(mapNewData.containsKey(banner.getAppPositionId() + "-" + hitType + "-" + currentHour)){
				// The stored count must be an integer, or incrementing it throws
				// NumberFormatException.
				String[] temp =mapNewData.get(banner.getAppPositionId() + "-" + hitType + "-" + currentHour).trim().split("\\|");
				if(currentHour.equals(temp[4])){
					// For example, "c|b|p|4|h|3" becomes "c|b|p|4|h|4".
					temp[5] = String.valueOf(Integer.parseInt(temp[5]) + 1);
					String up_value = temp[0] + "|" + temp[1] + "|" + temp[2] + "|" +hitType + "|" + temp[4] + "|" + temp[5];
					mapNewData.put(banner.getAppPositionId() + "-" + hitType + "-" + currentHour, up_value);
					break;
				} else if(!currentHour.equals(temp[4])){
					temp[0] = banner.getCampaignId();
					temp[1] = banner.getBannerId();
					temp[2] = banner.getAppPositionId();
					temp[3] = hitType;
					temp[4] = currentHour;
					temp[5] = String.valueOf(1);
					String up_value = temp[0] + "|" + temp[1] + "|" + temp[2] + "|" + temp[3] + "|" + temp[4] + "|" + temp[5];
					mapNewData.put(temp[2] + "-" + hitType + "-" + currentHour, up_value);
					break;
				}
			} 
			if(!isCreate){
				String up_value = banner.getCampaignId() + "|" + banner.getBannerId() + "|" + banner.getAppPositionId() + "|"+hitType + "|" + currentHour + "|" + 1;
				mapNewData.put(banner.getAppPositionId() + "-" + hitType + "-" + currentHour, up_value);
				break;
			}
		}

		// Rows are written back in the map's insertion order, each followed by a line break.
		// Existing rows keep their places and a new row goes last.
		Set<Map.Entry<String, String>> set = mapNewData.entrySet();
		Iterator<Map.Entry<String, String>> iterator = set.iterator();
		String temp = "";
		Map.Entry me;
		while(iterator.hasNext()) {
			me = iterator.next();
			temp += me.getValue() + "\n";
		}
		Settings.setImpressions(context, temp);
	}

	/**Создаем таблицу показов пользователю */
	private static void createTable(Context context,Banner banner,String hitType){
		// Overwrites the whole stored table with one row that counts a single hit.
		String currentDate = new SimpleDateFormat("yyyyMMddHH").format(new Date());
		String value = banner.getCampaignId() + "|" + banner.getBannerId() + "|" + banner.getAppPositionId() + "|" + hitType + "|" + currentDate + "|" + 1 +"\n";
		Settings.setImpressions(context, value);
	}
	
	/**Собираем статистику пользователей по экранам и времени просмотра*/
	public static void collectUserStats(Context context,String campaignId, String bannerId, String appPositionId){
		String valuesUserStats = Settings.getUserStat(context);
		String[] userStats = null;
		
		// Uses the same single-row fallback as for impressions, for rows of the form
		// campaign|banner|position|hour|count.
		if(valuesUserStats.contains("\n")){
			userStats = valuesUserStats.trim().split("\n");
		}
		
		if (userStats==null) {
			createTableStat(context,campaignId,bannerId,appPositionId);
		}else{
			addnewDataStat(context, campaignId, bannerId, appPositionId, userStats);
		}
	}
	
	private static void addnewDataStat(Context context,String campaignId, String bannerId, String appPositionId,String[] data){
		LinkedHashMap<String,String> mapNewData = new LinkedHashMap<String,String>();
		boolean isCreate = false;
		String currentHour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
		
		for(int i = 0; i< data.length;i++){
			String[] arr = data[i].trim().split("\\|");
			// Keyed by position and hour only, so views of one position in one hour share a row
			// whatever the campaign or banner.
			mapNewData.put(arr[2] + "-" + arr[3], data[i]);
		}

		for(int i = 0; i< mapNewData.size();i++){
			if(mapNewData.containsKey(appPositionId + "-" + currentHour)){
				String[] temp =mapNewData.get(appPositionId + "-" + currentHour).trim().split("\\|");
				if(currentHour.equals(temp[3])){
					// For example, 3|9|7|H|4 becomes 3|9|7|H|5.
					temp[4] = String.valueOf(Integer.parseInt(temp[4]) + 1);
					String up_value = temp[0] + "|" + temp[1] + "|" + temp[2] + "|" + temp[3] + "|" + temp[4];
					mapNewData.put(appPositionId + "-" + currentHour, up_value);
					break;
				} else if(!currentHour.equals(temp[3])){
					temp[0] = campaignId;
					temp[1] = bannerId;
					temp[2] = appPositionId;
					temp[3] = currentHour;
					temp[4] = String.valueOf(1);
					String up_value = temp[0] + "|" + temp[1] + "|" + temp[2] + "|" + temp[3] + "|" + temp[4];
					mapNewData.put(temp[2] + "-" + currentHour, up_value);
					break;
				}
			} 
			if(!isCreate){
				// There is no row yet for this position and hour, so one with count 1 is added at
				// the end.
				String up_value = campaignId + "|" + bannerId + "|" + appPositionId + "|" + currentHour + "|" + 1;
				mapNewData.put(appPositionId + "-" + currentHour, up_value);
				break;
			}
		}
		
		Set<Map.Entry<String, String>> set = mapNewData.entrySet();
		Iterator<Map.Entry<String, String>> iterator = set.iterator();
		String temp = "";
		Map.Entry me;
		while(iterator.hasNext()) {
			me = iterator.next();
			temp += me.getValue() + "\n";
		}
		// The rebuilt table replaces the stored one; SendUserStat later uploads it and empties it.
		Settings.setUserStat(context, temp);
		
	}
	
	/**Создаем таблицу статистики пользователю*/
	private static void createTableStat(Context context,String campaignId, String bannerId, String appPositionId){
		String currentHour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
		// Replaces any stored stats with this single row.
		String value = campaignId + "|" + bannerId + "|" + appPositionId + "|" + currentHour + "|" + 1 + "\n";
		Settings.setUserStat(context, value);
	}
}
