/*
 * Shows the first registration form, with every hint, title and button label taken from the shared
 * "appTerms" map and the "bariol" typeface held in MyApplication, and checks the input when the
 * continue button is pressed. What a valid form does next depends on Settings.getSignUpPages: with
 * "2" it passes its fields to RegisterSecondActivity in a Bundle, and with "1" it starts a
 * UserRegister task itself. That task replies through processFinish, which opens LoginActivity on
 * "OK". onStart and onStop share currentTime to report how many seconds the screen was in the
 * foreground. The "redownloadData" flag that onStop sets is read by onResume to decide whether to
 * refresh data.
 */
package com.selvedor.banfield.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.veldanor.service.main.UserRegister;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class RegisterFirstActivity extends AppCompatActivity implements AsyncResponse {
    /**
     * Holds the activity itself, so the anonymous click listener passes the activity and not the
     * listener as the Context.
     */
    private final Context context = this;
    /**
     * Holds the second part of the last server reply that Util.explode split; it starts empty and
     * keeps its old value when a reply cannot be split.
     */
    private String message = "";
    /**
     * Set as UserRegister's delegate, so the task's reply comes back to processFinish on this
     * activity.
     */
    private final AsyncResponse asyncResponse = this;
    private EditText email;
    private EditText password;
    private EditText lastName;
    private EditText firstName;
    private EditText mobilePhone;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Set in onStart and read in onStop to measure time in the foreground.
     */
    private long currentTime;
    /**
     * Fetched once, when the activity is constructed, from the application singleton, and used by
     * onResume.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_first);

        // When Util.chekingData() is true the form is never built; the activity hands over to
        // SplashScreenActivity instead.
        if (Util.chekingData()) {
            Intent mainIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            // Finishing before the start removes this screen from the back stack, so Back from the
            // splash screen does not return here.
            RegisterFirstActivity.this.finish();
            startActivity(mainIntent);
        } else {
            // Asks for the soft keyboard to be shown as soon as the form appears.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_screen_bg);
            // Publishes this activity under "guestContext" for other code that reads the shared
            // store; onResume publishes it again.
            MyApplication.getInstance().set("guestContext", context);
            rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);

            TextView mandatory = (TextView) findViewById(R.id.mandatory);
            mandatory.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            mandatory.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1OptionText")).getTerm());

            TextView header_register = (TextView) findViewById(R.id.header_register);
            header_register.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            header_register.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            email = (EditText) findViewById(R.id.email_text);
            email.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Email")).getTerm());
            email.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            password = (EditText) findViewById(R.id.password);
            password.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Pass")).getTerm());
            password.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            lastName = (EditText) findViewById(R.id.last_name);
            lastName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1LastName")).getTerm());
            lastName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            firstName = (EditText) findViewById(R.id.first_name);
            firstName.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1FirstName")).getTerm());
            firstName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            mobilePhone = (EditText) findViewById(R.id.phone);
            mobilePhone.setHint(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Mobile")).getTerm());
            mobilePhone.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

            int displayWidth = new DisplayMetrics().widthPixels;
            final Button buttonRegisterContinue = (Button) findViewById(R.id.register_continue);

            // Only the values "1" and "2" set the button label; any other value keeps the layout's
            // own text.
            if (Settings.getSignUpPages(context).equals("1")) {
                buttonRegisterContinue.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Title")).getTerm());
            } else if (Settings.getSignUpPages(context).equals("2")) {
                buttonRegisterContinue.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("Reg1Btn")).getTerm());
            }
            buttonRegisterContinue.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            buttonRegisterContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in this order: network, then required fields, then email format,
                    // then password length. Only the first failure is reported.
                    if (Util.isNetworkConnected(context)) {
                        // The mobile phone field is the only field that may be left empty.
                        if (!email.getText().toString().equals("") && !password.getText().toString().equals("") && !lastName.getText().toString().equals("") && !firstName.getText().toString().equals("")) {

                            // Both must hold: the email must pass Util.checkRegex and the password
                            // must have at least 6 characters, so "abc12" (length 5) is rejected.
                            if (Util.checkRegex(email.getText().toString()) && password.length() >= 6) {

                                // Two-page sign-up: nothing is sent yet. The five fields plus an
                                // empty "socio" value travel as extras for RegisterSecondActivity
                                // to submit.
                                if (Settings.getSignUpPages(context).equals("2")) {
                                    Intent mainIntent = new Intent(getApplicationContext(), RegisterSecondActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("email", email.getText().toString());
                                    bundle.putString("password", password.getText().toString());
                                    bundle.putString("lastName", lastName.getText().toString());
                                    bundle.putString("firstName", firstName.getText().toString());
                                    bundle.putString("phone", mobilePhone.getText().toString());
                                    bundle.putString("socio", "");
                                    mainIntent.putExtras(bundle);
                                    startActivity(mainIntent);

                                } else if (Settings.getSignUpPages(context).equals("1")) {
                                    // One-page sign-up: the user is registered right here, and the
                                    // result comes back through processFinish.
                                    UserRegister userRegisterDataAsync = new UserRegister();
                                    userRegisterDataAsync.delegate = asyncResponse;
                                    // The argument order matches the call in
                                    // RegisterSecondActivity. The five empty strings fill the
                                    // city, address 1, address 2, province and country slots, and
                                    // the last empty string fills the socio slot.
                                    userRegisterDataAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), Constants.APP_ID, email.getText().toString(), password.getText().toString(), lastName.getText().toString(), firstName.getText().toString(), mobilePhone.getText().toString(), "", "", "", "", "", Settings.getLanguage(getApplicationContext()), "");
                                }

                            } else {
                                // The email is tested first, so a bad email together with a short
                                // password shows only the email error.
                                if (!Util.checkRegex(email.getText().toString())) {
                                    //error
                                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_wrong_email")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                                } else if (password.length() < 6) {
                                    //error
                                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_pass_format")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                                }
                            }
                        } else {
                            //error
                            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory") == null ? "Please fill all mandatory fields..." : ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("err_mandatory")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                        }
                    } else {
                        //error
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("networkProblem")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);

                    }
                }
            });
        }
    }

    /**
     * Back leads to GuestActivity and finishes this screen, whatever came before it in the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mainIntent = new Intent(getApplicationContext(), GuestActivity.class);
        RegisterFirstActivity.this.finish();
        startActivity(mainIntent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the start of the visible period that onStop measures.
        currentTime = System.currentTimeMillis();

        // Repeats onCreate's check each time the screen becomes visible again, so returning to it
        // can also redirect to the splash screen.
        if (Util.chekingData()) {
            Intent mainIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            RegisterFirstActivity.this.finish();
            startActivity(mainIntent);
        }
    }

    @Override
    protected void onStop() {
        // The "redownloadData" flag and the upload of impressions, clicks and stats happen only
        // when the whole app has gone to the background, not when another screen of the app covers
        // this one.
        if (NotificationUtils.isAppIsInBackground(this)) {
            MyApplication.getInstance().set("redownloadData", true);

            if (Util.isNetworkConnected(context)) {
                SendUserImpressionsAndClicks sendUserImpressionsAndClicks = new SendUserImpressionsAndClicks(context, Constants.APP_ID);
                sendUserImpressionsAndClicks.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                SendUserStat sendUserStat = new SendUserStat(context, Constants.APP_ID);
                sendUserStat.execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        long currentNow = System.currentTimeMillis();
        // Integer division gives whole seconds, so 2500 ms in the foreground counts as 2.
        long timeInForeground = (currentNow - currentTime) / 1000;

        // Called on every stop, whether or not the app went to the background.
        Utils.measureTime(getApplicationContext(), timeInForeground);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-in users are reported with Settings.getUserR and guests with Settings.getUserD,
        // both with the fixed code "72001", which differs from the second screen's "72002".
        if (Settings.isLoggedIn(context)) {
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "72001");

        } else {
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "72001");

        }
        MyApplication.getInstance().set("guestContext", this);

        // The flag set by onStop when the app went to the background makes the return to the
        // foreground trigger a data download.
        if ((Boolean) MyApplication.getInstance().get("redownloadData")) {
            redownload.downloadData();
        }
    }

    /**
     * Receives the UserRegister reply and returns null.
     */
    @Override
    public String processFinish(final String result) {
        String singlePair[];
        String singleResult = result;

        // When explode returns a pair, element 0 is the status and element 1 becomes message. When
        // it returns null, the whole reply is used as the status.
        singlePair = Util.explode(result);

        if (singlePair != null) {
            singleResult = singlePair[0];
            message = "";
            message = singlePair[1];
        }

        // On "OK" the entered email and password, plus the server message as "response", are
        // handed to LoginActivity.
        if (singleResult.equals("OK")) {

            Bundle bundle = new Bundle();
            bundle.putString("email", email.getText().toString());
            bundle.putString("password", password.getText().toString());
            bundle.putString("response", message);

            //after successfully register -> go to login page
            Intent mainIntent = new Intent(getApplicationContext(), LoginActivity.class);
            mainIntent.putExtras(bundle);
            startActivity(mainIntent);

        } else if (!singleResult.equals("OK")) {
            // For any other status, that status text is shown as the error.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, singleResult, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
