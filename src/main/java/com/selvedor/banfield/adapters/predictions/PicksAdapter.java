/*
 * Feeds a RecyclerView that lists the user's bets: a wallet header, live bets, a history header,
 * settled bets, and placeholder rows when a section is empty. refresh rebuilds the item list from
 * the bet list in the application-wide store. getItemViewType maps each item's type to one of five
 * layouts, and onBindViewHolder routes each row to the matching bind method. The term maps, team
 * terms and link settings are read from that store once, in the constructor, and every bind reuses
 * them for labels, the dollar prefix, the payout boost and logo URLs. Both bet row binds hand off
 * to loadPictures for team logos and for a sponsor banner on every third position.
 */
package com.selvedor.banfield.adapters.predictions;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fantasygame.NoInternetConnectionDialog;
import com.selvedor.banfield.fantasygame.SponsorIntegrationClickListener;
import com.selvedor.banfield.fantasygame.UserBet;
import com.selvedor.banfield.fragments.SportsRadarFragment;
import com.selvedor.banfield.fragments.WebSocialFragment;
import com.selvedor.banfield.fragments.predicitions.TurtorialDialog;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Settings;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.pojo.AppTerm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class PicksAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Backing list whose order is the display order; refresh rebuilds it completely and addItem
     * appends to it.
     */
    private ArrayList<Item> items = new ArrayList<Item>();
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * bundle and fragment are only written by the fallback branch of openWeb, and each call
     * overwrites them.
     */
    private Bundle bundle;
    private Fragment fragment;
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private AllLinks allLinks;
    private ProgressBar progressBar;
    /**
     * Reassigned to the label view each time the wallet header is bound.
     */
    private TextView inPlay;
    /**
     * Holds a two-decimal string set by changeInPlayGames; until that runs it is empty, so the
     * header shows only "$" or nothing.
     */
    private String inPlayGames = "";


    /**
     * The store values are captured by reference here, so if the store later holds a different
     * object under one of these keys, this adapter keeps the old one; the unchecked casts assume
     * the store holds these exact types.
     */
    public PicksAdapter(Context context,FragmentManager fragmentManager,ProgressBar progressBar) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        appTerms = (LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap<String,TeamTerms>)MyApplication.getInstance().get("teamTermses");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.progressBar = progressBar;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1 when no known type matches, and onCreateViewHolder inflates no layout for -1.
        int viewType = -1;
        if (items.get(position).getTypeItem() == Item.TYPE_LIVE)
            viewType = Item.TYPE_LIVE;
        else if (items.get(position).getTypeItem() == Item.TYPE_HISTORY)
            viewType = Item.TYPE_HISTORY;
        else if (items.get(position).getTypeItem() == Item.TYPE_HEADER)
            viewType = Item.TYPE_HEADER;
        else if (items.get(position).getTypeItem() == Item.TYPE_NO_BETS)
            viewType = Item.TYPE_NO_BETS;
        else if (items.get(position).getTypeItem() == Item.TYPE_WALLET)
            viewType = Item.TYPE_WALLET;
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

            // Each view type gets its own layout; attachToRoot is false because RecyclerView
            // attaches the row itself.
            if (viewType == Item.TYPE_LIVE) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.picks_row, parent, false);
            } else if (viewType == Item.TYPE_HISTORY) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.picks_row_history, parent, false);

            } else if (viewType == Item.TYPE_HEADER) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.picks_header, parent, false);

            } else if (viewType == Item.TYPE_NO_BETS) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.no_bets, parent, false);

            } else if (viewType == Item.TYPE_WALLET) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallet_header, parent, false);
            }

        return new Holder(v);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {

        // Dispatch recomputes the type from the item at this position, so it matches the layout
        // chosen in onCreateViewHolder for the same item.
        switch (getItemViewType(position)) {
            case Item.TYPE_LIVE:
                binPicks(holder, position);
                break;
            case Item.TYPE_HISTORY:
                bindHistoryPicks(holder, position);
                break;
            case Item.TYPE_HEADER:
                bindHeaderItem(holder,position);
                break;
            case Item.TYPE_NO_BETS:
                bindNoData(holder,position);
                break;

            case Item.TYPE_WALLET:
                bindWalletHeader(holder,position);
                break;
        }
    }

    /**
     * When appTerms is null the whole label block is skipped and the texts from the layout stay;
     * otherwise each missing key falls back to an English word.
     */
    private void bindWalletHeader(final Holder holder, int position) {
        View v = holder.itemView;

        TextView walletTxt = (TextView)v.findViewById(R.id.wallet_txt);
        inPlay = (TextView)v.findViewById(R.id.inplay_txt);
        TextView help = (TextView)v.findViewById(R.id.help_txt);
        TextView walletAmount = (TextView)v.findViewById(R.id.wallet_amount);
        TextView inPlayAmount = (TextView)v.findViewById(R.id.inplay_amount);

        if(appTerms!=null){

            String walletTxt1 = appTerms.get("walletTxt") != null ? appTerms.get("walletTxt").getTerm() : "Wallet";
            walletTxt.setText(walletTxt1 + ": ");

            String inPlayTxt = appTerms.get("inPlayTxt") != null ? appTerms.get("inPlayTxt").getTerm() : "In Play";
            inPlay.setText(inPlayTxt + ": ");

            String helpTxt = appTerms.get("helpTxt") != null ? appTerms.get("helpTxt").getTerm() : "Help";
            help.setText(helpTxt);

        }

        if(allLinks!=null) {
            // The wallet is formatted with two decimals in the default locale, e.g. 12.5 becomes
            // "12.50", and gets a "$" prefix only when the dollar flag equals "1".
            String walletTxt2 = String.format("%.02f",Settings.getWallet(context));

            walletAmount.setText(allLinks.getBetGameDollarEnabled().equals("1")  ? "$"+  walletTxt2 : walletTxt2);
        }

        // Shows the value last stored by changeInPlayGames.
        inPlayAmount.setText(allLinks.getBetGameDollarEnabled().equals("1")  ? "$"+  inPlayGames : inPlayGames);


        LinearLayout helpLayout = (LinearLayout) v.findViewById(R.id.help);
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fade from full to 20% opacity gives tap feedback before the tutorial dialog
                // opens under the tag "dialog".
                AlphaAnimation buttonClick = new AlphaAnimation(1F, .2F);
                v.startAnimation(buttonClick);

                TurtorialDialog newFragment = new TurtorialDialog();
                newFragment.show(fragmentManager, "dialog");
            }
        });
    }

    /**
     * Only stores the formatted value, e.g. 7.456f becomes "7.46"; nothing is notified, so the
     * header shows it the next time it is bound.
     */
    public void changeInPlayGames(float value){
        inPlayGames = String.format("%.02f", value);
    }



    /**
     * Reads the terms from the store again rather than from the field, and falls back to a fixed
     * English message when the "noBetsYet" key is missing.
     */
    private void bindNoData(Holder holder, int position) {
        View v = holder.itemView;
        TextView noData = (TextView)v.findViewById(R.id.no_data);

        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noBetsYet")!=null){
            noData.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm());
        } else {
            noData.setText("No bets available...");
        }

    }

    /**
     * Section header above settled bets: the label comes from "betHistory" with "History" as
     * fallback, and the icon is always the star drawable.
     */
    private void bindHeaderItem(Holder holder, int position) {
        View v = holder.itemView;
        ImageView imageView = (ImageView)v.findViewById(R.id.history_image);
        TextView headerTxt = (TextView)v.findViewById(R.id.history_txt);

        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betHistory")!=null){
            headerTxt.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betHistory").getTerm());
        } else {
            headerTxt.setText("History");
        }

        imageView.setImageResource(R.drawable.history_star);
    }

    /**
     * Relies on every history-type row being a HistoryItem; refresh only adds HistoryItem objects
     * for bets marked as history.
     */
    private void bindHistoryPicks(Holder holder, int position) {
        View v = holder.itemView;
        final HistoryItem item = (HistoryItem)items.get(position);
        ImageView leftLogo = (ImageView) v.findViewById(R.id.left_logo);
        ImageView rightLogo = (ImageView) v.findViewById(R.id.right_logo);
        ImageView sponsorImage = (ImageView) v.findViewById(R.id.sponsor_image);

        // Team ids are parsed as ints, so a non-numeric id throws NumberFormatException out of the
        // bind.
        loadPictures(v,Integer.parseInt(item.getUserBet().getHomeTeamId()),Integer.parseInt(item.getUserBet().getAwayTeamId()),leftLogo,rightLogo,sponsorImage,position,1);

        TextView gameDate = (TextView)v.findViewById(R.id.game_date);
        TextView gameTime = (TextView)v.findViewById(R.id.game_time);
        TextView gameResult = (TextView)v.findViewById(R.id.game_result);
        // Final score in home-then-away order, e.g. "2 : 1".
        gameResult.setText(item.getUserBet().getHomeScore() + " : " + item.getUserBet().getAwayScore());
        gameDate.setText(setGameDate(item.getUserBet().getMatchTime()));
        gameTime.setText(setGameTime(item.getUserBet().getMatchTime()));

        TextView homeTeamName = (TextView)v.findViewById(R.id.first_club_name);
        homeTeamName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView awayTeamName = (TextView)v.findViewById(R.id.second_club_name);
        awayTeamName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        homeTeamName.setText(item.getUserBet().getHomeTeamName());
        awayTeamName.setText(item.getUserBet().getAwayTeamName());

        TextView betOnTeam = (TextView)v.findViewById(R.id.bet_on_team);

        // Bet value "1" names the home team, "2" the away team and "3" the draw term. Any other
        // value sets no text, so a recycled row keeps its earlier text. The "betOnTeam" and
        // "betDraw" terms must be present, because there is no fallback here.
        if(item.getUserBet().getBetValue().equals("1")){
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getHomeTeamName());
        } else if(item.getUserBet().getBetValue().equals("2")){
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getAwayTeamName());
        } else if(item.getUserBet().getBetValue().equals("3")){
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + appTerms.get("betDraw").getTerm());
        }

        TextView gameOdd = (TextView)v.findViewById(R.id.game_odd);
        // The odd is shown exactly as the string received.
        gameOdd.setText(item.getUserBet().getBetOdd());

        TextView betAmountText = (TextView)v.findViewById(R.id.bet_amount_txt);

        if(appTerms.get("betAmountTxt")!=null){
            betAmountText.setText(appTerms.get("betAmountTxt").getTerm());
        } else {
            betAmountText.setText("Bet amount:");
        }



        TextView betAmount = (TextView)v.findViewById(R.id.bet_amount);

        if(allLinks!=null) {
            betAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? "$" + item.getUserBet().getBetAmount() : item.getUserBet().getBetAmount());
        }


        // The to-win label and amount are blanked first because the row may be recycled; only a
        // winning bet fills them again below.
        TextView toWin = (TextView)v.findViewById(R.id.to_win_txt);
        toWin.setText("");

        TextView winAmmount = (TextView)v.findViewById(R.id.win_ammount);
        winAmmount.setText("");

            ImageView imageStatus = (ImageView) v.findViewById(R.id.image_status);
            TextView gameLeftStanding = (TextView) v.findViewById(R.id.game_standing);
            // Result "0" is shown as pending in blue, "1" as a win in green with its payout, and
            // "2" as a loss in red. The last branch's condition holds for any value that gets past
            // the first three, so every other value is shown as a push in black.
            if (item.getUserBet().getBetResult().equals("0")) {
                imageStatus.setImageResource(R.drawable.pending_blue);
                gameLeftStanding.setTextColor(ContextCompat.getColor(context, R.color.gf_notification_blue));
                gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_blue_txt));
                if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betPending")!=null){
                    gameLeftStanding.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betPending").getTerm());
                } else {
                    gameLeftStanding.setText("PENDING");
                }
            } else if (item.getUserBet().getBetResult().equals("1")) {
                imageStatus.setImageResource(R.drawable.wongreen_x4);
                gameLeftStanding.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
                gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_green_txt));
                if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betWin")!=null){
                    gameLeftStanding.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betWin").getTerm());
                } else {
                    gameLeftStanding.setText("WIN");
                }

                if(appTerms.get("toWinTxt")!=null){
                    toWin.setText(appTerms.get("toWinTxt").getTerm());
                } else {
                    toWin.setText("To win:");
                }

                // The payout is odd times amount, plus the oddBoost percentage of that. With odd
                // "2.5", amount "10" and boost "20": 25 + 5 = "30.00". If any parse fails the
                // stack trace is printed and win stays empty.
                String win = "";

                try {
                    float payout = Float.parseFloat(item.getUserBet().getBetOdd()) * Float.parseFloat(item.getUserBet().getBetAmount());
                    float bonus = payout * (Float.valueOf(allLinks.getOddBoost()) / 100);
                    win = String.format("%.02f", payout + bonus);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(allLinks!=null) {
                    winAmmount.setText(allLinks.getBetGameDollarEnabled().equals("1")  ? "$" + win : win);
                }
            } else if (item.getUserBet().getBetResult().equals("2")) {
                imageStatus.setImageResource(R.drawable.lost_red);
                gameLeftStanding.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
                gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_red_txt));
                if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betLost")!=null){
                    gameLeftStanding.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betLost").getTerm());
                } else {
                    gameLeftStanding.setText("LOST");
                }
            } else if (!item.getUserBet().getBetResult().equals("0") || !item.getUserBet().getBetResult().equals("1") || !item.getUserBet().getBetResult().equals("2")) {
                imageStatus.setImageResource(R.drawable.push_x7);
                gameLeftStanding.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
                gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_black_txt));
                if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betPush")!=null){
                    gameLeftStanding.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betPush").getTerm());
                } else {
                    gameLeftStanding.setText("PUSH");
                }
            }

        // Tapping the row opens a match fragment with the match id under "game"; it replaces
        // fragment_main and is added to the back stack, so Back returns to this list.
        LinearLayout openGame = (LinearLayout)v.findViewById(R.id.game);
        openGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game",item.getUserBet().getMatchId());
                Fragment fragment = new SportsRadarFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });

    }

    /**
     * Binds a live bet row much like bindHistoryPicks, but with no score or status, and with the
     * to-win label and projected payout always shown.
     */
    private void binPicks(Holder holder, int position) {
        View v = holder.itemView;
        final LiveItem item = (LiveItem)items.get(position);
        ImageView leftLogo = (ImageView) v.findViewById(R.id.left_logo);
        ImageView rightLogo = (ImageView) v.findViewById(R.id.right_logo);
        ImageView sponsorImage = (ImageView) v.findViewById(R.id.sponsor_image);

        loadPictures(v,Integer.parseInt(item.getUserBet().getHomeTeamId()),Integer.parseInt(item.getUserBet().getAwayTeamId()),leftLogo,rightLogo,sponsorImage,position,0);

        TextView gameDate = (TextView)v.findViewById(R.id.game_date);
        TextView gameTime = (TextView)v.findViewById(R.id.game_time);
        gameDate.setText(setGameDate(item.getUserBet().getMatchTime()));
        gameTime.setText(setGameTime(item.getUserBet().getMatchTime()));

        TextView homeTeamName = (TextView)v.findViewById(R.id.first_club_name);
        homeTeamName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView awayTeamName = (TextView)v.findViewById(R.id.second_club_name);
        awayTeamName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        homeTeamName.setText(item.getUserBet().getHomeTeamName());
        awayTeamName.setText(item.getUserBet().getAwayTeamName());

        TextView betOnTeam = (TextView)v.findViewById(R.id.bet_on_team);
        if(item.getUserBet().getBetValue().equals("1")){
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getHomeTeamName());
        } else if(item.getUserBet().getBetValue().equals("2")){
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getAwayTeamName());
        } else if(item.getUserBet().getBetValue().equals("3")){
            betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + appTerms.get("betDraw").getTerm());
        }

        TextView gameOdd = (TextView)v.findViewById(R.id.game_odd);
        gameOdd.setText(item.getUserBet().getBetOdd());

        TextView betAmountText = (TextView)v.findViewById(R.id.bet_amount_txt);
        if(appTerms.get("betAmountTxt")!=null){
            betAmountText.setText(appTerms.get("betAmountTxt").getTerm());
        } else {
            betAmountText.setText("Bet amount:");
        }

        TextView betAmount = (TextView)v.findViewById(R.id.bet_amount);

        if(allLinks!=null) {
            betAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? "$" + item.getUserBet().getBetAmount() : item.getUserBet().getBetAmount());
        }

        TextView toWinTxt = (TextView)v.findViewById(R.id.to_win_txt);

        if(appTerms.get("toWinTxt")!=null){
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        } else {
            toWinTxt.setText("To win:");
        }

        // Uses the same payout formula as settled wins; on a parse failure the amount shows only
        // the optional "$".
        String win = "";

        TextView winAmmount = (TextView)v.findViewById(R.id.win_ammount);
        try{
            float payout = Float.parseFloat(item.getUserBet().getBetOdd())*Float.parseFloat(item.getUserBet().getBetAmount());
            float bonus = payout * (Float.valueOf(allLinks.getOddBoost()) / 100);
            win = String.format("%.02f", payout + bonus);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(allLinks!=null) {
            winAmmount.setText(allLinks.getBetGameDollarEnabled().equals("1")  ? "$" + win : win);
        }

       LinearLayout openGame = (LinearLayout)v.findViewById(R.id.game);
        openGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game",item.getUserBet().getMatchId());
                Fragment fragment = new SportsRadarFragment();
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });

    }

    /**
     * From API 24 on, the link opens in a Custom Tab and the openingWeb flag is set on the
     * adapter's context, which must be a MainActivity. The tab is styled and launched with the
     * context passed in. Older devices get a WebSocialFragment with the link under "link", pushed
     * onto the back stack.
     */
    public void openWeb(String link, Context context){
        if(Build.VERSION.SDK_INT >= 24) {
            ((MainActivity)this.context).openingWeb = true;
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.main_gray_color));
            intentBuilder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent mCustomTabsIntent = intentBuilder.build();

            mCustomTabsIntent.launchUrl(context, Uri.parse(link));
        } else {
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);

            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each call triggers a full rebind of every row; refresh adds only the wallet header through
     * this method.
     */
    public void addItem(Item item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * The date is printed in the default time zone and passed through
     * Util.convertDateWithTimezoneToDate. Hour and minute are then read from the result and
     * zero-padded, e.g. 9:05 becomes "09:05".
     */
    private String setGameTime(Date date) {
        String hourGame = "";
        String minutesGame = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String localTime = dateFormat.format(date);

        Date convertedDate = Util.convertDateWithTimezoneToDate(localTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertedDate);
        int minutes = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);


        if (minutes < 10) {
            minutesGame = "0" + String.valueOf(minutes);
        } else {
            minutesGame = String.valueOf(minutes);
        }

        if (hour < 10) {
            hourGame = "0" + String.valueOf(hour);
        } else {
            hourGame = String.valueOf(hour);
        }


        return hourGame + ":" + minutesGame;
    }

    /**
     * Uses the same conversion as setGameTime, then pads the day and month. Calendar.MONTH counts
     * from zero, so 7 March gives day 7 and month 2, which become "07 / 03".
     */
    private String setGameDate(Date date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String localTime = dateFormat.format(date);

        Date convertedDate = Util.convertDateWithTimezoneToDate(localTime);

        String dateGame = null;
        String monthGame = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(convertedDate);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (day < 10) {
            dateGame = "0" + String.valueOf(day);
        } else {
            dateGame = String.valueOf(day);
        }

        if ((month + 1) < 10) {
            monthGame = "0" + String.valueOf(month + 1);
        } else {
            monthGame = String.valueOf(month + 1);
        }

        return dateGame + " / " + monthGame;
    }


    /**
     * For each team, an empty ts value loads the placeholder. Otherwise the URL is built only when
     * the club icon setting is "2" or "3"; any other setting loads an empty URL, and Glide shows
     * the error placeholder.
     */
    public void loadPictures(View v, int homeTeamId, int awayTeamId, ImageView leftLogo, ImageView rightLogo, ImageView sponsorImage, int position, int type){
        try{
            if (teamTerms.get(String.valueOf(homeTeamId)).getTs().equals("")) {
                Glide.with(context).load("").placeholder(R.drawable.club_placeholder).error(R.drawable.club_placeholder).into(leftLogo);
            } else {
                String url = "";
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    // The URL is the stored teamIconUrl, then the team id, then ".png?pic=" and
                    // the team's ts. The ts is also used as the Glide signature, so a changed ts
                    // fetches a new image instead of the cached one.
                    url = (String) MyApplication.getInstance().get("teamIconUrl") + String.valueOf(homeTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(homeTeamId)).getTs();
                }
                Glide
                        .with(context)
                        .load(url)
                        .placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(homeTeamId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(leftLogo);
            }

            if (teamTerms.get(String.valueOf(awayTeamId)).getTs().equals("")) {
                Glide
                        .with(context)
                        .load("")
                        .placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder)
                        .into(rightLogo);
            } else {
                String url2 = "";
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    url2 = (String) MyApplication.getInstance().get("teamIconUrl") + String.valueOf(awayTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(awayTeamId)).getTs();
                }
                Glide
                        .with(context)
                        .load(url2)
                        .placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(awayTeamId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(rightLogo);
            }
        }catch (Exception e){
            // A missing team entry throws inside the try. If it happens for the home team, the
            // away logo is skipped too and both views keep what they showed before.
            e.printStackTrace();
        }

        // Only positions 0, 3, 6 and so on get a sponsor banner, and only when the real-bet flag
        // equals "1".
        if (position % 3 == 0) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date activeDate = new Date();
                Calendar.getInstance();
                Date currentDate2 = new Date();

                try {
                    // The start date is parsed as yyyy-MM-dd; if parsing fails, activeDate keeps
                    // the current time set just above.
                    activeDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The sponsor banner is shown when no start date is set or the start date has passed
                if (allLinks.getActiveRealBetFromDate().equals("") || currentDate2.after(activeDate)) {

                    Glide
                            .with(context)
                            .load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp())
                              .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp()))
                            .into(sponsorImage);

                        // Tapping the banner runs the sponsor integration only when a network
                        // connection is reported; otherwise a no-connection dialog opens.
                        sponsorImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(Util.isNetworkConnected(PicksAdapter.this.context))
                                SponsorIntegrationClickListener.sponsorIntegrationClick(PicksAdapter.this.context,allLinks,null,null);
                                else {
                                    NoInternetConnectionDialog dialog = new NoInternetConnectionDialog(context);
                                    dialog.showDialog();
                                }
                            }
                        });

                }

            }
        } else {
            // Other positions drop any image and paint the slot white, so a recycled view does not
            // keep a banner.
            sponsorImage.setImageResource(0);
            sponsorImage.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_white));

        }
    }


    /**
     * Layout of the rebuilt list: the wallet header always comes first. If the first bet is
     * already history, a no-bets row marks the empty live section. Live bets follow, then one
     * header before the first history bet, then the history bets. If the last bet is live, a
     * header and a no-bets row mark the empty history section. For example, [live, hist] gives
     * wallet, live, header, hist, and a null or empty list gives only the wallet header.
     */
    public void refresh(){
        items.clear();

        // The unchecked cast assumes the store holds a list of UserBet objects under "userBets";
        // the sections are only correct if live bets come before history bets.
        ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
        addItem(new WalletHeaderItem());

        if(userBets!=null&&userBets.size()>0) {
            if(userBets.get(0).getIsHistory()==1){
                items.add(new NoBetsItem());
            }

            // Ensures only one history header is added, just before the first history bet.
            boolean header = true;

            for (int i = 0; i < userBets.size(); i++) {
                if (userBets.get(i).getIsHistory() == 0) {
                    items.add(new LiveItem(userBets.get(i)));
                    if (i == userBets.size() + 1) {
                        items.add(new HeaderItem());
                    }
                } else if (userBets.get(i).getIsHistory() == 1) {
                    if (header) {
                        items.add(new HeaderItem());
                        header = false;
                    }
                    items.add(new HistoryItem(userBets.get(i)));
                }
            }

            if(userBets.get(userBets.size()-1).getIsHistory()==0){
                items.add(new HeaderItem());
                items.add(new NoBetsItem());

            }

        }

        notifyDataSetChanged();
    }

}
