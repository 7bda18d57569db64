/*
 * Shows the entry screen, where a user picks guest access, email registration, account login or
 * Facebook login; each choice finishes this activity and starts the matching screen. onStart and
 * onCreate first call Util.chekingData() and, when it returns true, redirect to
 * SplashScreenActivity instead of building the screen. Labels, typefaces, screen sizes and
 * notification settings come from the MyApplication key-value store, and the "redownloadData" flag
 * there links onStop, which sets it when the app goes to the background, to onResume, which then
 * calls redownload.downloadData(). A Facebook click clears the other three buttons' listeners and
 * starts the SDK login. The result comes back through onActivityResult into callbackManager, and
 * each outcome (Graph profile request done, cancel, error) installs the listeners again.
 */
package com.selvedor.banfield.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvedor.banfield.R;
import com.selvedor.banfield.download.Redownload;
import com.selvedor.banfield.download.upload.AsyncUploadFacebookInfo;
import com.selvedor.banfield.pushnotifications.NotificationUtils;
import com.selvedor.banfield.settings.Constants;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Settings;
import com.selvedor.banfield.settings.Util;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.settings.SendUserStat;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Because every navigation path calls finish() before startActivity, at most one of these entry
 * screens stays alive; back press sends the whole task to the background instead of closing it.
 */
public class GuestActivity extends AppCompatActivity {

    /**
     * Taken from the application object when the activity is constructed; onResume uses it to
     * reload data when the "redownloadData" flag is true.
     */
    private Redownload redownload = MyApplication.getInstance().getRedownload();
    /**
     * Fades a clicked view from full opacity to 0.2 as tap feedback; created in onCreate only when
     * no redirect happens.
     */
    private AlphaAnimation buttonClick;
    /**
     * Container where Utils.makeNotification draws error banners; the Facebook callbacks look it
     * up again before use.
     */
    private RelativeLayout rlSplashScreenMessageNotification;
    private final MyApplication myApp = MyApplication.getInstance();
    private final Context context = this;
    /**
     * True only when the launching intent carried the extra "splash" = true; it picks the slow
     * logo animation over the near-instant one, and onStop resets it.
     */
    private boolean splashScreen = false;
    /**
     * Created in onCreate only when no redirect happens; onActivityResult forwards login results
     * to it, which is how the FacebookCallback registered below receives them.
     */
    private CallbackManager callbackManager;
    private TextView havingAccount;
    private long notificationHeight;
    private int notificationTextSize;
    private boolean animated = false;
    /**
     * Set in onStart and read in onStop to measure how long the screen was visible.
     */
    private long currentTime;

    @Override
    protected void onStart() {
        super.onStart();
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            // finish() comes before startActivity so this screen leaves the back stack and the
            // splash screen replaces it.
            finish();
            startActivity(intent);
        }
        // The start time is recorded even after a redirect, so onStop always has a value to
        // subtract from.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        if (NotificationUtils.isAppIsInBackground(this)) {
            // Marks data as stale so the next onResume calls redownload.downloadData().
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, Constants.APP_ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, Constants.APP_ID).execute(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        long actualTime = System.currentTimeMillis();
        // Integer division drops partial seconds, e.g. 95,400 ms elapsed gives 95.
        long elapsedSeconds = (actualTime - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), elapsedSeconds);
        splashScreen = false;
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requesting to turn the title OFF
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // requestFeature must run before setContentView, as the window feature cannot be changed
        // once content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guest);
        getWindow().setBackgroundDrawableResource(R.drawable.splash_screen_bg);
        splashScreen = false;
        // Without extras the default false stays, so the logo jumps to its final place almost at
        // once.
        if (getIntent().getExtras() != null) {
            splashScreen = getIntent().getExtras().getBoolean("splash", false);
        }
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        } else {
            // Stores this activity in the application store; onResume stores it again so the entry
            // points at the resumed instance.
            MyApplication.getInstance().set("guestContext", context);
            buttonClick = new AlphaAnimation(1F, 0.2F);

            rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
            ImageView logo = findViewById(R.id.logo_scale);
            final RelativeLayout registration_part = findViewById(R.id.registration_part);
            // The logo is resized only when the screen width is known; e.g. width 1080 scales the
            // bitmap down toward 756 px, that is 70 percent of the width.
            if (myApp.get("screenWidth") != null) {
                Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_x1);
                logo.setImageBitmap(Util.scaleDown(myBitmap, (float) (0.7 * (int) MyApplication.getInstance().get("screenWidth")), false));
            }
            int dimenHeight = (int) getResources().getDimension(R.dimen._50dp);
            // Half the screen height in integer pixels, e.g. 1920 gives 960; the screen height
            // entry is unboxed here with no null check, so it must already be in the store.
            int scalingUpHeight = ((int) MyApplication.getInstance().get(Constants.screenHeight)) * 2 / 4;
            float scale = 0.85f;
            // Taller screens keep more of the logo size: above 1280 px the scale is 0.95,
            // otherwise 0.85.
            if ((int) MyApplication.getInstance().get(Constants.screenHeight) > 1280)
                scale = 0.95f;
            if (splashScreen) {
                final float finalScale = scale;
                final int finalDimenHeight = dimenHeight;
                // The animation waits for the first global layout so the logo has been measured
                // and placed before it moves.
                logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Moves the logo up by half of scalingUpHeight plus a third of the 50dp
                        // dimension, e.g. 960 and 150 px give -480 - 50 = -530 px, while shrinking
                        // it over 300 ms.
                        logo.animate().scaleX(finalScale).scaleY(finalScale)
                                .translationY(-scalingUpHeight / 2 - finalDimenHeight / 3)
                                .setDuration(300);
                        // The registration buttons fade in only after the 300 ms logo move has
                        // ended, one millisecond later, over a full second.
                        registration_part.animate().setStartDelay(301).alpha(1).setDuration(1000);
                        // Removing the listener keeps the animation from restarting on every later
                        // layout pass.
                        logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                final float finalScale1 = scale;
                final int finalDimenHeight1 = dimenHeight;
                logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Same end position and scale as the splash path, but with 1 ms durations
                        // so the screen shows its final state almost immediately.
                        logo.animate().scaleX(finalScale1).scaleY(finalScale1)
                                .translationY(-scalingUpHeight / 2 - finalDimenHeight1 / 3)
                                .setDuration(1);
                        registration_part.animate().setStartDelay(1).alpha(1).setDuration(1);
                        logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            // Cached copies of the notification settings; the click handlers below read the same
            // keys straight from the store.
            if (myApp.get("notificationHeight") != null) {
                notificationHeight = (long) myApp.get("notificationHeight");
            }
            if (myApp.get("textSizeNotification") != null)
                notificationTextSize = (int) myApp.get("textSizeNotification");

            final LinearLayout guest = findViewById(R.id.guestButton);
            TextView txtGuest = findViewById(R.id.login_as_guest);

            // Each label keeps its layout text unless the appTerms map is present, and then the
            // map must hold the key asked for.
            if (myApp.get("appTerms") != null) {
                LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                txtGuest.setText(appTerms.get("regGuest").getTerm());
            }
            // Guest access needs a network connection; without one an error banner is shown and
            // the user stays on this screen.
            guest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Util.isNetworkConnected(getApplicationContext())) {
                        v.startAnimation(buttonClick);
                        // Clearing the flag before leaving keeps the next onResume from starting a
                        // reload.
                        MyApplication.getInstance().set("redownloadData", false);
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        finish();
                        startActivity(intent);
                    } else {
                        GFMinimalNotificationStyle notificationStyle = GFMinimalNotificationStyle.ERROR;
                        // This branch reads appTerms, notificationHeight and textSizeNotification
                        // from the store with no null check, so all three must be present; a fixed
                        // English message is used only when the map lacks "networkProblem".
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null)
                            Utils.makeNotification(notificationStyle, context, "This app requires internet connection.", (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        else
                            Utils.makeNotification(notificationStyle, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            });

            final LinearLayout register = findViewById(R.id.register);
            TextView txtRegister = findViewById(R.id.register_via_email);

            if (myApp.get("appTerms") != null) {
                LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                txtRegister.setText(appTerms.get("regEmail").getTerm());
            }
            // Email registration goes straight to RegisterFirstActivity, with no network check.
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClick);
                    Intent intent = new Intent(getApplicationContext(), RegisterFirstActivity.class);
                    finish();
                    startActivity(intent);
                }
            });
            havingAccount = findViewById(R.id.login_text);

            if (myApp.get("appTerms") != null) {
                LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                havingAccount.setText(appTerms.get("regAccount").getTerm());
            }

            // The "bariol" entry is cast to Typeface; if it is absent, setTypeface receives null.
            havingAccount.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            // Login with an existing account goes to LoginActivity.
            havingAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClick);
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    finish();
                    startActivity(intent);
                }
            });

            final LinearLayout facebook = findViewById(R.id.button2);
            TextView txtFacebook = findViewById(R.id.register_via_facebook);

            txtFacebook.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            if (myApp.get("appTerms") != null) {
                LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                txtFacebook.setText(appTerms.get("regFB").getTerm());
            }
            // A Facebook login starts only with a network connection; without one the same banner
            // logic as the guest button applies.
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Util.isNetworkConnected(getApplicationContext())) {
                        v.startAnimation(buttonClick);
                        // The other three buttons lose their listeners so the user cannot leave
                        // while the login flow is open; every callback outcome below installs them
                        // again.
                        havingAccount.setOnClickListener(null);
                        register.setOnClickListener(null);
                        guest.setOnClickListener(null);
                        new SendUserStat(context, Constants.APP_ID).execute(AsyncTask.THREAD_POOL_EXECUTOR);
                        // The result comes back through onActivityResult into callbackManager.
                        LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile", "email", "user_birthday", "user_gender", "user_location", "user_hometown"));
                    } else {
                        GFMinimalNotificationStyle notificationStyle = GFMinimalNotificationStyle.ERROR;
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null)
                            Utils.makeNotification(notificationStyle, context, "This app requires internet connection.", (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                        else
                            Utils.makeNotification(notificationStyle, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            });

            // The CallbackManager must be registered with LoginManager before any login starts, or
            // the result forwarded by onActivityResult would reach no callback.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            GraphRequest request = GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(
                                                JSONObject object,
                                                GraphResponse response) {
                                            // Parsing reads response.getJSONObject(), not the
                                            // object parameter; any error in the response skips
                                            // parsing and shows the "basicErrorTxt" banner.
                                            if (response.getError() == null) {
                                                try {
                                                    JSONObject fb = response.getJSONObject();
                                                    AsyncUploadFacebookInfo.FBData fbData = new AsyncUploadFacebookInfo.FBData();
                                                    // Every field falls back to an empty string when the
                                                    // key is absent, so FBData never holds null from a
                                                    // missing key.
                                                    fbData.id = fb.has("id") ? fb.getString("id") : "";
                                                    fbData.birthDate = fb.has("birthday") ? fb.getString("birthday") : "";
                                                    // City comes from the current location's name first,
                                                    // then the hometown's name, and is empty if neither
                                                    // exists; a location without a name also gives
                                                    // empty, even when a hometown is present.
                                                    if (fb.has("location")) {
                                                        JSONObject locationObj = fb.getJSONObject("location");
                                                        fbData.city = locationObj.has("name") ? locationObj.getString("name") : "";
                                                    } else if (fb.has("hometown")) {
                                                        JSONObject homeTownObj = fb.getJSONObject("hometown");
                                                        fbData.city = homeTownObj.has("name") ? homeTownObj.getString("name") : "";
                                                    } else {
                                                        fbData.city = "";
                                                    }
                                                    fbData.firstName = fb.has("first_name") ? fb.getString("first_name") : "";
                                                    fbData.lastName = fb.has("last_name") ? fb.getString("last_name") : "";
                                                    // getString on the nested picture object returns its
                                                    // JSON text, in which slashes appear escaped as
                                                    // backslash-slash.
                                                    String profilePicture = fb.has("picture") ? fb.getString("picture") : "";
                                                    if (!profilePicture.equals("")) {
                                                        // Takes the text between the url key's opening quote
                                                        // and the next quote, then strips backslashes, e.g.
                                                        // a\/b\/c becomes a/b/c. If the marker is missing,
                                                        // profPic[1] throws and the catch below shows the
                                                        // error banner.
                                                        String[] profPic = profilePicture.split("url\":\"");
                                                        String[] profPic2 = profPic[1].split("\"");
                                                        profPic2[0] = profPic2[0].replace("\\", "");
                                                        fbData.profilePicture = profPic2[0];

                                                        // Builds a separate large-picture address from the
                                                        // user id and saves it through Settings;
                                                        // fb.getString("id") throws here if the id is
                                                        // absent, which also lands in the catch.
                                                        String profilePicturePng = "https://graph.facebook.com/" + fb.getString("id") + "/picture?type=large";
                                                        Settings.setFacebookProfilePicture(context, profilePicturePng);
                                                    } else {
                                                        fbData.profilePicture = profilePicture;
                                                    }
                                                    fbData.localLanguage = fb.has("locale") ? fb.getString("locale") : "";
                                                    fbData.gender = fb.has("gender") ? fb.getString("gender") : "";
                                                    fbData.email = fb.has("email") ? fb.getString("email") : "";
                                                    // Hands the collected profile to
                                                    // AsyncUploadFacebookInfo, which runs with this
                                                    // activity as its context.
                                                    new AsyncUploadFacebookInfo(GuestActivity.this, fbData).execute();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    GFMinimalNotificationStyle notificationStyle = GFMinimalNotificationStyle.ERROR;
                                                    rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
                                                    Utils.makeNotification(notificationStyle, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm(), (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                                                }
                                            } else {
                                                Log.i("response_facebook", response.getError().toString());
                                                GFMinimalNotificationStyle notificationStyle = GFMinimalNotificationStyle.ERROR;
                                                rlSplashScreenMessageNotification = findViewById(R.id.rlSplashScreenMessageNotification);
                                                Utils.makeNotification(notificationStyle, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm(), (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                                            }
                                            // Runs after both success and error. The three buttons
                                            // get their listeners back, now with an alpha of 0.7
                                            // as tap feedback instead of the animation.
                                            register.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    register.setAlpha(0.7f);
                                                    Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                                    finish();
                                                    startActivity(intent);
                                                }
                                            });
                                            guest.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    guest.setAlpha(0.7f);
                                                    Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                                    finish();
                                                    startActivity(intent);
                                                }
                                            });
                                            havingAccount.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    havingAccount.setAlpha(0.7f);
                                                    Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                                    finish();
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                            Bundle parameters = new Bundle();
                            // The fields the parsing above reads; any the response lacks fall
                            // back to empty strings.
                            parameters.putString("fields", "email, locale, first_name, last_name, picture, birthday, gender, location, hometown");
                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            register.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    register.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                            guest.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guest.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                            havingAccount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    havingAccount.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            exception.printStackTrace();
                            // With an authorization error and a current access token, logs out and
                            // starts a new login with the same permissions, first clearing the
                            // three listeners again.
                            if (exception instanceof FacebookAuthorizationException) {
                                if (AccessToken.getCurrentAccessToken() != null) {
                                    LoginManager.getInstance().logOut();
                                    havingAccount.setOnClickListener(null);
                                    register.setOnClickListener(null);
                                    guest.setOnClickListener(null);
                                    LoginManager.getInstance().logInWithReadPermissions(GuestActivity.this, Arrays.asList("public_profile", "email", "user_birthday", "user_gender", "user_location", "user_hometown"));
                                }
                            }
                            // Authorization errors, retried or not, also show the "networkProblem"
                            // term, which must exist in appTerms here.
                            if (exception instanceof FacebookAuthorizationException) {
                                GFMinimalNotificationStyle notificationStyle = GFMinimalNotificationStyle.ERROR;
                                Utils.makeNotification(notificationStyle, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (long) MyApplication.getInstance().get("notificationHeight"), (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                            }
                            // These listeners are installed at the end of onError in every case,
                            // including after a login retry above.
                            register.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    register.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, RegisterFirstActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                            guest.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guest.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, MainActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                            havingAccount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    havingAccount.setAlpha(0.7f);
                                    Intent intent = new Intent(GuestActivity.this, LoginActivity.class);
                                    finish();
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Collects user stats with the R user value when logged in and the D user value otherwise;
        // both calls pass the same app id and "720".
        if (com.veldanor.service.settings.Settings.isLoggedIn(context))
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, com.veldanor.service.settings.Settings.getUserR(context), "720");
        else
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, com.veldanor.service.settings.Settings.getUserD(context), "720");
        // Clears the stored "fragment" and "adapter" entries so none left by another screen stays
        // in the store while this one is shown.
        MyApplication.getInstance().set("fragment", null);
        MyApplication.getInstance().set("adapter", null);
        MyApplication.getInstance().set("guestContext", this);
        // The flag is unboxed with no null check, so "redownloadData" must already be in the
        // store; it is true after the app went to the background, and then data is downloaded
        // again.
        if ((boolean) MyApplication.getInstance().get("redownloadData"))
            redownload.downloadData();
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
