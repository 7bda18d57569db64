/*
 * Posts one bet to the shared user endpoint in the background and hands the server's reply to a
 * callback on the UI thread. The constructor fixes the match and bet fields, doInBackground runs
 * the request, and onPostExecute passes either the reply body or the string "Error" to delegate,
 * which must be assigned before execute is called.
 */
package com.selvedor.banfield.fantasygame;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SendBetData extends AsyncTask<Object, String, String> {
    private Context context;
    private String matchId;
    private String betValue;
    private String betOdd;
    private String betAmount;

    /**
     * Receives the result in onPostExecute; if it is left null, that call throws on the UI thread.
     */
    public AsyncResponse delegate = null;

    public SendBetData(final Context context, String matchId, String betValue,
                              String betOdd, String betAmount) {
        this.context = context;
        this.matchId = matchId;
        this.betValue = betValue;
        this.betOdd = betOdd;
        this.betAmount = betAmount;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String doInBackground(Object... params) {
        return sendData();
    }

    /**
     * Builds a URL-encoded form with the script key, action "placebet", the app id, the stored
     * user id from Settings.getUserR and the four bet fields, writes it as the POST body and reads
     * the reply back.
     */
    private String sendData() {
        try {
            URL url = new URL(Constants.userCommon);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Waits at most 15 seconds to connect and 10 seconds for each read; past that the call
            // throws and the method returns "Error".
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("http.agent", "Unknown");
            conn.setDoOutput(true);
            conn.setDoInput(true);

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            params.add(new BasicNameValuePair("p", "placebet"));
            params.add(new BasicNameValuePair("app_id", com.selvedor.banfield.settings.Constants.APP_ID));
            params.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
            params.add(new BasicNameValuePair("match_id", matchId));
            params.add(new BasicNameValuePair("bet_value", betValue));
            params.add(new BasicNameValuePair("bet_odd", betOdd));
            params.add(new BasicNameValuePair("bet_amount", betAmount));

            conn.connect();
            final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream os = conn.getOutputStream();
            entity.writeTo(os);
            os.flush();

            StringBuffer bs = new StringBuffer();
            InputStream myStream = conn.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(myStream));
            String line;
            // readLine strips line breaks, so a two-line reply of "OK" and "42" comes back as
            // "OK42".
            while ((line = r.readLine()) != null) {
                bs.append(line);
            }

            myStream.close();
            conn.disconnect();

            return bs.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            return "Error";
        }
    }

    @Override
    protected void onPostExecute(String result){
        delegate.processFinish(result);
    }
}
