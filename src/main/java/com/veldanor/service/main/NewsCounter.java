/*
 * Sends a "readnews" POST for one app id and news id to Constants.userCommon off the main thread,
 * then delivers the trimmed reply, or "Error" on any exception, to the delegate. Callers run
 * execute(context, appId, newsId). doInBackground unpacks those arguments, newsCounter performs
 * the blocking request, and onPostExecute hands its result to delegate.processFinish on the main
 * thread.
 */
package com.veldanor.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Constants;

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

public class NewsCounter extends AsyncTask<Object, String, String> {

    private Context context;
    private String response="";
    /**
     * Must be set before execute, because onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        // The arguments must be a Context followed by two Strings, in this order; any other shape
        // throws here, outside the request's catch.
        return newsCounter((Context) params[0], (String) params[1], (String) params[2]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    private String newsCounter(Context context, final String appId, final String newsId) {

        this.context = context;
        HttpURLConnection urlConnection;

        try {

            URL url = new URL(Constants.userCommon);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000 /*milliseconds*/);
            urlConnection.setConnectTimeout(15000 /*milliseconds*/);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            params.add(new BasicNameValuePair("p", "readnews"));
            params.add(new BasicNameValuePair("app_id", appId));
            params.add(new BasicNameValuePair("news_id", newsId));

            // Every connection setting above must be applied before connect(), because
            // HttpURLConnection rejects changes afterwards.
            urlConnection.connect();

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream os = urlConnection.getOutputStream();

            ent.writeTo(os);

            os.flush();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String inputLine;
            // readLine drops line breaks, so a reply of "OK\n3" is stored as "OK3".
            while ((inputLine = reader.readLine()) != null) {
                buffer.append(inputLine);
            }

            response = buffer.toString().trim();
            inputStream.close();

            urlConnection.disconnect();

        } catch (Exception e) {
            // Any failure yields the literal "Error", including an error HTTP status that makes
            // getInputStream throw.
            e.printStackTrace();
            response = "Error";
        }
        return response;
    }
    
}
