/*
 * Submits a message with an email, a name, the app id and the stored language to the
 * Constants.contactUs endpoint on a background thread. Callers run execute(context, appId, email,
 * name, message). sendData builds and posts the form, then reads and trims the full reply.
 * onPostExecute forwards that text, or "Error" if anything threw, to delegate.processFinish.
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

public class SendData extends AsyncTask<Object, String, String> {

    private Context context;
    /**
     * Set this before execute, because onPostExecute calls processFinish on it with no null check.
     */
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        // Five arguments are required: a Context first, then four Strings in the order appId,
        // email, name, message.
        return sendData((Context) params[0], (String) params[1], (String) params[2], (String) params[3], (String) params[4]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    private String sendData(Context context, final String appId, final String email, final String name, final String message) {

        this.context = context;

        String errorHandling;
        String sendDataMessage;

        try {

            HttpURLConnection urlConnection;

            URL url = new URL(Constants.contactUs);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000 /*milliseconds*/);
            urlConnection.setConnectTimeout(15000 /*milliseconds*/);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("http.agent", "Unknown");

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Constants.contactUsScriptKey));
            params.add(new BasicNameValuePair("email", email));
            params.add(new BasicNameValuePair("name", name));
            params.add(new BasicNameValuePair("message", message));
            params.add(new BasicNameValuePair("app_id", appId));
            // The language comes from Settings rather than from the caller, so changing it means
            // changing the stored setting.
            params.add(new BasicNameValuePair("lang", Settings.getLanguage(context)));


            // The timeouts, the method and the input/output flags must all be set before
            // connect(), which fixes them.
            urlConnection.connect();

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream os = urlConnection.getOutputStream();
            ent.writeTo(os);
            os.flush();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            int inputLine;
            sendDataMessage = "";
            // Reads to the end of the stream one character at a time, so line breaks survive until
            // trim strips only the ends; for example, "\nsent\n" becomes "sent".
            while ((inputLine = reader.read()) != -1) {
                sendDataMessage += ((char) inputLine);
            }

            inputStream.close();

            urlConnection.disconnect();

            errorHandling = sendDataMessage.trim();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from building the URL through reading the reply, replaces the result
            // with "Error".
            errorHandling = "Error";
        }
        return errorHandling;
    }
}
