/*
 * Registers a user account in the background. doInBackground unpacks fourteen positional arguments
 * and passes them to register, which POSTs them as a UTF-8 form to Constants.userAccount, along
 * with a script key, action "1" and identifiers read from Settings. The trimmed response body, or
 * "Error" on any exception, reaches delegate.processFinish on the UI thread, so delegate must be
 * set before execute is called.
 */
package com.veldanor.service.main;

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

public class UserRegister extends AsyncTask<Object, String, String> {

    /**
     * Must be non-null by the time the task finishes, because onPostExecute calls it without a
     * check.
     */
    public AsyncResponse delegate = null;
    private String errorHandling;
    private Context context;

    @Override
    protected String doInBackground(Object... objects) {
        // Index 0 must be a Context, and indices 1 to 13 map in order to appID, email, pass,
        // lastname, firstname, mobile, city, address1, address2, province, country, lang and
        // custom1. Fewer arguments or a wrong type throws here, outside register's catch, so no
        // "Error" result is produced.
        return register((Context) objects[0], (String) objects[1], (String) objects[2],
                (String) objects[3], (String) objects[4], (String) objects[5],
                (String) objects[6], (String) objects[7], (String) objects[8],
                (String) objects[9], (String) objects[10], (String) objects[11],
                (String) objects[12], (String) objects[13]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }


    private String register(Context context, String appID, String email, String pass,
                            String lastname, String firstname, String mobile,
                            String city, String address1, String address2,
                            String province, String country, String lang, String custom1) {
        // Kept in the field because the Settings lookups below read it through this.context.
        this.context = context;
        URL url;
        try {
            url = new URL(Constants.userAccount);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // The read timeout is 10 s and the connect timeout 15 s; exceeding either throws and
            // ends in the "Error" result.
            con.setReadTimeout(10000);
            con.setConnectTimeout(15000);
            con.setRequestMethod("POST");
            con.setRequestProperty("http.agent", "Unknown");
            con.setDoOutput(true);
            con.setDoInput(true);

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("key", Constants.userAccountScriptKey));
            params.add(new BasicNameValuePair("action", "1"));
            params.add(new BasicNameValuePair("email", email));
            // A null from getUserD or getDeviceId makes toString throw, which also yields "Error".
            params.add(new BasicNameValuePair("user_d", Settings.getUserD(this.context).toString()));
            params.add(new BasicNameValuePair("device_id", Settings.getDeviceId(this.context).toString()));
            params.add(new BasicNameValuePair("app_id", appID));
            params.add(new BasicNameValuePair("lang", lang));
            params.add(new BasicNameValuePair("pass", pass));
            params.add(new BasicNameValuePair("firstname", firstname));
            params.add(new BasicNameValuePair("lastname", lastname));
            params.add(new BasicNameValuePair("mobile", mobile));
            params.add(new BasicNameValuePair("city", city));
            params.add(new BasicNameValuePair("address1", address1));
            params.add(new BasicNameValuePair("address2", address2));
            params.add(new BasicNameValuePair("province", province));
            params.add(new BasicNameValuePair("country", country));
            params.add(new BasicNameValuePair("custom1", custom1));


            con.connect();

            // Each pair is URL-encoded as UTF-8 into a key=value&key=value body.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,"UTF-8");
            OutputStream os = con.getOutputStream();
            entity.writeTo(os);
            os.flush();

            StringBuffer sb = new StringBuffer();

            // HttpURLConnection throws here for error statuses such as 404 or 500, so the caller
            // gets "Error", not the server's body.
            InputStream in = con.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String responseString = new String();

            int ch;
            // Reads one char at a time, decoded with the platform default charset.
            while ((ch = reader.read()) != -1) {
                responseString = responseString + (char) ch;
            }

            reader.close();
            in.close();
            con.disconnect();

            // Trimming drops surrounding whitespace and newlines, so callers can compare the reply
            // directly.
            errorHandling = responseString.trim();

        } catch (Exception e) {
            e.printStackTrace();
            errorHandling = "Error";
        }

        return errorHandling;

    }
}
