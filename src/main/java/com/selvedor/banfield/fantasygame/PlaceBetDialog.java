/*
 * Shows a modal bet slip for one game and one outcome, previews the payout as the user types a
 * stake, checks the stake and submits it through a SendBetData background task. The constructor
 * stores the game and pulls the shared lookups (appTerms, allLinks, the main activity's fragment
 * fields) from the MyApplication store. showDialog must run first, because it creates the dialog,
 * the progress bar and the stake field that the later methods use. The instance registers itself
 * as the task's delegate, so the server reply arrives in processFinish. On "OK" that method closes
 * this dialog, opens a follow-up dialog, records the bet in shared lists, refreshes the current
 * fragment and deducts the stake from the stored wallet. The shared "gameShowed" flag is set true
 * when the dialog opens and set false by the back key handler and by removeDialog.
 */
package com.selvedor.banfield.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.selvedor.banfield.fragments.LiveScoresDetailsFragment;
import com.selvedor.banfield.fragments.SportsRadarFragment;
import com.selvedor.banfield.fragments.home_swipe.NewsHomeFragment;
import com.selvedor.banfield.fragments.homescreen.HomeScreenSR;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Settings;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

/**
 * Acts as its own AsyncResponse so the SendBetData result comes back to processFinish. The
 * BetDialogsView overrides give callers showDialog, removeDialog and the progress toggles.
 */
public class PlaceBetDialog implements AsyncResponse, BetDialogsView {

    private Dialog dialog;
    private Context context;
    private Games game;
    private EditText betAmount;
    /**
     * Selects the outcome: 1 is home, 2 is away, 3 is draw. Any other value leaves the outcome
     * labels and odd fields unset, and confirm then starts no task.
     */
    private int odd;
    /**
     * Holds this instance so the anonymous click listener can hand it to SendBetData as the
     * delegate.
     */
    private AsyncResponse asyncResponse;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private LinkedHashMap<String, AppTerm> appTerms;
    private AllLinks allLinks;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private ProgressBar progressBar;
    /**
     * The formatted payout from the last stake that passed both limits. It is passed to the
     * follow-up dialog after a successful bet and stays "" if no such stake was typed.
     */
    private String winAmountString = "";
    private String leagueId;
    private String leagueName;
    private Bundle bundle;
    /**
     * Container inside the dialog layout where showNotification and the sponsor click handler draw
     * their messages.
     */
    private RelativeLayout notification;


    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {

        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        // Localized labels keyed by name. Each lookup below falls back to an English literal when
        // its key is missing.
        this.appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.asyncResponse = this;
        // The context must be a MainActivity; any other context makes this cast throw
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) context;
        this.fragmentManager = mainActivity.fragmentManager;
        this.fragment = mainActivity.fragment;
    }




    @Override
    public void showDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, outside touches and the default back handling do nothing. The key
        // listener below therefore dismisses on back itself and clears the gameShowed flag.
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return false;
            }
        });

        dialog.setContentView(R.layout.place_bet_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        notification = (RelativeLayout)dialog.findViewById(R.id.rlSplashScreenMessageNotification);


        progressBar = (ProgressBar)dialog.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);


        TextView leagueNameTxt = (TextView) dialog.findViewById(R.id.league_name);
        leagueNameTxt.setText(leagueName);


        TextView gameDate = (TextView) dialog.findViewById(R.id.game_date);
        TextView gameTime = (TextView) dialog.findViewById(R.id.game_time);
        // Date and time come from the same game time, each passed through the timezone conversion
        // in the helpers below.
        gameDate.setText(setGameDate(game.getDtime()));
        gameTime.setText(setGameTime(game.getDtime()));


        TextView firstClubName = (TextView) dialog.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondClubName = (TextView) dialog.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ImageView firstClubImage = (ImageView) dialog.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) dialog.findViewById(R.id.second_club_image);
        firstClubName.setText(game.getHomeName());
        secondClubName.setText(game.getAwayName());

        loadPictures(game, firstClubImage, secondClubImage);


        // The label joins the localized "betOnTeam" term with the home or away team name. For a
        // draw it uses the "betDraw" term instead of a team name.
        TextView betOnTeam = (TextView) dialog.findViewById(R.id.bet_on_team);
        if(odd == 1){
            if(appTerms.get("betOnTeam") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getHomeName());
            }else{
                betOnTeam.setText("Bet on " + game.getHomeName());
            }
        }else if(odd == 2){
            if(appTerms.get("betOnTeam") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getAwayName());
            }else{
                betOnTeam.setText("Bet on " + game.getAwayName());
            }
        }else if(odd == 3){
            if(appTerms.get("betOnTeam") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + appTerms.get("betDraw").getTerm());
            }else{
                betOnTeam.setText("Bet on Draw");
            }
        }

        // Shows the raw odd string of the chosen outcome; odd_amount further down shows the same
        // value.
        TextView gameOdd = (TextView) dialog.findViewById(R.id.game_odd);
        if(odd == 1){
            gameOdd.setText(game.getHomeOdd());
        }else if(odd == 2){
            gameOdd.setText(game.getAwayOdd());
        }else if(odd == 3){
            gameOdd.setText(game.getxOdd());
        }





        TextView walletTxt = (TextView) dialog.findViewById(R.id.wallet_txt);
        if(appTerms.get("walletTxt") != null) {
            walletTxt.setText(appTerms.get("walletTxt").getTerm());
        }else{
            walletTxt.setText("Wallet:");
        }

        TextView walletAmount = (TextView) dialog.findViewById(R.id.wallet_ammount);
        Settings.getWallet(context);
        if(allLinks != null) {
            // In dollar mode ("1") the wallet gets a "$" prefix with two decimals, so 12.5 shows
            // as "$12.50"; otherwise it shows "12.50".
            walletAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? "$" + String.format("%.02f", Settings.getWallet(context)) : String.format("%.02f", Settings.getWallet(context)));
        }



        TextView betAmountTxt = (TextView) dialog.findViewById(R.id.bet_amount_txt);
        if(appTerms.get("betAmountTxt") != null) {
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        }else{
            betAmountTxt.setText("Bet amount:");
        }

        TextView oddTxt = (TextView) dialog.findViewById(R.id.odd_txt);
        if(appTerms.get("oddTxt")   != null) {
            oddTxt.setText(appTerms.get("oddTxt").getTerm());
        }else{
            oddTxt.setText("Odd:");
        }


        TextView oddAmount = (TextView) dialog.findViewById(R.id.odd_amount);
        if(this.odd == 1) {
            oddAmount.setText(game.getHomeOdd());
        }else if(this.odd == 2){
            oddAmount.setText(game.getAwayOdd());
        }else if(this.odd == 3){
            oddAmount.setText(game.getxOdd());
        }


        TextView toWinTxt = (TextView) dialog.findViewById(R.id.to_win_txt);
        if(appTerms.get("toWinTxt")  != null) {
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        }else{
            toWinTxt.setText("To win:");
        }


        final TextView winAmount = (TextView) dialog.findViewById(R.id.win_ammount);

        if(allLinks != null) {
            // The payout preview starts at zero and is replaced by the text watcher once the user
            // types a stake.
            winAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? "$" + "0" : "0");
        }

        betAmount = (EditText) dialog.findViewById(R.id.edit_text);
        // A number-only keyboard limits the field to digits, so the watcher's integer parse sees
        // whole numbers or empty text.
        betAmount.setInputType(InputType.TYPE_CLASS_NUMBER);

        if(allLinks != null) {
            betAmount.setHint(allLinks.getBetGameDollarEnabled().equals("1") ? "$" : "");
        }


        // The keyboard is requested once the dialog is visible, so the user can type a stake
        // straight away.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputMethodManager = (InputMethodManager)betAmount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(betAmount, InputMethodManager.SHOW_IMPLICIT);
                betAmount.requestFocus();
            }
        });





        betAmount.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


            @Override
            public void afterTextChanged(Editable s) {

                try {


                    // The text is parsed as an int and widened to float. Empty text or a number
                    // beyond int range throws NumberFormatException, and the catch below resets
                    // the preview to zero.
                    float currentBetAmount = Integer.parseInt(s.toString().trim());

                    // The wallet check runs before the 2000 cap. With a wallet of 1500 and a stake
                    // of 1800, the wallet message shows, not the cap message.
                    if (currentBetAmount > Settings.getWallet(context)) {
                        if(appTerms  != null) {
                            winAmount.setText(appTerms.get("amountBiggerWallet") != null ? appTerms.get("amountBiggerWallet").getTerm() : "Amount can’t be bigger than wallet!");
                            winAmount.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                        }
                    } else if (currentBetAmount > 2000) {
                        if(appTerms  != null) {
                            // The "*1*" placeholder becomes "$" in dollar mode and is removed
                            // otherwise, giving "Amount can’t be bigger than $ 2000!" or "Amount
                            // can’t be bigger than  2000!".
                            String error = appTerms.get("amountBiggerValue") != null ? appTerms.get("amountBiggerValue").getTerm() : "Amount can’t be bigger than *1* 2000!";
                            error = error.replace("*1*", allLinks.getBetGameDollarEnabled().equals("1") ? "$" : "");
                            winAmount.setText(error);
                            winAmount.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                        }
                    }else{
                        // The stake is multiplied by the chosen outcome's odd string parsed as
                        // float. For example, a stake of 100 at odd "2.5" gives 250.
                        float selectedOdd = 0;

                        if(PlaceBetDialog.this.odd == 1) {
                            selectedOdd = Float.parseFloat(game.getHomeOdd());
                            currentBetAmount = currentBetAmount * selectedOdd;
                        }else if(PlaceBetDialog.this.odd == 2){
                            selectedOdd = Float.parseFloat(game.getAwayOdd());
                            currentBetAmount = currentBetAmount * selectedOdd;
                        }else if(PlaceBetDialog.this.odd == 3){
                            selectedOdd = Float.parseFloat(game.getxOdd());
                            currentBetAmount = currentBetAmount * selectedOdd;
                        }


                        if(allLinks != null) {
                            // The oddBoost percentage is added on top: with a boost of "10", 250 +
                            // (10/100)*250 = 275, shown as "$ 275.00" in dollar mode. Unlike the
                            // wallet text, this format has a space after "$". winAmountString
                            // keeps the same text for the follow-up dialog.
                            winAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? String.format("$ %.02f", currentBetAmount + ((Float.valueOf(allLinks.getOddBoost())/100) * currentBetAmount)) : String.format("%.02f", currentBetAmount + ((Float.valueOf(allLinks.getOddBoost())/100) * currentBetAmount)));
                            winAmountString = allLinks.getBetGameDollarEnabled().equals("1") ? String.format("$ %.02f", currentBetAmount + ((Float.valueOf(allLinks.getOddBoost())/100) * currentBetAmount)) : String.format("%.02f", currentBetAmount + ((Float.valueOf(allLinks.getOddBoost())/100) * currentBetAmount));
                        }


                        // Sets the colour back to black, because an earlier over-limit stake may
                        // have turned the text red.
                        winAmount.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                    }

                }catch(Exception e){
                    // Reached for empty or unparsable stakes and for odd or boost strings that do
                    // not parse. The preview resets to a zero amount in the current currency
                    // style.
                    winAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? String.format("$ %.02f", 0.0f) : String.format("%.02f", 0.0f));
                    e.printStackTrace();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        cancelButton.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        if(appTerms.get("betCancel") != null) {
            cancelButton.setText(appTerms.get("betCancel").getTerm());
        }else{
            cancelButton.setText("CANCEL");
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeDialog();
            }
        });




        Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
        confirmButton.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        if(appTerms.get("betConfirm") != null) {
            confirmButton.setText(appTerms.get("betConfirm").getTerm());
        }else{
            confirmButton.setText("CONFIRM");
        }

        // Checks run in this order: network, then login (a user value of "0" opens the login
        // dialog instead), then empty stake, wallet limit and the 2000 cap. Only when all pass is
        // the bet sent.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isNetworkConnected(context)) {
                    if (com.veldanor.service.settings.Settings.getUserR(context).equals("0")) {
                        new FantasyLoginDialog((MainActivity) context).showDialog();
                    } else {
                        if (betAmount.getText().toString().length() > 0) {

                            float currentWallet = Settings.getWallet(context);

                            // The stake is parsed as float here, while the watcher parses it as
                            // int. Because the field is digits only, both see the same whole
                            // number.
                            if (currentWallet < Float.parseFloat(betAmount.getText().toString().trim())) {
                                if (appTerms != null) {
                                    showNotification(appTerms.get("amountBiggerWallet") != null ? appTerms.get("amountBiggerWallet").getTerm() : "Amount can’t be bigger than wallet!");
                                }
                            } else if (Float.parseFloat(betAmount.getText().toString().trim()) > 2000) {
                                if (appTerms != null) {
                                    String error = appTerms.get("amountBiggerValue") != null ? appTerms.get("amountBiggerValue").getTerm() : "Amount can’t be bigger than *1* 2000!";
                                    error = error.replace("*1*", allLinks.getBetGameDollarEnabled().equals("1") ? "$" : "");
                                    showNotification(error);
                                }
                            } else {
                                if (PlaceBetDialog.this.odd == 1) {

                                    // SendBetData gets the match id, the outcome number as a
                                    // string, that outcome's odd and the raw stake text. The
                                    // delegate is set before execution so processFinish receives
                                    // the reply, and the thread pool executor lets it run beside
                                    // other tasks.
                                    SendBetData sendBetDataAsyncTask = new SendBetData(context, String.valueOf(game.getMatchID()), String.valueOf(1), String.valueOf(game.getHomeOdd()), betAmount.getText().toString());
                                    sendBetDataAsyncTask.delegate = asyncResponse;
                                    sendBetDataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    // The spinner shows while the request runs; processFinish
                                    // hides it when the reply arrives.
                                    progressBar.setVisibility(View.VISIBLE);
                                } else if (PlaceBetDialog.this.odd == 2) {
                                    SendBetData sendBetDataAsyncTask = new SendBetData(context, String.valueOf(game.getMatchID()), String.valueOf(2), String.valueOf(game.getAwayOdd()), betAmount.getText().toString());
                                    sendBetDataAsyncTask.delegate = asyncResponse;
                                    sendBetDataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    progressBar.setVisibility(View.VISIBLE);
                                } else if (PlaceBetDialog.this.odd == 3) {
                                    SendBetData sendBetDataAsyncTask = new SendBetData(context, String.valueOf(game.getMatchID()), String.valueOf(3), String.valueOf(game.getxOdd()), betAmount.getText().toString());
                                    sendBetDataAsyncTask.delegate = asyncResponse;
                                    sendBetDataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    progressBar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (appTerms != null) {
                                showNotification(appTerms.get("amountEmpty") != null ? appTerms.get("amountEmpty").getTerm() : "Amount can’t be empty!");
                            }
                        }
                    }
                }else{
                    new NoInternetConnectionDialog(context).showDialog();
                }

            }
        });




        // The sponsor banner loads only when droidRealBet is "1" and activeRealBetFromDate is
        // empty or already in the past.
        ImageView sponsorImage = (ImageView) dialog.findViewById(R.id.sponsor_image);
        if(allLinks.getDroidRealBet().equals("1")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dt = new Date();
            Calendar cal_now = Calendar.getInstance();
            Date now = new Date();

            try {
                // If the date text does not parse, dt keeps the Date created above, and the stack
                // trace is printed.
                dt = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (allLinks.getActiveRealBetFromDate().equals("") || now.after(dt)) {
                // The timestamp is appended to the URL and also used as the Glide signature, so a
                // new timestamp loads a fresh banner instead of the disk-cached one.
                Glide.with(context).load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp()).diskCacheStrategy(DiskCacheStrategy.SOURCE).signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp())).into(sponsorImage);
                sponsorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Util.isNetworkConnected(context)) {
                            SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, PlaceBetDialog.this);
                        }else{
                            new NoInternetConnectionDialog(context).showDialog();
                        }
                    }
                });
            }
        }


        // Copies the current window attributes and overrides position and size. The width is the
        // screen width times Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG, so a fraction of 0.9 on
        // a 1080-pixel-wide screen would give 972 pixels.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displaymetrics.widthPixels;
        lp.width = (int) (deviceWidth * Constants.SCREEN_WIDTH_PERCENTAGE_FOR_DIALOG);


        dialog.show();
        dialog.getWindow().setAttributes(lp);

        // Marks a bet dialog as open in the shared store; dismissal through the back key or
        // removeDialog clears it.
        MyApplication.getInstance().set("gameShowed", true);

    }

    /**
     * Formats the game time to text, converts it through Util.convertDateWithTimezoneToDate, and
     * returns the result's hour and minute padded to two digits. For example, 9:05 becomes
     * "09:05".
     */
    private String setGameTime(Date gameTime){

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = Util.convertDateWithTimezoneToDate(format1.format(gameTime));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int mMinute = calendar.get(Calendar.MINUTE);
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);

        String min = mMinute < 10 ? "0" + String.valueOf(mMinute) : String.valueOf(mMinute);
        String hour = mHour < 10 ? "0" + String.valueOf(mHour) : String.valueOf(mHour);
        return String.valueOf(hour + ":" + min);
    }

    /**
     * Uses the same conversion as setGameTime and returns "dd/MM". Calendar months start at 0,
     * hence the +1, so 7 March becomes "07/03".
     */
    private String setGameDate(Date gameTime){

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = Util.convertDateWithTimezoneToDate(format1.format(gameTime));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;

        int day = calendar.get(Calendar.DATE);


        String correctMonth = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        String correctday = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);



        return  String.valueOf(correctday + "/" + correctMonth);
    }






    /**
     * Safe to call before showDialog: without a dialog it does nothing and leaves the gameShowed
     * flag as it is.
     */
    @Override
    public void removeDialog(){
        if(dialog != null)
        {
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
     * The null check lets showProgress and hideProgress run before showDialog has created the bar.
     */
    public void setProgressBarVisibility(int visibility) {
        // Hide/show the progress bar object
        if(progressBar != null){
            progressBar.setVisibility(visibility);
        }
    }



    /**
     * Each team's timestamp comes from teamTerms by team id. An empty timestamp loads the
     * placeholder directly. Otherwise a URL is built only when clubIcons is "2" or "3"; in any
     * other mode the path stays "" and Glide shows the error placeholder.
     */
    public void loadPictures(Games game, ImageView first, ImageView second){


        String homeId = game.getHomeID();
        String awayId = game.getAwayID();


        // This lookup sits outside the try, so a home id missing from teamTerms throws to the
        // caller. A missing away id throws inside the try and is swallowed before either image is
        // loaded.
        String ts1 = teamTerms.get(String.valueOf(homeId)).getTs();

        try {

            String ts2 = teamTerms.get(String.valueOf(awayId)).getTs();

            String pathImage = "";

            if(ts1.equals("")){
                Glide.with(context).load(pathImage).placeholder(R.drawable.club_placeholder).error(R.drawable.club_placeholder).into(first);
            }else {

                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    pathImage = (String) MyApplication.getInstance().get("teamIconUrl") + homeId + ".png" + "?pic=" + teamTerms.get((String.valueOf(homeId))).getTs();

                }
                // The timestamp serves as the cache signature, so a changed timestamp reloads the
                // logo instead of reusing the cached copy.
                Glide.with(context).load(pathImage).placeholder(R.drawable.club_placeholder).error(R.drawable.club_placeholder).signature(new StringSignature(teamTerms.get((String.valueOf(homeId))).getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(first);
            }
            // Reset so the away image never reuses the home URL when the icon mode builds no URL.
            pathImage = "";
            if(ts2.equals("")){
                Glide.with(context).load(pathImage).placeholder(R.drawable.club_placeholder).error(R.drawable.club_placeholder).into(second);
            }else {

                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    pathImage = (String) MyApplication.getInstance().get("teamIconUrl") + awayId + ".png" + "?pic=" + teamTerms.get((String.valueOf(awayId))).getTs();
                }

                Glide.with(context).load(pathImage).placeholder(R.drawable.club_placeholder).error(R.drawable.club_placeholder).signature(new StringSignature(teamTerms.get((String.valueOf(awayId))).getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(second);
            }
        }catch (Exception e){

        }



    }




    /**
     * Handles three server replies: "OK", "Error! Bet exists." and "Error! Wrong parameters.". For
     * any other reply, only the spinner is hidden and the dialog stays open. Always returns null.
     */
    @Override
    public String processFinish(String results) {

        progressBar.setVisibility(View.GONE);

        if(results.equals("OK"))
        {
            // The bet count is stored as a string, so it is parsed, incremented and saved back. It
            // is updated before the popup threshold check below reads it.
            Settings.setNumberUserBets(context, String.valueOf(Integer.parseInt(Settings.getNUmberUserBets(context)) + 1));


            if(allLinks.getDroidRealBet().equals("1")) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date dt = new Date();
                Calendar cal_now = Calendar.getInstance();
                Date now = new Date();

                try {
                    dt = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }

                //if date is empty string or if date passed
                if (allLinks.getActiveRealBetFromDate().equals("") || now.after(dt)) {
                    // A droidConfBetPopup of "1" always shows the confirm dialog and "0" shows the
                    // no-confirm dialog. Any other number acts as a threshold on the bet count:
                    // with 5, the sixth bet (count 6) gets the confirm dialog and the fifth does
                    // not. A non-numeric value throws NumberFormatException here.
                    if (allLinks.getDroidConfBetPopup().equals("1")) {
                        dialog.dismiss();
                        new BetResponseConfirmDialog(context, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
                    } else if (allLinks.getDroidConfBetPopup().equals("0")) {
                        dialog.dismiss();
                        String message = appTerms.get("betPlaced") != null ? appTerms.get("betPlaced").getTerm() : "Your bet has been placed!";
                        new BetResponseNoConfirmDialog(context, message, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
                    } else if (Integer.parseInt(allLinks.getDroidConfBetPopup()) < Integer.parseInt(Settings.getNUmberUserBets(context))) {
                        dialog.dismiss();
                        new BetResponseConfirmDialog(context, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
                    } else if (Integer.parseInt(allLinks.getDroidConfBetPopup()) >= Integer.parseInt(Settings.getNUmberUserBets(context))) {
                        dialog.dismiss();
                        String message = appTerms.get("betPlaced") != null ? appTerms.get("betPlaced").getTerm() : "Your bet has been placed!";
                        new BetResponseNoConfirmDialog(context, message, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
                    }
                } else {
                    dialog.dismiss();
                    String message = appTerms.get("betPlaced") != null ? appTerms.get("betPlaced").getTerm() : "Your bet has been placed!";
                    new BetResponseNoConfirmDialog(context, message, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
                }
            }else{
                dialog.dismiss();
                String message = appTerms.get("betPlaced") != null ? appTerms.get("betPlaced").getTerm() : "Your bet has been placed!";
                new BetResponseNoConfirmDialog(context, message, game, odd, betAmount.getText().toString(), winAmountString).showDialog();
            }


            // mark this match as bet on

            LinkedHashMap<String, String> betMatchIds  = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
            // Records the match id in the shared map so other screens can treat this match as
            // already bet on.
            betMatchIds.put(String.valueOf(game.getMatchID()), String.valueOf(game.getMatchID()));



            // Refreshes whichever screen the shared store lists as current, so it shows the new
            // bet without reloading.
            if(MyApplication.getInstance().get("fragment") instanceof LiveScoresDetailsFragment) {
                    ((LiveScoresDetailsAdapter) MyApplication.getInstance().get("adapter"))
                            .refresh((ArrayList<Games>) MyApplication.getInstance().get("livescoreGames"));
            }

            if(MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment){
                ((NewsHomeFragment) MyApplication.getInstance().get("fragment")).refreshHeader();
            }

            if(MyApplication.getInstance().get("fragment") instanceof SportsRadarFragment){
                ((SportsRadarFragment) MyApplication.getInstance().get("fragment")).refreshPicks();
            }
            if(MyApplication.getInstance().get("fragment") instanceof HomeScreenSR){
                ((HomeScreenSR) MyApplication.getInstance().get("fragment")).refreshPicks();
            }


            if(game != null){
                // The new bet goes to the front of the shared userBets list with result 0 and
                // isHistory 0. Its odd and percent come from the chosen outcome.
                UserBet userBet = new UserBet();
                userBet.setMatchId(String.valueOf(game.getMatchID()));
                userBet.setBetValue(String.valueOf(odd));
                userBet.setMatchTime(game.getDtime());
                userBet.setBetResult(String.valueOf(0));
                userBet.setTournamentName(leagueName);
                userBet.setHomeTeamId(game.getHomeID());
                userBet.setAwayTeamId(game.getAwayID());
                userBet.setHomeTeamName(game.getHomeName());
                userBet.setAwayTeamName(game.getAwayName());
                userBet.setIsHistory(0);
                userBet.setTournamentId(leagueId);
                userBet.setBetAmount(betAmount.getText().toString());
                if(odd == 1) {
                    userBet.setBetOdd(String.valueOf(game.getHomeOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentHome()));
                }else if(odd == 2){
                    userBet.setBetOdd(String.valueOf(game.getAwayOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentAway()));
                }else if(odd == 3){
                    userBet.setBetOdd(String.valueOf(game.getxOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentX()));
                }
                ((ArrayList<UserBet>) MyApplication.getInstance().get("userBets")).add(0, userBet);
            }

            try {
                // The stake is deducted from the stored wallet only after the server has accepted
                // the bet. If the stake text does not parse, the stack trace is printed and the
                // wallet is left unchanged.
                float wallet = Settings.getWallet(context) - Float.parseFloat(betAmount.getText().toString());
                Settings.setWallet(context, wallet);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(results.equals("Error! Bet exists.")) {

            dialog.dismiss();
            // The "betAlreadyExists" term is read again from the shared store instead of the
            // appTerms field, with an English fallback.
            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm() : "This bet already exist!";
            new BetResponseDialog(context, message).showDialog();
        }else if(results.equals("Error! Wrong parameters.")) {

            // Shows the "basicErrorTxt" term, or an English fallback, after closing the bet
            // dialog.
            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm() : "Something is wrong, please try again later";
            dialog.dismiss();
            new BetResponseDialog(context, message).showDialog();
        }


        return null;
    }




    private void showNotification(String message){

        // Shows an error-style message inside the dialog's notification container, using the
        // notification height and text size kept in the shared store.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);

    }


}
