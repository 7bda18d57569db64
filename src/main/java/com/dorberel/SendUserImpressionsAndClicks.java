/*
 * Uploads the stored impression and click log in the background. execute runs sendData off the
 * main thread. sendData posts the log from Settings, with the app id, as a form to a stats
 * endpoint and returns the response text. On success the stored log is cleared, and onPostExecute
 * logs the returned string on the main thread.
 */
package com.dorberel;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dorberel.settings.Settings;

import cz.msebera.android.httpclient.NameValuePair;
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
import java.util.List;

public class SendUserImpressionsAndClicks extends AsyncTask<Object, String, String> {
    private String appId;
    private Context context;

    public SendUserImpressionsAndClicks(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Execution arguments are ignored; everything comes from the constructor and Settings.
     * sendData already turns failures into "Error", so the result is normally the response body or
     * that string.
     */
    @Override
    protected String doInBackground(Object... strings) {
        String result = "";
        try {
            result = sendData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.i("data_send", result);
    }

    private String sendData() throws Exception {
        try {
            Long timeConnect = System.currentTimeMillis();
            String url_value = "https://www.adstats-service.example/esports/service/user_common.php";

            URL url = new URL(url_value);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The read timeout is 10 s and the connect timeout 15 s; exceeding either throws and
            // ends in the "Error" result.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("http.agent", "Unknown");
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // The form fields are the service key, the app id, a fixed "p" value and the current
            // log as "val". The entity URL-encodes them in UTF-8 for the POST body.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("key", "YOUR_SERVICE_KEY"));
            params.add(new BasicNameValuePair("app_id", appId));
            params.add(new BasicNameValuePair("p", "adstat"));
            params.add(new BasicNameValuePair("val", Settings.getImpressions(context)));

            conn.connect();
            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream stream = conn.getOutputStream();
            ent.writeTo(stream);
            stream.flush();

            StringBuffer sb = new StringBuffer();
            // getInputStream throws for HTTP error statuses, so a 4xx or 5xx reply also returns
            // "Error" and leaves the log in place.
            InputStream instream = conn.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(instream)));
            String data;
            // readLine drops line breaks, so a multi-line reply comes back joined: lines "ok" and
            // "2" become "ok2".
            while ((data = reader.readLine()) != null) {
                sb.append(data);
            }

            instream.close();
            reader.close();
            // The server has answered, so the sent log is cleared; a failed request keeps it for
            // the next upload.
            Settings.setImpressions(context, "");

            // Logs the finish time in whole seconds since the epoch.
            Long timeConnected = (System.currentTimeMillis()) / 1000;
            Log.i("time_connect", String.valueOf(timeConnected));

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }
}
