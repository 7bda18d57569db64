/*
 * Reports a push value and, when needed, a token to Constants.userCommon, keeping the last token
 * sent without an "Error" result in Settings. The constructor captures the context, app id, token
 * and push value. On the worker thread, doInBackground always posts "beginpush" first. It then
 * checks Settings.getTokenExists and the stored token to decide whether sendToken posts a "token"
 * request. onPostExecute calls asyncResponsePush.beginPushResponse with an empty string, so
 * callers learn only that the work finished.
 */
package com.veldanor.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;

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

public class SendToken extends AsyncTask<Object, String, String> {

    private Context context;
    private String appId;
    private String fireBaseToken;
    private String pushValue;
    /**
     * Must be assigned before execute, because onPostExecute calls it without a null check.
     */
    public AsyncResponsePush asyncResponsePush = null;

    /**
     * All inputs come through the constructor; any arguments passed to execute are ignored.
     */
    public SendToken(Context context, String appId, String fireBaseToken, String pushValue) {
        this.context = context;
        this.appId = appId;
        this.fireBaseToken = fireBaseToken;
        this.pushValue = pushValue;
    }


    @Override
    protected String doInBackground(Object... params) {

        // The reply from beginPush, including "Error", is discarded, so a failed report does not
        // stop the token step below.
        beginPush(context, appId, pushValue);

        // With a flag of "0" the token is always sent and stored once sent successfully; with "1" it is sent only when
        // push is "7" and it differs from the stored one. Any other flag sends nothing.
        if (Settings.getTokenExists(context).equals("0")) {
            // The token is stored only when sendToken did not return "Error", so a failed send is
            // retried on a later run.
            if (!"Error".equals(sendToken(context, appId, fireBaseToken))) {
                Settings.setStoredToken(context, fireBaseToken);
            }
        } else if (Settings.getTokenExists(context).equals("1")) {
            String storedToken = Settings.getStoredToken(context);

            // Push "0" clears the stored token, which makes a later push "7" run resend the token.
            // For example, with stored "abc", push "0" empties it; a later run with push "7" and
            // token "abc" finds "" differs and sends "abc" again.
            if (pushValue.equals("0")) {
                Settings.setStoredToken(context, "");
            }

            if (pushValue.equals("7") && !storedToken.equals(fireBaseToken)) {
                // Only the literal "Error" counts as a failure; an empty or any other reply is
                // treated as success, and the token is stored.
                if (!"Error".equals(sendToken(context, appId, fireBaseToken))) {
                    Settings.setStoredToken(context, fireBaseToken);
                }
            }
        }

        // onPostExecute forwards this empty string; the outcomes of both requests are recorded
        // only through Settings.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        asyncResponsePush.beginPushResponse(result);
    }

    /**
     * Posts p=token with the app id, the stored device id and the token. It returns the reply
     * lines joined without breaks and trimmed, or "Error".
     */
    private String sendToken(Context context, final String appId, final String token) {

        this.context = context;

        String errorHandling;

        try {
            HttpURLConnection urlConnection;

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
            params.add(new BasicNameValuePair("p", "token"));
            params.add(new BasicNameValuePair("app_id", appId));
            params.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
            params.add(new BasicNameValuePair("token", token));

            urlConnection.connect();

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream os = urlConnection.getOutputStream();
            ent.writeTo(os);
            os.flush();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String inputLine;

            while ((inputLine = reader.readLine()) != null) {
                buffer.append(inputLine);
            }

            inputStream.close();
            urlConnection.disconnect();


            // On success the method returns from inside the try, so errorHandling is reached only
            // after an exception.
            return buffer.toString().trim();

        } catch (Exception e) {
            e.printStackTrace();
            errorHandling = "Error";
        }
        return errorHandling;
    }

    /**
     * Posts p=beginpush with val set to the push value and the stored device id, and returns the
     * joined, trimmed reply or "Error".
     */
    private String beginPush(Context context, final String appId, final String value) {
        String errorHandling;

        try {
            HttpURLConnection urlConnection;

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
            params.add(new BasicNameValuePair("p", "beginpush"));
            params.add(new BasicNameValuePair("app_id", appId));
            params.add(new BasicNameValuePair("val", value));
            params.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));

            urlConnection.connect();

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream os = urlConnection.getOutputStream();
            ent.writeTo(os);
            os.flush();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                buffer.append(inputLine);
            }
            inputStream.close();
            urlConnection.disconnect();

            return buffer.toString().trim();

        } catch (Exception e) {
            e.printStackTrace();
            errorHandling = "Error";
        }
        return errorHandling;
    }

}
