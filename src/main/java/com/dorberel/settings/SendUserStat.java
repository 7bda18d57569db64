/*
 * Uploads the screen statistics stored by Settings off the main thread, and empties the store once
 * a reply has been read. doInBackground runs sendData, which posts a URL-encoded form and collects
 * the reply as text. onPostExecute then logs that text on the main thread. The result is either
 * the reply body or the string "Error" if the request failed.
 */
package com.dorberel.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class SendUserStat extends AsyncTask<Object, String, String> {
	private Context context;
	private String appId; 
	/**
	 * The context is kept for reading and writing preferences during the background run.
	 */
	public SendUserStat(Context context, String appId){
		this.context = context;
		this.appId = appId;
	}
	@Override
	protected String doInBackground(Object... params) {
		String result = "";
		try {
			result = sendData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	private String sendData() throws Exception {
		HttpURLConnection conn;
		String resultStr = "";
		try{
			long time = System.currentTimeMillis();
			conn = (HttpURLConnection) new URL("https://www.adstats.example/esports/service/user_common.php").openConnection();
			// Ten seconds to read and fifteen to connect; when either runs out the request fails
			// into the Error result.
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("http.agent", "Unknown");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			
			//делаем всю работу с параметрами
			ArrayList params = new ArrayList();
			params.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
			params.add(new BasicNameValuePair("app_id", appId));
			params.add(new BasicNameValuePair("p", "screenstat"));
			// val carries the whole stored stat table as one string, which is empty if nothing was
			// collected.
			params.add(new BasicNameValuePair("val", Settings.getUserStat(context)));
		
			conn.connect();
			//обязательно charset
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			OutputStream oos = conn.getOutputStream();
			entity.writeTo(oos);
			oos.flush();
			//и читаем то что пришло в ответ
			StringBuffer sb = new StringBuffer();
			InputStream is = conn.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(new BufferedInputStream(is)));
			String temp = null;
			// readLine drops line breaks, so a multi-line reply comes back joined into one string.
			while ((temp = in.readLine()) != null) {
				sb.append(temp);
			}
			is.close();
			in.close();
			// Cleared only once the server has answered, so a failed upload is sent again later.
			Settings.setUserStat(context, "");
			Log.i("time_connect", String.valueOf(System.currentTimeMillis()/1000));
			resultStr = sb.toString();
		}catch(Exception ex){
			ex.printStackTrace();
			resultStr = "Error";
		}
		return resultStr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Runs on the main thread with the value returned by doInBackground.
		Log.i("data_send", result);
	}

}
