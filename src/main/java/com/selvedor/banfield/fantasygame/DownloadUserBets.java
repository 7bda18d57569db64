/*
 * Fetches the user's bet results in the background and then shows result and bonus dialogs on the
 * UI thread. doInBackground POSTs a form to a server endpoint and passes the response and the
 * context to ParseUserBets. onPostExecute then refreshes the news header and reads the won, draw
 * and lost counts and the bonus amount back from Settings to decide which dialogs to show. It
 * shares state through the MyApplication map under the keys "fragment" and "allLinks".
 */
package com.selvedor.banfield.fantasygame;

import android.content.Context;
import android.os.AsyncTask;

import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.download.parsers.ParseUserBets;
import com.selvedor.banfield.fragments.home_swipe.NewsHomeFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Settings;
import com.veldanor.service.settings.Constants;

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

/**
 * Download user`s bets
 */
public class DownloadUserBets extends AsyncTask<Object, String, String> {

    private Context context;
    private AllLinks allLinks;
    /**
     * Kept as a field so onCancelled can take down a result dialog this task opened.
     */
    public BetResultDialog betResultDialog;

    private BonusAwardDialog bonusAwardDialog;

    public DownloadUserBets(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Object... params) {

        // The result is the raw response text, or "Error" on any failure.
        return getUserBetData();
    }



    @Override
    protected void onCancelled() {
        // Drops the reference to the Context, and removes the result dialog if one was opened.
        this.context = null;
        super.onCancelled();
        if (betResultDialog != null) {
            betResultDialog.removeDialog();
        }

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Refreshes the header only when the fragment stored under "fragment" is the news home
        // fragment.
        if(MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment) {
            ((NewsHomeFragment) MyApplication.getInstance().get("fragment")).refreshHeader();
        }
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        //show bet results if game is enabled and user has unseen bet results
        if (allLinks.getDroidBetGameEnabled().equals("1")) {

            // Empty stored counts mean no parsed results.
            if (!Settings.getUserWonGames(context).equals("") || !Settings.getUserDrawGames(context)
                    .equals("") || !Settings.getUserLostGames(context).equals("")) {
                // The outer check needs at least one stored count to be non-empty, and this check
                // needs at least one count other than "0". For example, won "0", draw "0", lost
                // "2" shows the dialog, while all three "0" shows nothing.
                if (!Settings.getUserWonGames(context).equals("0") || !Settings.getUserLostGames(context).equals("0")
                        || !Settings.getUserDrawGames(context).equals("0")) {
                    betResultDialog = new BetResultDialog(context);
                    betResultDialog.showDialog();

                }

            }
            //show bonus dialog if user won the bonus
            if (Settings.getBonusAmount(context) != 0) {
                // The cast requires the task to have been created with a MainActivity. The bonus
                // is reset to 0 after the dialog is shown, so the same award is shown only once.
                bonusAwardDialog = new BonusAwardDialog((MainActivity) context);
                bonusAwardDialog.showDialog();
                Settings.setBonusAmount(context, 0f);
            }
        }

    }


    private String getUserBetData() {


        try {

            URL url = new URL(Constants.userCommon);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Reads time out after 10 s and connecting times out after 15 s. Either timeout
            // throws, and the method then returns "Error".
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("http.agent", "Unknown");
            conn.setDoOutput(true);
            conn.setDoInput(true);


            // Form fields sent in the POST body: the script key, the "userbets" selector, the app
            // id and the user id.
            List<NameValuePair> params = new ArrayList<>();

            params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            params.add(new BasicNameValuePair("p", "userbets"));
            params.add(new BasicNameValuePair("app_id", com.selvedor.banfield.settings.Constants.APP_ID));
            params.add(new BasicNameValuePair("user_id", com.veldanor.service.settings.Settings.getUserR(context)));

            conn.connect();

            // The fields are URL-encoded as UTF-8 and written to the connection's output stream.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            OutputStream os = conn.getOutputStream();
            entity.writeTo(os);
            os.flush();
            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = conn.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String inputLine;
            // readLine drops line breaks, so a multi-line response is joined into one line.
            while ((inputLine = bufferedReader.readLine()) != null)
                buffer.append(inputLine);

            inputStream.close();
            conn.disconnect();
            String result = buffer.toString();

            // Parsing runs here on the background thread, before onPostExecute reads Settings. The
            // parser gets the buffer, not the result string.
            new ParseUserBets().ParseUserBets(buffer, context);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception, including one thrown while parsing.
        return "Error";
    }
}
