/*
 * Shows a dialog pinned to the bottom of the screen whose action button logs the user in or out,
 * depending on whether Settings.getUserR returns "0". showDialog builds the dialog, takes its
 * labels from the shared "appTerms" map in MyApplication with English fallbacks, and wires the
 * cancel and action buttons. The action dismisses the dialog and clears stored account data in
 * both Settings classes and the bet collections in MyApplication. It then starts SendUserStat and
 * replaces the current activity with GuestActivity. The Context passed in must be an Activity,
 * because the action casts it in order to finish it and start the next activity.
 */
package com.selvedor.banfield.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.GuestActivity;
import com.dorberel.settings.SendUserStat;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.WraperParser;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LoginLogoutDialog {

    private final Context context;
    private FragmentManager fragmentManager;
    private Dialog dialog;
    private WraperParser wp;
    /**
     * Static, so every instance shares it; it holds the most recently built GuestActivity intent.
     */
    private static Intent signUpLogoutUser;


    /**
     * Only the context, the parser and the fragment manager are kept; the dialog itself is created
     * later by showDialog.
     */
    public LoginLogoutDialog(Context context, boolean sucess, WraperParser wp, Bitmap bmp, FragmentManager fragmentManager) {
        dialog = null;
        this.context = context;
        this.wp = wp;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Each call builds a new Dialog and replaces the field, so removeDialog only reaches the most
     * recently shown one.
     */
    public void showDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // With cancelable set to false, the back key would otherwise do nothing; this listener
        // dismisses on back and returns true for every key, so no key event reaches the dialog's
        // default handling.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }

                return true;
            }
        });

        dialog.setContentView(R.layout.user_login_logout_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView message = dialog.findViewById(R.id.tvUserLogoutMessage);
        final TextView title_action = dialog.findViewById(R.id.tvUserLoginLogout);
        TextView tvUserCancel = dialog.findViewById(R.id.tvUserCancel);
        // The "canceltxt" term falls back to "Cancel" when it is missing from the map.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("canceltxt") == null) {
            tvUserCancel.setText("Cancel");
        } else {
            tvUserCancel.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("canceltxt").getTerm());
        }

        tvUserCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // When getUserR returns "0", the button reads as login and the message view is hidden; any
        // other value shows the logout label and the confirmation question.
        if (com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("loginUser") == null) {
                title_action.setText("Login");
            } else {
                title_action.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("loginUser").getTerm());
            }
            message.setVisibility(View.GONE);
        } else {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("logoutUser") == null) {
                title_action.setText("Logout");
            } else {
                title_action.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("logoutUser").getTerm());
            }
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("logoutQuestion") == null) {
                message.setText("Are you sure you want to log off?");
            } else {
                message.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("logoutQuestion").getTerm());
            }
        }
        title_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // getUserR is read again at click time, so the branch follows the current stored
                // value rather than the one seen when the dialog was built.
                if (com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                    signUpLogoutUser = new Intent(context.getApplicationContext(), GuestActivity.class).putExtra("splash", true);
                    com.veldanor.service.settings.Settings.setLoggedIn(context, false);
                    ((Activity) context).finish();
                    ((Activity) context).startActivity(signUpLogoutUser);
                    Settings.setNumberUserBets(context, "0");
                    com.veldanor.service.settings.Settings.setNickName(context, "");
                    // New empty objects are stored under "userBets" and "betMatchIds", so later
                    // reads from MyApplication see no bets.
                    ArrayList<Object> bets = new ArrayList<>();
                    MyApplication.getInstance().set("userBets", bets);
                    LinkedHashMap<Object, Object> matchBets = new LinkedHashMap<>();
                    MyApplication.getInstance().set("betMatchIds", matchBets);
                    new SendUserStat(context, Constants.APP_ID).execute(AsyncTask.THREAD_POOL_EXECUTOR);
                    Settings.setUserWonGames(context, "");
                    Settings.setUserDrawGames(context, "");
                    Settings.setUserLostGames(context, "");
                    Settings.setWallet(context, Settings.DEFAULT_WALLET);
                    Settings.setUserName(context, "");
                    Settings.setBirthDay(context, "");
                    Settings.setGender(context, "");
                    Settings.setLocation(context, "");
                    Settings.setLoggedInWithFacebook(context, false);
                } else {
                    // The account data is cleared and the Facebook session is logged out only when
                    // the user is marked as logged in; the stat call and the navigation below
                    // happen in either case.
                    if (com.veldanor.service.settings.Settings.isLoggedIn(context)) {
                        com.veldanor.service.settings.Settings.setLoggedIn(context, false);
                        LoginManager.getInstance().logOut();
                        Settings.setNumberUserBets(context, "0");
                        com.veldanor.service.settings.Settings.setNickName(context, "");
                        ArrayList<Object> bets = new ArrayList<>();
                        MyApplication.getInstance().set("userBets", bets);
                        LinkedHashMap<Object, Object> matchBets = new LinkedHashMap<>();
                        MyApplication.getInstance().set("betMatchIds", matchBets);
                        // The picture setting is written only when it differs from the default.
                        if (!Settings.getFacebookProfilePicture(context).equals(Settings.DEFAULT_FACEBOOK_PROFILE_PICTURE)) {
                            Settings.setFacebookProfilePicture(context, Settings.DEFAULT_FACEBOOK_PROFILE_PICTURE);
                        }
                        Settings.setUserWonGames(context, "");
                        Settings.setUserDrawGames(context, "");
                        Settings.setUserLostGames(context, "");
                        Settings.setWallet(context, Settings.DEFAULT_WALLET);
                        Settings.setUserName(context, "");
                        Settings.setBirthDay(context, "");
                        Settings.setGender(context, "");
                        Settings.setLocation(context, "");
                        Settings.setLoggedInWithFacebook(context, false);
                    }
                    new SendUserStat(context, Constants.APP_ID).execute(AsyncTask.THREAD_POOL_EXECUTOR);
                    // Every path through this branch ends on GuestActivity with "splash" set to
                    // true, the same as the login branch.
                    signUpLogoutUser = new Intent(context.getApplicationContext(), GuestActivity.class).putExtra("splash", true);
                    ((Activity) context).finish();
                    ((Activity) context).startActivity(signUpLogoutUser);
                }
            }
        });


        // copyFrom keeps the window's existing attributes, and only gravity, height and width are
        // then overridden.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is a fraction of the screen width; with 1080 pixels and a factor of 0.9 it is 972,
        // and the int cast drops any fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();
        // The attributes are a copy, so they take effect only when written back; here that happens
        // after show().
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * Does nothing if showDialog has not run yet, because dialog stays null until then.
     */
    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
