/*
 * Shows the email and password sign-in screen, or sends the user straight to SplashScreenActivity
 * when Util.chekingData() returns true, a check made in both onCreate and onStart. The login
 * button validates the input and then runs a UserLogin task, whose result comes back through
 * processFinish: "OK" opens MainActivity, and anything else appears as an error banner. Labels,
 * hints, messages and the font are read from the MyApplication key-value store under "appTerms"
 * and "bariol". The lifecycle methods share currentTime with each other, and the "redownloadData"
 * and "guestContext" entries with other screens, to time the visit, send stats when the app goes
 * to the background and reload data on resume.
 */
package com.selvedor.banfield.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvedor.banfield.R;
import com.selvedor.banfield.download.Redownload;
import com.selvedor.banfield.pushnotifications.NotificationUtils;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.main.AsyncResponse;
import com.veldanor.service.main.UserLogin;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

/* JAVA CLASS INFORMATION:
* This class is activity where you specify email and password for login
* */

public class LoginActivity extends AppCompatActivity implements AsyncResponse {
    private EditText email, password;
    private Context context;
    private RelativeLayout rlSplashScreenMessageNotification;
    private String response2 = "";
    /**
     * The click listener below is an anonymous class, so `this` inside it would be the listener.
     * This field keeps the activity itself so the listener can hand it to UserLogin as the
     * delegate.
     */
    private final AsyncResponse asyncResponse = this;
    /**
     * Read once, when the activity is constructed, from the application singleton; onResume calls
     * it when the shared "redownloadData" flag is set.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    /**
     * Set in onStart and read in onStop to work out how long the screen was visible.
     */
    private long currentTime;

    /**
     * Method onCreate SETS USER INTERFACE for this Activity
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // When the check passes, the form is never built: the activity finishes before starting
        // SplashScreenActivity, so it is not left on the back stack.
        if (Util.chekingData()){
            Intent mainScreen = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(mainScreen);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_screen_bg);
            Intent intent = getIntent();
            Bundle loginBundle = intent.getExtras();
            context = this;
            // Publishes this activity as the shared "guestContext"; onResume sets it again after
            // returning from another screen.
            MyApplication.getInstance().set("guestContext", context);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

            TextView header_login = (TextView) findViewById(R.id.header_login);
            // Each screen text is looked up by key in the "appTerms" LinkedHashMap and cast to
            // AppTerm; the same pattern repeats for every label, hint and message below.
            header_login.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("loginTitle")).getTerm());
            header_login.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            email = (EditText) findViewById(R.id.email_text);
            email.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Log1Email")).getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            password = (EditText) findViewById(R.id.password);
            password.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Log1Pass")).getTerm());
            password.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            // Extras arrive from PasswordRecoveryActivity.processFinish, which supplies "email"
            // and "response". The email defaults to "" when absent, and the password is filled
            // only if one was passed.
            if (loginBundle != null) {
                email.setText(loginBundle.getString("email", "").toString());
                if (loginBundle.getString("password") != null) {
                    password.setText(loginBundle.getString("password", "").toString());
                }
                if (loginBundle.getString("response") != null) {
                    // The recovery result is shown as a SUCCESS banner, with 4000 in place of the
                    // 2000 that the error banners on this screen use.
                    Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, getApplicationContext(), loginBundle.getString("response"), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 4000, 500);
                }

            }

            TextView forgot_password = (TextView) findViewById(R.id.forgot_password);
            forgot_password.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("forgotPass")).getTerm());
            forgot_password.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            forgot_password.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The login screen is finished, so pressing back on the recovery screen starts
                    // a fresh LoginActivity instead of returning to this one.
                    Intent restartScreen = new Intent(getApplicationContext(), PasswordRecoveryActivity.class);
                    finish();
                    startActivity(restartScreen);
                }
            });

            final Button btn = (Button) findViewById(R.id.login_button);
            btn.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("loginTitle")).getTerm());
            btn.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checks run in this order: network first, then both fields non-empty, then an
                    // "@" in the email. For example, "user" with a password gives err_wrong_email,
                    // and an empty password gives err_mandatory whatever the email is.
                    if (Util.isNetworkConnected(context)) {
                        if (!email.getText().toString().equals("") && !password.getText().toString().equals("")) {
                            if (email.getText().toString().contains("@")) {
                                // A stat report is sent before each login attempt that passes
                                // validation.
                                new SendUserStat(context, Constants.APP_ID).execute(AsyncTask.THREAD_POOL_EXECUTOR);
                                UserLogin userLogin = new UserLogin();
                                // Setting the delegate makes UserLogin report its result to
                                // processFinish below. The task receives the context, app id,
                                // email, password and language, in that order.
                                userLogin.delegate = asyncResponse;
                                userLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), Constants.APP_ID, email.getText().toString(), password.getText().toString(), Settings.getLanguage(getApplicationContext())); // network action
                            } else {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }
                        } else {
                            // Falls back to a fixed English text when "appTerms" has no
                            // "err_mandatory" entry, the only lookup here with a fallback.
                            String message = ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null ? "Please fill all mandatory fields..." : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm();
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        }
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back leads to GuestActivity, and this screen is finished.
        Intent guestLogin = new Intent(getApplicationContext(), GuestActivity.class);
        finish();
        startActivity(guestLogin);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Starts the visit timer that onStop reads.
        currentTime = System.currentTimeMillis();
        // Repeats the onCreate check, so a return to this screen also redirects when
        // Util.chekingData() is true.
        if (Util.chekingData()){
            Intent mainScreen = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(mainScreen);
        }
    }

    // sends stats when the app went to background and measures time spent on screen
    @Override
    protected void onStop() {
        super.onStop();
        // Only when NotificationUtils reports the whole app in the background does this set
        // "redownloadData", which makes the next onResume of this or PasswordRecoveryActivity call
        // downloadData, and send impressions and stats if the network is up.
        if (NotificationUtils.isAppIsInBackground(LoginActivity.this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, Constants.APP_ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, Constants.APP_ID).execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Integer division truncates: onStart at 10000 ms and onStop at 12750 ms give 2750 ms,
        // which is reported as 2 seconds.
        long differenceMillis = (System.currentTimeMillis() - currentTime);
        long differenceSeconds = differenceMillis / 1000;
        Utils.measureTime(getApplicationContext(), differenceSeconds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //hit stat for monitor screen
        if (Settings.isLoggedIn(context)) {
            // Logged-in users are reported with Settings.getUserR, others with Settings.getUserD;
            // PasswordRecoveryActivity passes "72004" where this screen passes "72003".
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "72003");
        } else {
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "72003");
        }
        MyApplication.getInstance().set("guestContext", this);
        if((Boolean)MyApplication.getInstance().get("redownloadData")){
            redownload.downloadData();
        }
    }



    /**
     * Method processFinish CHECKS RESPONSE AFTER LOGIN REQUEST
     */
    @Override
    public String processFinish(String msg) {
        // When Util.explode returns an array, its first element replaces msg; otherwise msg is
        // compared as received.
        String[] responseMsgs = Util.explode(msg);
        if (responseMsgs != null)
            msg = responseMsgs[0];
        if (msg.equals("OK")) {
            // On "OK" MainActivity opens without finishing this activity.
            Intent loginScreen = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(loginScreen);
        } else {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, msg, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }

        // The return value is always null.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
