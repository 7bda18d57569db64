/*
 * Shows an age check dialog before a bet and, once the check passes, registers the user's nickname
 * with the server and opens the matching bet dialog. showDialog builds the layout from the server
 * terms in MyApplication and from the AllLinks flags. The confirm button checks the birth date
 * when the date picker is enabled, then checks the network and calls sendNickName. That task posts
 * the "usernick" request off the UI thread and, on success, picks GameBetDialog or PlaceBetDialog
 * from the real bet and popup flags. The shared "gameShowed" flag in MyApplication is set while
 * the dialog is up and is cleared by the back key or removeDialog.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;

public class Verification18Dialog {
    /**
     * Created in showDialog, so removeDialog called before showDialog does nothing.
     */
    Dialog dialog = null;
    private MainActivity context;
    /**
     * The game, the terms, the bet and the league values are not used here; they are passed
     * unchanged to the bet dialog that opens afterwards.
     */
    private Games game;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private AllLinks allLinks;
    private int bet;
    private ProgressBar progressBar;
    private DatePicker datePicker;
    private RelativeLayout notification;
    private ImageView exit;
    private String leagueName;
    private String leagueId;
    /**
     * Read once when the object is built, while the title and button texts below look the map up
     * again. If this map is null, the under-18 message is skipped.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms");

    public Verification18Dialog(MainActivity context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int bet, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.bet = bet;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        // Must be present in MyApplication, since showDialog and the confirm handler call its
        // getters without a null check.
        allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
    }

    @SuppressWarnings("unused")
    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Back dismisses the dialog and clears gameShowed. Returning true for every key
                // also swallows all other keys while the dialog is open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.verification_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressBar = dialog.findViewById(R.id.animation);
        // Stays hidden until sendNickName starts its request.
        progressBar.setVisibility(View.GONE);
        notification = dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        exit = dialog.findViewById(R.id.ivArrowStop);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });

        datePicker = dialog.findViewById(R.id.date_picker);
        // Only when the flag is "1" is the picker made visible here; the same flag decides below
        // whether the birth date is checked.
        if (allLinks.getBetGameBirthScroll().equals("1")) datePicker.setVisibility(View.VISIBLE);

        TextView verification = dialog.findViewById(R.id.verification);
        TextView verification_txt = dialog.findViewById(R.id.verification_txt);

        TextView user_name = dialog.findViewById(R.id.user_name);
        user_name.setText(Settings.getName(context));

        // Each text comes from the server terms when present, with a built-in English fallback.
        if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betVerificationTitle") == null) verification.setText("VERIFICATION");
        else verification.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betVerificationTitle").getTerm());

        if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betVerificationText") == null) verification_txt.setText("Are you over 18?".toUpperCase());
        else verification_txt.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betVerificationText").getTerm().toUpperCase());

        Button confirm_button = dialog.findViewById(R.id.confirm_button);
        confirm_button.setTypeface((Typeface)MyApplication.getInstance().get("bariol"));
        // The button is drawn at 30 percent opacity, yet its click listener is attached and
        // responds as usual.
        confirm_button.setAlpha(0.3f);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betConfirm") == null)
            confirm_button.setText("CONFIRM");
        else
            confirm_button.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betConfirm").getTerm());
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allLinks.getBetGameBirthScroll().equals("1")) {
                    // DatePicker months are 0-based like Calendar's, so the three values map
                    // straight to a GregorianCalendar at midnight of the chosen day.
                    Calendar userAge = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    Calendar calendar = new GregorianCalendar();
                    // The cutoff is now minus 18 years and keeps the current time of day. Someone
                    // whose 18th birthday is today sits at midnight, before the cutoff, and
                    // passes; a birth date one day later fails.
                    calendar.add(Calendar.YEAR, -18);
                    if (userAge.before(calendar)) {
                        try {
                            if (Util.isNetworkConnected(context))
                                sendNickName(Settings.getName(context));
                            else
                                new NoInternetConnectionDialog(context).showDialog();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // If the terms map is missing, the refusal is silent and nothing is shown.
                        if (appTerms != null)
                            showNotification(appTerms.get("over_18_msg") != null? appTerms.get("over_18_msg").getTerm() : "You must be over 18 to continue!");
                    }
                } else {
                    // Without the date check enabled, confirm goes straight to the network check
                    // and the request.
                    try {
                        if (Util.isNetworkConnected(context))
                            sendNickName(Settings.getName(context));
                        else
                            new NoInternetConnectionDialog(context).showDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog takes a fixed share of the screen width; for example, a factor of 0.9 on a
        // 1080-pixel-wide screen would give 972 pixels.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * com.selvedor.banfield.settings.Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        // The layout params are applied after show(), and gameShowed is then set to true in
        // MyApplication.
        dialog.getWindow().setAttributes(lp);
        MyApplication.getInstance().set("gameShowed", true);
    }

    /**
     * Sends the nickname, and only on an exact "OK" reply saves it, closes this dialog and opens a
     * bet dialog; a failed request hides the progress bar and shows a message, and any other
     * reply leaves the progress bar visible.
     */
    private void sendNickName(final String nickName) throws Exception {
        // The anonymous AsyncTask keeps a reference to this dialog and its views until it
        // finishes. THREAD_POOL_EXECUTOR runs it in parallel, so it does not queue behind other
        // tasks on the default serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the request, so the spinner stays visible for the
                // whole call.
                progressBar.setVisibility(View.VISIBLE);
            }

            // Posts the key, action "usernick", the app id, the stored user id and the nickname as
            // a UTF-8 form, with a 15-second connect timeout and a 10-second read timeout.
            protected String doInBackground(Void... arg0) {
                try {
                    URL url = new URL(Constants.userCommon);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("http.agent", "Unknown");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);

                    List<NameValuePair> params = new ArrayList<>();
                    params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
                    params.add(new BasicNameValuePair("p", "usernick"));
                    params.add(new BasicNameValuePair("app_id", com.selvedor.banfield.settings.Constants.APP_ID));
                    params.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
                    params.add(new BasicNameValuePair("nick", nickName));
                    conn.connect();

                    final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

                    OutputStream os = conn.getOutputStream();
                    entity.writeTo(os);
                    os.flush();

                    StringBuffer bs = new StringBuffer();
                    InputStream myStream = conn.getInputStream();
                    BufferedReader r = new BufferedReader(new InputStreamReader(myStream));
                    String line;
                    // Lines are joined without separators, so the reply counts as a success only
                    // if it is exactly "OK", optionally followed by a single newline.
                    while ((line = r.readLine()) != null) {
                        bs.append(line);
                    }

                    myStream.close();
                    conn.disconnect();

                    return bs.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty string stands for any failure here, and onPostExecute reports it as
                    // a network problem; an empty server reply is treated the same way.
                    return "";
                }
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result.equals("")) {
                    progressBar.setVisibility(View.GONE);
                    showNotification(appTerms.get("networkProblem") != null ? appTerms.get("networkProblem").getTerm() : "This app requires internet connection.");
                } else if (result.equals("OK")) {
                    Settings.setNickName(context, nickName);
                    progressBar.setVisibility(View.GONE);
                    dialog.dismiss();
		            // After a successful save, droidRealBet "1" allows a choice based on the start
		            // date, "0" always opens PlaceBetDialog, and any other value opens no further
		            // dialog.
		            if (allLinks.getDroidRealBet().equals("1")) {
			            // The start date is parsed as yyyy-MM-dd at midnight in the device's
			            // default time zone, so it counts as passed from the first moment of that
			            // day.
			            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			            Date now = new java.util.Date(), realBetFromDate = new java.util.Date();
			            java.util.Calendar.getInstance();
			            try {
				            // If parsing fails realBetFromDate stays at the current time, so
				            // now.after(realBetFromDate) is normally false.
				            realBetFromDate = df.parse(allLinks.getActiveRealBetFromDate());
			            } catch (Exception ignored) {}
			            // An empty date or a start date already passed enables the bet dialog
			            // choice; before that date the plain bet dialog opens.
			            if (allLinks.getActiveRealBetFromDate().equals("") || now.after(realBetFromDate)) {
				            // A popup flag of "1" picks GameBetDialog and "0" picks
				            // PlaceBetDialog. Any other value is read as a number of bets: with
				            // "3" and 5 stored user bets, 3 < 5 opens GameBetDialog, while with 3
				            // stored bets PlaceBetDialog opens.
				            if (allLinks.getDroidBetPopup().equals("1")) new GameBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
				            else if (allLinks.getDroidBetPopup().equals("0")) new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
				            else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context)))
					            new GameBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
				            else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context)))
					            new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
			            } else new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
		            } else if (allLinks.getDroidRealBet().equals("0")) new PlaceBetDialog(context, game, teamTerms, bet, leagueName, leagueId).showDialog();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Used by the exit arrow; unlike the success path in sendNickName, it also clears gameShowed.
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }

    /**
     * Shows message in the dialog's banner and hides the banner after 2.5 seconds. notification is
     * set only in showDialog, so this must not run before showDialog.
     */
    private void showNotification(String message){
        notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notification.setVisibility(View.GONE);
            }
        }, 2500);
    }
}
