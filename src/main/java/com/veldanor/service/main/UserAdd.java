/*
 * Posts device and user details to Constants.addUserPhp over HTTPS. These are the stored ids, the
 * advertising id, the manufacturer and model, the OS release, the app version, the language and a
 * stored time value. Callers run execute(context, appId, langId), or call AddUserPHP directly from
 * a non-main thread. The reply goes to XmlAddUser.parseXmlFile, and whatever that returns, or
 * "Error" on any exception, reaches delegate.processFinish. Along the way, Settings is updated: a
 * newly obtained advertising id is stored and the stored time is reset to "0".
 */
package com.veldanor.service.main;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.XmlAddUser;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class UserAdd extends AsyncTask<Object, String, String> {

    private Context context;
    private String errorHandling;
    private String appId;
    private String lang;
    public AsyncResponse delegate = null;
    /**
     * Reset to null on every call and replaced with "" when no id could be read.
     */
    String advertisingId = "";

    @Override
    protected String doInBackground(Object... params) {
        return AddUserPHP((Context)params[0], (String) params[1], (String) params[2]);
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
    }

    public UserAdd() {

    }

    public String AddUserPHP(Context context, final String appId, final String langId) {

        this.context = context;
        try {

            HttpsURLConnection urlConnection;

            URL url = new URL(Constants.addUserPhp);
            // The cast requires an https URL; any other scheme throws ClassCastException, which
            // the outer catch turns into "Error".
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000 /*milliseconds*/);
            urlConnection.setConnectTimeout(11000 /*milliseconds*/);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            List<BasicNameValuePair> params = new ArrayList<>();

            String versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;

            params.add(new BasicNameValuePair("key", Constants.scriptKey));
            TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

            AdvertisingIdClient.Info adInfo = null;
            try {
                // Blocks on Google Play services, so it must not run on the main thread; after any
                // of the caught failures, adInfo stays null.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            advertisingId = null;
            try {
                // If adInfo is null this throws a NullPointerException, caught below, so Settings
                // keeps its previous advertising id.
                advertisingId = adInfo.getId();
                Settings.setAdvertisingId(this.context, advertisingId);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // Guarantees a non-null message for Log.i below.
            if (advertisingId == null) {
                advertisingId = "";
            }

            Log.i("advert", advertisingId);

            // Sends the id from Settings rather than the local variable, so after a failed lookup
            // the previously stored id is sent.
            params.add(new BasicNameValuePair("udid", Settings.getAdvertisingId(this.context)));

            String userD = Settings.getUserD(this.context);
            String deviceId = Settings.getDeviceId(this.context);
            String device = (Build.MANUFACTURER + Build.MODEL);
            String os = Build.VERSION.RELEASE;

            if (deviceId.equals("0")) {
                params.add(new BasicNameValuePair("device_id", "0"));
            } else {
                params.add(new BasicNameValuePair("device_id", Settings.getDeviceId(this.context)));
            }

            params.add(new BasicNameValuePair("dtype", "2"));
            params.add(new BasicNameValuePair("app_id", appId));

            if (userD.equals("0")) {
                params.add(new BasicNameValuePair("user_d", "0"));
            } else {
                params.add(new BasicNameValuePair("user_d", Settings.getUserD(this.context)));
            }

            params.add(new BasicNameValuePair("user_r", Settings.getUserR(this.context)));
            params.add(new BasicNameValuePair("device", device));
            params.add(new BasicNameValuePair("os", os));
            params.add(new BasicNameValuePair("sec", Settings.getTime(this.context)));

            // The stored time is reset right after it is read and before the request is sent, so
            // it is cleared even if the request later fails.
            Settings.setTime(this.context, "0");

            params.add(new BasicNameValuePair("ver", versionName));
            params.add(new BasicNameValuePair("lang_id", langId));

            urlConnection.connect();

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream outputStream = urlConnection.getOutputStream();
            ent.writeTo(outputStream);
            outputStream.flush();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String inputLine;
            // readLine joins the reply without line breaks before it reaches the XML parser.
            while ((inputLine = reader.readLine()) != null) {
                buffer.append(inputLine);
            }

            inputStream.close();
            urlConnection.disconnect();

            errorHandling = buffer.toString().trim();

            XmlAddUser xml = new XmlAddUser(this.context);

            // The task's result is whatever parseXmlFile returns for the raw buffer, not the
            // trimmed text assigned above.
            errorHandling = xml.parseXmlFile(buffer);

        } catch (Exception e) {
            e.printStackTrace();
            errorHandling = "Error";
        }
        return errorHandling;
    }
}
