/*
 * Shows the password-recovery form, or redirects to SplashScreenActivity when Util.chekingData()
 * returns true, a check made in both onCreate and onStart. The button validates the email and runs
 * a PasswordRecovery task, whose reply comes back through processFinish. On "OK" it opens
 * LoginActivity with the entered email and the server's second message in the "response" extra,
 * which LoginActivity shows as a success banner. Timing, background stats and data reload on
 * resume follow the same lifecycle pattern as LoginActivity, through currentTime and the shared
 * "redownloadData" and "guestContext" entries.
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
import com.veldanor.service.main.PasswordRecovery;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

/* JAVA CLASS INFORMATION:
* This class is activity where you specify your email to recover password
* */
public class PasswordRecoveryActivity extends AppCompatActivity implements AsyncResponse {

    private EditText email;

    private Context context;
    private RelativeLayout rlSplashScreenMessageNotification;
    private NoInternetDialog noInternetDialog;

    /**
     * Lets the anonymous click listener hand the activity, not the listener, to PasswordRecovery
     * as its delegate.
     */
    private final AsyncResponse asyncResponse = this;
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    private boolean isInBackground;
    private long currentTime;
    /**
     * Holds the second element of the exploded server reply between processFinish reading it and
     * forwarding it to LoginActivity.
     */
    private String message = "";

    /**
     * Method onCreate SETS USER INTERFACE for this Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recovery);

        // When the check passes, the activity finishes before starting SplashScreenActivity, and
        // no form is built.
        if (Util.chekingData()){
            Intent mainScreen = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(mainScreen);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_screen_bg);

            context = this;

            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

            TextView header_pass = (TextView) findViewById(R.id.header_pass);
            header_pass.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("passRecTitle")).getTerm());
            header_pass.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            email = (EditText) findViewById(R.id.email_text_recovery);
            email.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Log1Email")).getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            final Button btn = (Button) findViewById(R.id.pass_recovery);
            btn.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("passBtn")).getTerm());
            btn.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Util.isNetworkConnected(context)) {
                        // Checks run in this order: network, non-empty email, then an "@" in it.
                        // For example, "" gives err_mandatory, and "name.example" gives
                        // err_wrong_email.
                        if (email.getText().toString().equals("")) {
                            // This local message shadows the field of the same name, so validation
                            // errors never change the value processFinish forwards.
                            String message = ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null ? "Please fill all mandatory fields..." : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm();
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        } else {
                            if (email.getText().toString().contains("@")) {
                                PasswordRecovery passwordRecovery = new PasswordRecovery();
                                // The delegate routes the task's result to processFinish; the task
                                // gets the context, app id, email and language.
                                passwordRecovery.delegate = asyncResponse;
                                passwordRecovery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), Constants.APP_ID, email.getText().toString(), Settings.getLanguage(getApplicationContext())); // background network task
                            } else {
                                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }
                        }
                    } else {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Starts the visit timer that onStop reads.
        currentTime = System.currentTimeMillis();
        // Repeats the onCreate redirect check each time the screen becomes visible.
        if (Util.chekingData()) {
            Intent mainScreen = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(mainScreen);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // sends stats when the app went to background and measures time spent on screen
    @Override
    protected void onStop() {
        // Stats are sent and the reload flag set only when the whole app is in the background, and
        // all of it happens before super.onStop().
        if (NotificationUtils.isAppIsInBackground(PasswordRecoveryActivity.this)) {
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, Constants.APP_ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, Constants.APP_ID).execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Whole seconds visible: 1999 ms on screen is reported as 1 second.
        long differenceMillis = (System.currentTimeMillis() - currentTime);
        long differenceSeconds = differenceMillis / 1000;
        Utils.measureTime(getApplicationContext(), differenceSeconds);

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //hit stat for monitor screen
        if (Settings.isLoggedIn(context)) {
            // "72004" is passed here, where LoginActivity passes "72003"; the user id comes from
            // getUserR when logged in and getUserD otherwise.
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "72004");
        } else {
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "72004");
        }

        MyApplication.getInstance().set("guestContext", this);
        // Set by an onStop that saw the app go to the background; this triggers the shared data
        // reload.
        if ((Boolean) MyApplication.getInstance().get("redownloadData")) {
            redownload.downloadData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back returns to a new LoginActivity, and this screen is finished.
        Intent guestLogin = new Intent(getApplicationContext(), LoginActivity.class);
        finish();
        startActivity(guestLogin);
    }

    /**
     * Method processFinish CHECKS RESPONSE AFTER PASSWORD RECOVERY REQUEST and redirects to login screen
     */
    @Override
    public String processFinish(String msg) {
        // When Util.explode returns an array, element 0 becomes the status and element 1 the text
        // forwarded to the login screen.
        String[] responseMsgs = Util.explode(msg);
        if (responseMsgs != null) {
            msg = responseMsgs[0];
            message = responseMsgs[1];
        }

        if (msg.equals("OK")) {
            // The bundle pre-fills LoginActivity's email field and supplies the "response" text it
            // shows as a success banner. The field is then cleared so a later reply starts empty.
            Bundle bundle = new Bundle();
            bundle.putString("email", email.getText().toString());
            bundle.putString("response", message);
            Intent loginScreen = new Intent(getApplicationContext(), LoginActivity.class);
            loginScreen.putExtras(bundle);
            message = "";
            startActivity(loginScreen);
        } else {
            // Any status other than "OK" is itself shown as the error text.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, msg, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }
        return null;
    }
}
