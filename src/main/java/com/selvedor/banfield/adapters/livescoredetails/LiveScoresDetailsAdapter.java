/*
 * Shows a league's games in a RecyclerView, one row per game, using one of four layouts chosen by
 * each game's flag: finished, live, upcoming or banner. The constructor reads shared objects from
 * the MyApplication key-value store (link settings, team terms, banners) and decides once whether
 * banner rows show a picture banner or an AdMob banner. Each game binder fills in names, a local
 * date and a score or kick-off time, then calls loadPictures, which loads club icons and sets the
 * row click that opens SportsRadarFragment and advances the click counter for interstitial ads.
 * Upcoming rows also have three odds buttons that lead into placeBet, which picks a bet dialog
 * from the user's settings and the link settings. refresh swaps in a new list and reads the link
 * settings again.
 */
package com.selvedor.banfield.adapters.livescoredetails;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fantasygame.GameBetDialog;
import com.selvedor.banfield.fantasygame.PlaceBetDialog;
import com.selvedor.banfield.fantasygame.Verification18Dialog;
import com.selvedor.banfield.fragments.SportsRadarFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class LiveScoresDetailsAdapter extends RecyclerView.Adapter<LivescoreDetailsHolder> {

    /**
     * Used for resources, Glide and dialogs, and cast to MainActivity for openWeb, the
     * notification view and Verification18Dialog, so it has to be a MainActivity.
     */
    private Context context;

    private final LayoutInflater inflater;

    /**
     * Row source; getItemViewType, every binder and getItemCount all index this list, and refresh
     * replaces the reference rather than copying the items.
     */
    private ArrayList<Games> allGames = new ArrayList<>();

    private FragmentManager fragmentManager;

    /**
     * Set by a row click just before that game is read back for the SportsRadarFragment arguments.
     */
    private int gamesPosition;

    /**
     * Team data keyed by team id as a string; loadPictures uses each team's ts both in the icon
     * URL and as the Glide cache signature.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;

    /**
     * Passed unchanged to every bet dialog, and the name also goes into the SportsRadarFragment
     * arguments.
     */
    private String leagueName, leagueId;

    private PlaceBetDialog placeBetDialog;

    private GameBetDialog gameBetDialog;

    private AllLinks allLinks;

    private ArrayList<Banner> banners;

    private boolean  adMobBanner = false;

    private Commercial commercial = null;

    private InterstitialAd clickInterstitialAdMob;

    private Verification18Dialog verification18Dialog;

    /**
     * The picture banner for this screen, picked in the constructor; it stays null unless a type
     * "1" banner for page "5001" exists.
     */
    private Banner banner;

    /**
     * The league and links objects are read from MyApplication here, and allLinks is read again in
     * refresh; the constructor reads banners and team terms only once.
     */
    public LiveScoresDetailsAdapter(Context context, ArrayList<Games> data, FragmentManager fragmentManager, String leagueName, String leagueId) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        allGames = data;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        this.teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");

        this.banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");

        // Banner choice: the first banner with type "1" and page index "5001" wins and AdMob stays
        // off. If none matches, adMobStatus still holds the status of the last banner visited, so
        // AdMob is turned on only when the last banner in the list has status "1". Example: three
        // banners, none matching, with statuses "0", "0", "1" gives adMobBanner = true.
        if ((banners != null) && (banners.size() > 0)) {
            boolean bannerFinded = false;
            String adMobStatus = "";

            for (int i=0; i<banners.size(); i++) {
                adMobStatus = banners.get(i).getGoogleAdMobStatus();
                // Reset on every pass, so banner is non-null after the loop only when the break
                // was taken.
                banner = null;
                if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001")) {
                    banner = banners.get(i);
                    bannerFinded = true;
                    adMobBanner = false;
                    break;
                }
            }

            if ((bannerFinded == false) && (adMobStatus.equals("1"))) {
                adMobBanner = true;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the game's flag for 0 to 3; any other flag gives -1.
        int viewType = -1;
        if (allGames.get(position).getFlag() == 0) { // History game
            viewType = 0;
        } else if (allGames.get(position).getFlag() == 1) { // Live game
            viewType = 1;
        } else if (allGames.get(position).getFlag() == 2) { // Upcoming game
            viewType = 2;
        } else if (allGames.get(position).getFlag() == 3) { // Banner
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public LivescoreDetailsHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        View itemView = null;
        if (viewtype == 0) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.history_game, viewGroup, false);
        } else if (viewtype == 1) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.live_game, viewGroup, false);
        } else if (viewtype == 2) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.upcoming_game, viewGroup, false);
        } else if (viewtype == 3) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.banner_holder, viewGroup, false);
        }

        // The holder receives the view type along with the inflated view.
        return new LivescoreDetailsHolder(itemView, viewtype);
    }

    @Override
    public void onBindViewHolder(LivescoreDetailsHolder viewHolder, final int position) {

        // The type is computed again from the position rather than read from the holder, so it
        // follows the current contents of allGames.
        int type = getItemViewType(position);

        switch (type) {

            case 0: // History
                bindHistoryGame(viewHolder, position);
                break;

            case 1: // Live Game
                bindLiveGame(viewHolder, position);
                break;

            case 2: // Upcoming game
                bindUpomingGame(viewHolder, position);
                break;

            case 3: // Banner
                bindBannerItem(viewHolder, position);
                break;
        }
    }

    private void bindBannerItem(LivescoreDetailsHolder viewholder, int position) {
        final View itemNative = viewholder.itemView;

        final PictureBanner pictureBanner = itemNative.findViewById(R.id.banner_picture);
        RelativeLayout adSpace = itemNative.findViewById(R.id.adspace);

        // With no banner list the row is left exactly as inflated.
        if ((banners == null) || (banners.size() == 0)) {
            return;
        }

        // A new AdView is created on every bind, even when the picture-banner branch is taken and
        // the view is never used.
        AdView homeHeaderAdMob = new AdView(itemNative.getContext());

        if (banner != null) {
            pictureBanner.setVisibility(View.VISIBLE);
            // Commercial draws into pictureBanner and opens links through MainActivity's openWeb;
            // a new Commercial replaces the field on each bind.
            commercial = new Commercial(context, banner, pictureBanner, ((MainActivity)context).openWeb);
            commercial.loadData(5);

        } else if (adMobBanner) {
            pictureBanner.setVisibility(View.GONE);
            adSpace.setVisibility(View.VISIBLE);
            homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
            homeHeaderAdMob.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            homeHeaderAdMob.loadAd(adRequest);

            // The ad view is added only once the ad has loaded, and adSpace is emptied first so a
            // rebound row never stacks two ads.
            homeHeaderAdMob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adSpace.removeAllViews();
                    adSpace.addView(homeHeaderAdMob);
                }
            });

        }
    }

    /**
     * Upcoming-game row: optional 1X2 odds buttons, club names and icons, and a kick-off date and
     * time in local form.
     */
    private void bindUpomingGame(LivescoreDetailsHolder viewholder, final int position) {

        View itemLayoutView = viewholder.itemView;
        TextView firstClub = viewholder.firstClub;
        firstClub.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondClub = viewholder.secondClub;
        secondClub.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        TextView playDate = viewholder.playDate;
        playDate.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        TextView playTime = viewholder.playTime;
        playTime.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        ImageView firstClubImage = viewholder.firstClubImage;
        ImageView secondClubImage = viewholder.secondClubImage;

        LinearLayout liveOdds = viewholder.liveOdds;
        RelativeLayout homeOdd = viewholder.homeOdd;
        RelativeLayout xOdd = viewholder.xOdd;
        RelativeLayout awayOdd = viewholder.awayOdd;

        TextView homeOddTxt = viewholder.homeOddTxt;
        TextView xOddTxt = viewholder.xOddTxt;
        TextView awayOddTxt = viewholder.awayOddTxt;
        TextView selecione = viewholder.selecione;

        // The hint text comes from the app terms under "homeGameBetInfo" and falls back to an
        // empty string when that key is missing.
        if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") != null) {
            selecione.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
        }

        // Rows are recycled, so alpha, text colour and click listeners are reset here before each
        // button is set up again; otherwise a button greyed or disabled for a previous game would
        // keep that state.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);
            homeOddTxt.setAlpha(1f);
            xOddTxt.setAlpha(1f);
            awayOddTxt.setAlpha(1f);

            homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));

            homeOdd.setOnClickListener(null);
            awayOdd.setOnClickListener(null);
            xOdd.setOnClickListener(null);

            // An odd of "-" means there is nothing to bet on: the label is greyed and a click only
            // shows the "noOddToBet" message, or "No odds to bet!" when that term is missing.
            if (allGames.get(position).getHomeOdd().equals("-")) {
                homeOddTxt.setTextColor(ContextCompat.getColor(context, R.color.player_position_text_color));

                homeOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(message);
                    }
                });

            } else {
                // A match id that is already a key in betMatchIds means a bet exists, so the
                // button is dimmed to 0.3 alpha and a click shows "betAlreadyExists" instead of
                // opening a dialog.
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                    homeOddTxt.setAlpha(0.3f);
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    homeOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Bet types passed on to the dialogs: 1 for home, 3 for draw (the x
                            // button) and 2 for away.
                            placeBet(position,1);
                        }
                    });
                }
            }

            if (allGames.get(position).getxOdd().equals("-")) {
                xOddTxt.setTextColor(ContextCompat.getColor(context, R.color.player_position_text_color));

                xOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(message);
                    }
                });

            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                    xOddTxt.setAlpha(0.3f);
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    xOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(position,3);
                        }
                    });
                }
            }

            if (allGames.get(position).getAwayOdd().equals("-")) {
                awayOddTxt.setTextColor(ContextCompat.getColor(context, R.color.player_position_text_color));

                awayOdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        showDefaultNotification(message);
                    }
                });

            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                    awayOddTxt.setAlpha(0.3f);

                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            showDefaultNotification(message);
                        }
                    });
                } else {
                    awayOdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(position,2);
                        }
                    });
                }
            }

            // The buttons are labelled with the two team short names and the draw term,
            // upper-cased, or "DRAW" when the term is missing.
            homeOddTxt.setText(allGames.get(position).getHomeShortName());
            if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") != null) {
                xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
            }
            awayOddTxt.setText(allGames.get(position).getAwayShortName());

        } else {
            // With the bet game turned off, both the hint and the odds row are hidden.
            selecione.setVisibility(View.GONE);
            liveOdds.setVisibility(View.GONE);
        }

        firstClub.setText(allGames.get(position).getHomeName());
        secondClub.setText(allGames.get(position).getAwayName());

        loadPictures(itemLayoutView, position, firstClubImage, secondClubImage);

        // The game time is formatted to "yyyy-MM-dd HH:mm:ss" and passed through
        // Util.convertDateWithTimezoneToDate, and that returned Date is what gets displayed.
        Date date = allGames.get(position).getDtime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = Util.convertDateWithTimezoneToDate(simpleDateFormat.format(date));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.MONTH starts at 0, hence the increment. Example: day 5 of the third month gives
        // DAY_OF_MONTH 5 and MONTH 2, which becomes "05 / 03" after padding.
        int month = calendar.get(Calendar.MONTH);
        month++;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String dayOfMonthF = String.valueOf(day);
        if (day < 10) {
            dayOfMonthF = "0" + String.valueOf(day);
        }

        String monthF = String.valueOf(month);
        if (month < 10) {
            monthF = "0" + String.valueOf(month);
        }

        playDate.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        playTime.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

        playDate.setText(dayOfMonthF + " / " + monthF);
        playDate.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // HOUR_OF_DAY is on a 24-hour clock; hour 9 and minute 7 are padded to "09:07".
        int minutesInt = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String minutesString = String.valueOf(minutesInt);
        if (minutesInt < 10) minutesString = "0" + minutesString;
        String hourString = String.valueOf(hour);
        if (hour < 10) hourString = "0" + hourString;
        playTime.setText(hourString + ":" + minutesString);
        playTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
    }

    /**
     * Opens a bet dialog for the game at position with betType 1, 2 or 3. A getUserR value of "0"
     * leads straight to PlaceBetDialog. Any other value needs a nickname first, and without one
     * Verification18Dialog is shown. When getDroidRealBet is neither "1" nor "0", no dialog opens
     * at all.
     */
    public void placeBet(final int position, final int betType) {
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date realBetStartDate = new Date();
                Calendar cal_init = Calendar.getInstance();
                Date now = new Date();
                try {
                    // When the date cannot be parsed, realBetStartDate keeps the Date created just
                    // above, which is a moment before now.
                    realBetStartDate = format.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }

                // A parsed date is midnight of that day in the device's default time zone, so this
                // becomes true from the start of that day. Either branch shows a PlaceBetDialog,
                // but only this one keeps it in the field.
                if (allLinks.getActiveRealBetFromDate().equals("") || now.after(realBetStartDate)) {
                    placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId).showDialog();
                }

            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {

            // An empty nickname sends the user to Verification18Dialog, which receives the same
            // game and bet data and is constructed with the context cast to MainActivity.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, allGames.get(position), teamTerms, betType, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date realBetStartDate = new Date();
                    Calendar cal_init = Calendar.getInstance();
                    Date now = new Date();
                    try {
                        realBetStartDate = format.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                    }

                    if ((allLinks.getActiveRealBetFromDate().equals("") || now.after(realBetStartDate))) {
                        // getDroidBetPopup "1" always gives GameBetDialog and "0" always gives
                        // PlaceBetDialog. Any other value is read as a threshold compared with the
                        // user's bet count. Example: threshold "5" with 7 bets gives 5 < 7, so
                        // GameBetDialog; with 5 bets, PlaceBetDialog.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else {
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // threshold or count, and nothing here catches it.
                            if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                gameBetDialog = new GameBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId);
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                placeBetDialog = new PlaceBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId);
                                placeBetDialog.showDialog();
                            }
                        }

                    } else {
                        new PlaceBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId).showDialog();
                    }

                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context, allGames.get(position), teamTerms, betType, leagueName, leagueId).showDialog();
                }
            }
        }
    }


    /**
     * Finished-game row: names, icons, the date in "dd / MM" form and the final score as "home :
     * away", all in black.
     */
    private void bindHistoryGame(LivescoreDetailsHolder viewholder, final int position) {

        View itemLayoutView = viewholder.itemView;
        Games game = allGames.get(position);

        TextView firstClub = viewholder.firstClub;
        firstClub.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        firstClub.setText(game.getHomeName());
        TextView secondClub = viewholder.secondClub;
        secondClub.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        secondClub.setText(game.getAwayName());

        TextView datePlayed = viewholder.datePlayed;
        datePlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView result = viewholder.result;
        result.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));

        ImageView firstClubImage = viewholder.firstClubImage;
        ImageView secondClubImage = viewholder.secondClubImage;

        loadPictures(itemLayoutView, position, firstClubImage, secondClubImage);

        // Same local-date conversion and zero-padding as the upcoming row; only the day and month
        // are shown.
        Date date = game.getDtime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = Util.convertDateWithTimezoneToDate(simpleDateFormat.format(date));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int month = calendar.get(Calendar.MONTH);
        month++;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String dayOfMonthF = String.valueOf(day);
        if (day < 10) {
            dayOfMonthF = "0" + String.valueOf(day);
        }

        String monthF = String.valueOf(month);
        if (month < 10) {
            monthF = "0" + String.valueOf(month);
        }

        datePlayed.setText(dayOfMonthF + " / " + monthF);
        datePlayed.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

        datePlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        result.setText(game.getHomeScore() + " : " + game.getAwayScore());
        result.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
    }

    /**
     * Live-game row: the status text comes from the match state, and the score and divider line
     * are drawn in the red colour resource.
     */
    private void bindLiveGame(LivescoreDetailsHolder viewholder, final int position) {

        View itemLayoutView = viewholder.itemView;

        Games game = allGames.get(position);

        TextView firstClub = viewholder.firstClub;
        firstClub.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondClub = viewholder.secondClub;
        secondClub.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        View littleLine = viewholder.littleLine;

        TextView result = viewholder.result;
        result.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView minutes = viewholder.minutes;

        ImageView firstClubImage = viewholder.firstClubImage;
        ImageView secondClubImage = viewholder.secondClubImage;

        TextView datePlayed = viewholder.datePlayed;

        firstClub.setText(game.getHomeName());
        secondClub.setText(game.getAwayName());

        loadPictures(itemLayoutView, position, firstClubImage, secondClubImage);

        Date date = game.getDtime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = Util.convertDateWithTimezoneToDate(simpleDateFormat.format(date));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int month = calendar.get(Calendar.MONTH);
        month++;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String dayOfMonthF = String.valueOf(day);
        if (day < 10) {
            dayOfMonthF = "0" + String.valueOf(day);
        }

        String monthF = String.valueOf(month);
        if (month < 10) {
            monthF = "0" + String.valueOf(month);
        }

        datePlayed.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        datePlayed.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        datePlayed.setText(dayOfMonthF + " / " + monthF);

        String matchState = game.getMatchState();

        // The match state string is itself the app-term key; an unknown state leaves the status
        // text empty.
        LinkedHashMap<String, AppTerm> appTermses = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        AppTerm appTerms = appTermses.get(matchState);
        minutes.setText(appTerms != null ? appTerms.getTerm() : "");

        minutes.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        minutes.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // Each part gets its own red ForegroundColorSpan; the end index 5 covers the whole "  :  "
        // separator. SPANNABLE lets the spans survive setText.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String resultS = String.valueOf(game.getHomeScore());
        SpannableString str1 = new SpannableString(resultS);
        str1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_red)), 0, resultS.length(), 0);
        spannableStringBuilder.append(str1);

        SpannableString str2 = new SpannableString("  :  ");
        str2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_red)), 0, 5, 0);
        spannableStringBuilder.append(str2);

        String awayScore = String.valueOf(game.getAwayScore());
        SpannableString str5 = new SpannableString(awayScore);
        str5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color_red)), 0, awayScore.length(), 0);
        spannableStringBuilder.append(str5);

        result.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
        datePlayed.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));

        littleLine.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color_red));

        // Looked up from the row view on every bind rather than held by the view holder; the
        // fallback text is "Who will win?".
        TextView whoWillWin = itemLayoutView.findViewById(R.id.who_will_win);

        if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") != null) {
            whoWillWin.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
        }
    }

    /**
     * Loads both club icons for the game at position and sets the row's click action. Any
     * exception in this block, such as a team id missing from teamTerms or teamTerms itself being
     * null, is caught and leaves the row without a click listener; the first icon may already have
     * been requested by then.
     */
    public void loadPictures(View item, final int position, ImageView firstClubImage, ImageView secondClubImage) {
        String firstClubID = allGames.get(position).getHomeID();
        String secondClubID = allGames.get(position).getAwayID();
        try {

            // An empty ts means there is no icon for that team, so only the placeholder is shown.
            if (teamTerms.get(String.valueOf(firstClubID)).getTs().equals("")) {
                Glide.with(context).load("").
                        placeholder(R.drawable.club_placeholder).
                        error(R.drawable.club_placeholder).
                        into(firstClubImage);
            } else {

                String urlFirstClub = "";

                // The URL is built only when getClubIcons is "2" or "3"; with any other value it
                // stays empty and Glide is given an empty string. Example: a teamIconUrl base, id
                // "17" and ts "abc" give base + "17.png?pic=abc".
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    urlFirstClub = (String) MyApplication.getInstance().get("teamIconUrl") + firstClubID + ".png?pic=" + teamTerms.get(String.valueOf(firstClubID)).getTs();
                }

                // Using ts as the signature means a new ts value makes Glide skip its cached copy.
                // SOURCE keeps the original download on disk.
                Glide.with(context).load(urlFirstClub).
                        placeholder(R.drawable.club_placeholder).
                        error(R.drawable.club_placeholder).
                        signature(new StringSignature(teamTerms.get(String.valueOf(firstClubID)).getTs())).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        into(firstClubImage);
            }

            if (teamTerms.get(String.valueOf(secondClubID)).getTs().equals("")) {
                Glide.with(context).load("").
                        placeholder(R.drawable.club_placeholder).
                        error(R.drawable.club_placeholder).
                        into(secondClubImage);
            } else {

                String urlSecondClub = "";
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    urlSecondClub = (String) MyApplication.getInstance().get("teamIconUrl") + secondClubID + ".png?pic=" + teamTerms.get(String.valueOf(secondClubID)).getTs();
                }

                Glide.with(context).load(urlSecondClub).
                        placeholder(R.drawable.club_placeholder).
                        error(R.drawable.club_placeholder).
                        signature(new StringSignature(teamTerms.get(String.valueOf(secondClubID)).getTs())).
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).
                        into(secondClubImage);
            }

            // The click handler captures position at bind time. It counts the click toward
            // interstitial ads before opening the details screen.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    addClickInterstitialBanner();

                    gamesPosition = position;
                    Games game = allGames.get(gamesPosition);

                    Bundle args = new Bundle();
                    // The details fragment gets the match id as a string, the whole Games object
                    // and the league name.
                    args.putString("game", String.valueOf(game.getMatchID()));
                    args.putSerializable("full_game", game);
                    args.putSerializable("league_name", leagueName);

                    Fragment fragment = new SportsRadarFragment();
                    fragment.setArguments(args);

                    // Replaces the main container and adds the transaction to the back stack, so
                    // back returns to this list.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });
        } catch (Exception e) {
            item.setOnClickListener(null);
        }
    }

    /**
     * Counts row clicks in MyApplication under "clickInterstitialAdCounter", so the count lives in
     * the application store, not in this adapter; nothing here resets it. A type "4" banner for
     * page "5001" whose closeDelay equals the new count is shown through Commercial unless a game
     * is being shown. Example: closeDelay "3" shows on the third click only, because the test is
     * for equality.
     */
    private void addClickInterstitialBanner() {
        boolean bannerFinded = false;
        int clickInterstitialAdCounter = (int) MyApplication.getInstance().get("clickInterstitialAdCounter");
        clickInterstitialAdCounter++;
        MyApplication.getInstance().set("clickInterstitialAdCounter", clickInterstitialAdCounter);

        if ((banners != null) && (banners.size() > 0)) {
            String adMobStatus = "";

            for (int i=0; i<banners.size(); i++) {
                adMobStatus = banners.get(i).getGoogleAdMobStatus();

                if (banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("5001")) { // Clicks commercial
                    if (clickInterstitialAdCounter == Integer.parseInt(banners.get(i).getCloseDelay())) {
                        if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
                            new Commercial(fragmentManager,banners.get(i)).loadData(0);
                        }
                        bannerFinded = true;
                        break;
                    } else {
                        // Finding any type "4" banner for this page, even one whose delay does not
                        // match yet, rules out the AdMob fallback below.
                        bannerFinded = true;
                        continue;
                    }
                }
            }

            // AdMob is used only when this page has no click banner, and only on exactly the
            // fourth click.
            if ((bannerFinded == false) && (clickInterstitialAdCounter == 4) && !(boolean) MyApplication.getInstance().get("gameShowed")) {
                loadAdMob();
            }
        }
    }

    /**
     * The interstitial is shown as soon as it loads. The field keeps a reference for the listener,
     * and gameShowed is checked again here before any request is made.
     */
    private void loadAdMob() {
        if (!(boolean) MyApplication.getInstance().get("gameShowed")) {
            clickInterstitialAdMob = new InterstitialAd(context);
            clickInterstitialAdMob.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            clickInterstitialAdMob.loadAd(adRequest);

            clickInterstitialAdMob.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (clickInterstitialAdMob.isLoaded()) {
                        clickInterstitialAdMob.show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return allGames.size();
    }

    /**
     * Only allLinks is reloaded with the new list; banners and teamTerms keep the values read in
     * the constructor.
     */
    public void refresh(ArrayList<Games> games) {
        this.allGames = games;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        notifyDataSetChanged();
    }

    /**
     * Does nothing while MainActivity's notification view is visible, so a second message during
     * that time is dropped. Otherwise it shows the message and hides the view again after 2500 ms,
     * which is the sum of the 2000 and 500 passed to makeNotification.
     */
    public void showDefaultNotification(String message) {
        if (((MainActivity)context).notification.getVisibility() == View.GONE) {
            ((MainActivity)context).notification.setVisibility(View.VISIBLE);

            Utils.makeNotification(
                    GFMinimalNotificationStyle.ERROR,
                    context,
                    message,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity)context).notification,
                    2000,
                    500);

            // A no-argument Handler posts to the looper of the calling thread; here that is the UI
            // thread, since the callers are click listeners.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }
}
