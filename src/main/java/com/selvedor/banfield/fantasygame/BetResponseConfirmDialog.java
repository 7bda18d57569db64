/*
 * Builds and shows a modal confirmation after a bet is placed, with both team names, the chosen
 * outcome, its odd, the bet amount and the amount to win. Every label is looked up by key in the
 * shared "appTerms" map from MyApplication, and an English default is used when the key is absent.
 * The constructor only stores the game, outcome and amounts. showDialog creates the dialog and its
 * views, so removeDialog and the progress methods do nothing until it has run. showDialog sets the
 * global "gameShowed" flag to true, and each way of closing sets it back to false. The bet button
 * and the sponsor banner pass this instance as a BetDialogsView to
 * SponsorIntegrationClickListener.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.predicitions.PredictionsFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.pojo.AppTerm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class BetResponseConfirmDialog implements BetDialogsView {

    private Context context;
    private Dialog dialog;
    private Games game;
    /**
     * Outcome selector: 1 is home, 2 is away, 3 is draw. Any other value leaves the bet-on label
     * and the odd text as the layout defines them.
     */
    private int odd;
    private Bundle bundle;
    private TextView firstClubName, secondClubName, vsTxt, betAmountTxt, betAmountTxtBet, toWinTxt, winAmountTxt;
    private ProgressBar progressBar;
    private FragmentManager fragmentManager;
    /**
     * Fetched from the application store when the instance is created; some lookups in showDialog
     * use this field, while others read the store again at that moment.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    /**
     * Both amounts are shown exactly as passed, with no formatting or arithmetic applied.
     */
    private String winAmount = "", betAmount;
    private Fragment fragment;
    private RelativeLayout notification;
    private AllLinks allLinks;

    /**
     * The context must be a MainActivity, because its fragmentManager is read here and
     * showNotification is called later; any other Context makes the cast throw ClassCastException.
     */
    public BetResponseConfirmDialog(Context context, Games game, int odd, String betAmount, String winAmount) {
        this.context = context;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.fragmentManager = ((MainActivity) context).fragmentManager;
        this.game = game;
        this.odd = odd;
        this.betAmount = betAmount;
        this.winAmount = winAmount;
    }

    public void showDialog() {

        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Back is consumed in every case (returns true), so no other key reaches the dialog. Back
        // closes it and clears the gameShowed flag.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                    // If user tap on BACK button
                }
                return true;
            }
        });

        // The content view must be set before the findViewById calls below, because they search
        // this layout.
        dialog.setContentView(R.layout.bet_response_confrim_dialog);

        // A transparent window background lets the layout's own background and shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));



        progressBar = (ProgressBar) dialog.findViewById(R.id.animation);
        // Hidden at first; it appears only when showProgress is called.
        progressBar.setVisibility(View.GONE);


        // This view is not used directly here; it is passed to the sponsor click handler.
        notification = (RelativeLayout)dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        TextView tv = (TextView) dialog.findViewById(R.id.placed_bet);

        // The same pattern repeats for every label: use the term from the map when the key exists,
        // otherwise a fixed English text.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced") == null) {

            tv.setText("BET PLACED");

        } else {

            tv.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced").getTerm());
        }

        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
                v.startAnimation(animation);
                // Clears the gameShowed flag, as the Back key and removeDialog do.
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed", false);
            }
        });

        TextView betOnTeam = (TextView) dialog.findViewById(R.id.bet_on_team);

        if (odd == 1) {

            if (appTerms.get("betOnTeam") != null) {

                // The term and the team name are joined by one space; for example, a term "Bet on"
                // and a home name "Rivals" give "Bet on Rivals".
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getHomeName());

            } else {

                betOnTeam.setText("Bet on " + game.getHomeName());
            }

        } else if (odd == 2) {

            if (appTerms.get("betOnTeam") != null) {

                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getAwayName());

            } else {

                betOnTeam.setText("Bet on " + game.getAwayName());
            }

        } else if (odd == 3) {

            // This branch needs both betOnTeam and betDraw; if either is missing the default text
            // is used.
            if (appTerms.get("betOnTeam") != null && appTerms.get("betDraw") != null) {

                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + appTerms.get("betDraw").getTerm());

            } else {

                betOnTeam.setText("Bet on Draw");
            }
        }

        Button myBetsButton = (Button) dialog.findViewById(R.id.button_bets);
        // The typeface is read from the store under "bariol", so the value stored there must be a
        // Typeface or the cast fails.
        myBetsButton.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets") == null) {

            myBetsButton.setText("MY BETS");

        } else {

            myBetsButton.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets").getTerm());
        }

        myBetsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);
                v.startAnimation(animation);
                // The dialog is closed and the flag is cleared before navigating, whether or not a
                // connection exists.
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed", false);

                if (Util.isNetworkConnected(context)) {

                    fragment = new PredictionsFragment();
                    // The back stack is cleared first, and then the predictions screen replaces
                    // fragment_main and is added to the back stack.
                    Util.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();


                } else {

                    // When offline, no navigation happens; the activity shows a notification with
                    // the "networkProblem" term or a default text.
                    String networkText = "";

                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null) {

                        networkText = "No internet connection...";

                    } else {

                        networkText = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                    }

                    ((MainActivity) context).showNotification(networkText);
                }
            }
        });

        final Button button = (Button) dialog.findViewById(R.id.button_bet);
        button.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal") == null) {

            button.setText("BET");

        } else {

            button.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal").getTerm());
        }

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The sponsor flow starts only with a connection. Offline, a
                // NoInternetConnectionDialog opens and this dialog stays on screen.
                if (Util.isNetworkConnected(context)) {

                    SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, BetResponseConfirmDialog.this);

                } else {

                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        TextView gameOdd = (TextView) dialog.findViewById(R.id.game_odd);

        // The odd text comes from the game getter that matches the outcome; a draw uses getxOdd.
        if (odd == 1) {

            gameOdd.setText(game.getHomeOdd());

        } else if (odd == 2) {

            gameOdd.setText(game.getAwayOdd());

        } else if (odd == 3) {

            gameOdd.setText(game.getxOdd());
        }

        firstClubName = (TextView) dialog.findViewById(R.id.club_name_first);
        secondClubName = (TextView) dialog.findViewById(R.id.club_name_second);

        vsTxt = (TextView) dialog.findViewById(R.id.vs_txt);

        if (appTerms.get("betVSTxt") != null) {

            vsTxt.setText(appTerms.get("betVSTxt").getTerm());

        } else {

            vsTxt.setText("vs");
        }

        firstClubName.setText(game.getHomeName());
        secondClubName.setText(game.getAwayName());

        betAmountTxt = (TextView) dialog.findViewById(R.id.bet_amount_txt);

        if (appTerms.get("betAmountTxt") != null) {

            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());

        } else {

            betAmountTxt.setText("Bet amount:");
        }

        betAmountTxtBet = (TextView) dialog.findViewById(R.id.bet_amount);
        betAmountTxtBet.setText(betAmount);

        toWinTxt = (TextView) dialog.findViewById(R.id.to_win_txt);

        if (appTerms.get("toWinTxt") != null) {

            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());

        } else {

            toWinTxt.setText("To win:");
        }

        winAmountTxt = (TextView) dialog.findViewById(R.id.win_ammount);
        winAmountTxt.setText(winAmount);

        final ImageView sponsorImage = (ImageView) dialog.findViewById(R.id.sponsor_image);

        // The sponsor banner and its click handler are set up only when the real-bet switch is the
        // string "1"; otherwise the image keeps its layout content and no handler.
        if(allLinks.getDroidRealBet().equals("1")) {

            // fromDate starts as the current time. If parsing fails, it keeps that time, which is
            // slightly earlier than dateToDay, so the after check normally passes.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = new Date();
            Calendar today = Calendar.getInstance();

            Date dateToDay = new Date();

            try {

                // A "yyyy-MM-dd" string parses to midnight local time at the start of that day, so
                // the banner appears at any moment on or after that day.
                fromDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());

            } catch (Exception e) {

                e.printStackTrace();
            }

            // Sponsor banner is shown when no start date is set or the start date has passed
            if (allLinks.getActiveRealBetFromDate().equals("") || dateToDay.after(fromDate)) {

                // The timestamp is both appended to the URL and used as the cache signature, so a
                // new timestamp makes Glide fetch the banner again instead of using its
                // disk-cached source.
                Glide.with(context).load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp()).diskCacheStrategy(DiskCacheStrategy.SOURCE).signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp())).into(sponsorImage);

                sponsorImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (Util.isNetworkConnected(context)) {

                            SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, BetResponseConfirmDialog.this);

                        } else {

                            new NoInternetConnectionDialog(context).showDialog();
                        }
                    }
                });
            }
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is a fraction of the screen width, cut down to an int; for example, 1080 px times
        // 0.9 gives 972 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);

        dialog.show();

        dialog.getWindow().setAttributes(lp);

        // Global flag shared with other dialogs; anything that reads it assumes a bet dialog is on
        // screen until closing the dialog resets it.
        MyApplication.getInstance().set("gameShowed", true);
    }

    /**
     * Does nothing if showDialog never ran. Otherwise it closes the dialog and clears the flag, as
     * the other close paths do.
     */
    public void removeDialog() {

        if (null != dialog) {

            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }

    @Override
    public void showProgress() {

        setProgressBarVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {

        setProgressBarVisibility(View.GONE);
    }


    /**
     * The null check makes progress calls made before showDialog do nothing.
     */
    public void setProgressBarVisibility(int visibility) {

        if (progressBar != null) {

            progressBar.setVisibility(visibility);
        }
    }
}
