/*
 * Posts an email and password with action "1" to Constants.userLogin, along with the stored user
 * and device ids, the app id and the language, and returns the trimmed reply. When the reply,
 * split by Utils.explode, starts with "OK", its fields are saved into Settings and the user is
 * marked logged in. Callers run execute(context, appId, email, pass, lang). onPostExecute forwards
 * the result, or "Error" on any exception, to delegate.processFinish.
 */
package com.veldanor.service.main;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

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

public class UserLogin extends AsyncTask<Object, String, String> {

    Context context;
    String errorHandling;
    /**
     * Must be set before execute, because onPostExecute calls it without a null check.
     */
    public AsyncResponse delegate = null;

    @Override
    protected String doInBackground(Object... params) {
        // The arguments are a Context followed by appId, email, pass and lang as Strings, in this
        // order.
        return login((Context)params[0], (String) params[1], (String) params[2], (String) params[3], (String) params[4]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    public UserLogin() {

    }

    public String login(Context context, final String appId, final String email, final String pass, final String lang) {
        this.context = context;
        try {

            HttpURLConnection urlConnection;

            URL url = new URL(Constants.userLogin);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000 /*milliseconds*/);
            urlConnection.setConnectTimeout(15000 /*milliseconds*/);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("http.agent", "Unknown");

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Constants.userLoginScriptKey));
            params.add(new BasicNameValuePair("user_d", Settings.getUserD(this.context)));
            params.add(new BasicNameValuePair("device_id", Settings.getDeviceId(this.context)));
            params.add(new BasicNameValuePair("action", "1"));
            params.add(new BasicNameValuePair("app_id", appId));
            params.add(new BasicNameValuePair("lang", lang));
            params.add(new BasicNameValuePair("email", email));
            params.add(new BasicNameValuePair("pass", pass));


            urlConnection.connect();

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream os = urlConnection.getOutputStream();
            ent.writeTo(os);
            os.flush();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            int inputLine;
            String dataString = "";
            // Reads one character at a time until the end of the stream, keeping any line breaks
            // in dataString.
            while ((inputLine = reader.read()) != -1) {
                dataString += ((char) inputLine);
            }
            reader.close();
            inputStream.close();
            urlConnection.disconnect();

            errorHandling = dataString;

            // explode receives the untrimmed reply, so trailing whitespace or a newline reaches
            // it.
            String[] dataArray = Utils.explode(errorHandling);

            // Whatever explode yields, the returned value is the trimmed reply text; this branch
            // only decides whether Settings is updated.
            if (dataArray ==null) {
                errorHandling = dataString.trim();
            } else {
                errorHandling = dataString.trim();
                // An "OK" reply needs at least three fields (status, user_r, name); a fourth
                // field, the nickname, is optional. With fewer, the index throws and the result
                // becomes "Error".
                if (dataArray[0].equals("OK")) {

                    // For example, fields ["OK", "42", "Ann"] give setUserR "42" and setName "Ann"
                    // and leave the nickname untouched. With only two fields, the throw at index 2
                    // comes before any setter runs, so nothing is saved.
                    if (dataArray.length>3) {
                        Settings.setNickName(this.context, dataArray[3]);
                    }

                    Settings.setName(this.context, dataArray[2]);
                    Settings.setUserR(this.context, dataArray[1]);
                    Settings.setLoggedIn(this.context, true);
                    // The email saved is the one the caller passed in, not a value taken from the
                    // reply.
                    Settings.setUserEmail(this.context, email);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorHandling = "Error";
        }
        return errorHandling;
    }
}
