/*
 * Posts an account request with action "2" and an email to Constants.userAccount, along with the
 * stored user and device ids, the app id and the language. Callers run execute(context, appId,
 * email, lang). getPass performs the blocking POST on the worker thread, and onPostExecute passes
 * its trimmed reply, or "Error" on any exception, to delegate.processFinish.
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

public class PasswordRecovery extends AsyncTask<Object, String, String> {
    private Context context;
    private String errorHandling;
    private String response;

    /**
     * Must be assigned before execute, because onPostExecute invokes it unconditionally.
     */
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        // Expects Context, appId, email and lang in this order; a shorter or mistyped argument
        // list throws before the request starts.
        return getPass((Context) params[0], (String) params[1], (String) params[2], (String) params[3]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    private String getPass(Context context, final String appId, final String email, final String lang) {
        try {
            this.context = context;

            HttpURLConnection urlConnection;

            URL url = new URL(Constants.userAccount);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000 /*milliseconds*/);
            urlConnection.setConnectTimeout(15000 /*milliseconds*/);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("http.agent", "Unknown");

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Constants.userAccountScriptKey));
            params.add(new BasicNameValuePair("action", "2"));
            params.add(new BasicNameValuePair("email", email));
            // user_d and device_id are read from Settings when the request is built, rather than
            // being passed in by the caller.
            params.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
            params.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
            params.add(new BasicNameValuePair("app_id", appId));
            params.add(new BasicNameValuePair("lang", lang));


            urlConnection.connect();

            // Encodes the pairs as UTF-8 form text joined with & in list order; for example, email
            // "a b@x" becomes email=a+b%40x.
            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream os = urlConnection.getOutputStream();
            ent.writeTo(os);
            os.flush();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            int inputLine;
            String recoveryMessage = "";
            // Reading one char at a time keeps line breaks, unlike the readLine loops used
            // elsewhere; trim later strips only the outer whitespace.
            while ((inputLine = reader.read()) != -1) {
            recoveryMessage += ((char) inputLine);
            }

            inputStream.close();

            urlConnection.disconnect();

            errorHandling = recoveryMessage.trim();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an error HTTP status that surfaces from getInputStream,
            // turns the result into the literal "Error".
            errorHandling = "Error";
        }
        return errorHandling;
    }
}
