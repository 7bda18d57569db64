/*
 * Turns a flat list of Item objects into five kinds of football-match rows, using each item's
 * getTypeItem code: a league header, a league name, a live game, an upcoming game or a no-games
 * message. Items arrive through addItem or refresh, and each call redraws the whole list. Upcoming
 * rows can show three odds buttons; a tap goes through placeBet, which picks a dialog from user
 * settings and the AllLinks flags. Much of the state is read from the MyApplication store: links,
 * team terms, appTerms texts, placed-bet match IDs and typefaces. The Context must be
 * MainActivity, because notifications and the age-check dialog cast it.
 */
package com.selvedor.banfield.fragments.predicitions.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import com.selvedor.banfield.adapters.homematchesadapter.GameLiveItem;
import com.selvedor.banfield.adapters.homematchesadapter.GameUpcomingItem;
import com.selvedor.banfield.adapters.homematchesadapter.HeaderLUItem;
import com.selvedor.banfield.adapters.homematchesadapter.Holder;
import com.selvedor.banfield.adapters.homematchesadapter.Item;
import com.selvedor.banfield.adapters.homematchesadapter.LeagueName;
import com.selvedor.banfield.adapters.homematchesadapter.NoGameItem;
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
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Items are looked up by adapter position, and each bind method casts the item to the class that
 * matches its type code, so an item's class must agree with its getTypeItem value.
 */
public class PredictionMatchesAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Used for colours, dimensions, Glide and settings, and cast to MainActivity for the
     * notification bar and Verification18Dialog.
     */
    private Context context;
    /**
     * Maps a team ID string to its TeamTerms. The getTs value becomes the crest URL's pic
     * parameter and the Glide cache signature.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Holds the last PlaceBetDialog that placeBet stored. Some placeBet branches show a dialog
     * without storing it here.
     */
    private PlaceBetDialog placeBetDialog;
    /**
     * Set only when a user whose R setting is not "0" has an empty nickname.
     */
    private Verification18Dialog verification18Dialog;
    /**
     * Set only on the branches of placeBet that choose the bet popup.
     */
    private GameBetDialog gameBetDialog;

    /**
     * Rows in display order. refresh replaces the reference and addItem appends to it.
     */
    private ArrayList<Item> itemArrayList;
    /**
     * Server flags read as strings: droid bet game, real bet, bet popup, club icons and the
     * real-bet start date.
     */
    private AllLinks allLinks;
    /**
     * Used when a row is tapped, to swap SportsRadarFragment into the main fragment container.
     */
    private FragmentManager fragmentManager;

    /**
     * Reads allLinks and teamTerms from MyApplication once. If other values are later stored under
     * those keys, this adapter does not see them until it is created again.
     */
    public PredictionMatchesAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.itemArrayList = new ArrayList<>();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        this.fragmentManager = fragmentManager;

    }

    /**
     * Passes type codes 0 to 4 through unchanged. Any other code gives -1, for which
     * onCreateViewHolder inflates nothing and onBindViewHolder binds nothing.
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = -1;

        if (itemArrayList.get(position).getTypeItem() == 0) {
            viewType = 0;
        } else if (itemArrayList.get(position).getTypeItem() == 1) {
            viewType = 1;
        } else if (itemArrayList.get(position).getTypeItem() == 2) {
            viewType = 2;
        } else if (itemArrayList.get(position).getTypeItem() == 3) {
            viewType = 3;
        } else if (itemArrayList.get(position).getTypeItem() == 4) {
            viewType = 4;
        }

        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // attachToRoot is false in every branch because RecyclerView attaches the row itself. The
        // layout for each type must contain the view IDs that the matching bind method looks up.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_league_name_matches, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_game, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_game, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_games, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // Calls getItemViewType again rather than using holder.getItemViewType(), so the item at
        // this position decides which bind method runs.
        switch (getItemViewType(position)) {
            case 0:
                bindLiveUpcoming(holder, position);
                break;
            case 1:
                bindLeagueName(holder, position);
                break;
            case 2:
                bindLiveGame(holder, position);
                break;
            case 3:
                bindUpcomingGame(holder, position);
                break;
            case 4:
                bindNoData(holder, position);
                break;
        }
    }

    /**
     * Shows the header text of a NoGameItem, for example a "no matches" message.
     */
    private void bindNoData(Holder holder, final int position) {
        TextView no_data = (TextView) holder.itemView.findViewById(R.id.no_data);
        no_data.setText(((NoGameItem) itemArrayList.get(position)).getHeader());
    }

    /**
     * Fills an upcoming-match row: team names and crests, the start date and time, and, when
     * betting is on, three odds buttons. Every style and listener is set again on each bind
     * because rows are recycled.
     */
    private void bindUpcomingGame(Holder holder, final int position) {
        View view = holder.itemView;

        TextView firstClubName = (TextView) view.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondClubName = (TextView) view.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView playDate = (TextView) view.findViewById(R.id.play_date);
        TextView playTime = (TextView) view.findViewById(R.id.play_time);
        playTime.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstClubImage = (ImageView) view.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) view.findViewById(R.id.second_club_image);

        LinearLayout liveOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        RelativeLayout homeOddButton = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        RelativeLayout xOddButton = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        RelativeLayout awayOddButton = (RelativeLayout) view.findViewById(R.id.away_odd_button);
        TextView oddHome = (TextView) view.findViewById(R.id.odd_home);
        TextView oddX = (TextView) view.findViewById(R.id.odd_x);
        TextView oddAway = (TextView) view.findViewById(R.id.odd_away);
        TextView selectText = (TextView) view.findViewById(R.id.selecione);

        // Sets the hint text only when the appTerms map exists. If the map is missing, the
        // recycled view keeps its earlier text. If the map lacks "homeGameBetInfo", the hint is
        // cleared to an empty string.
        if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") != null) {
            selectText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
        }
        final GameUpcomingItem game = ((GameUpcomingItem) itemArrayList.get(position));

        // Shows the odds strip only when the flag is exactly "1". Any other value, for example
        // "0", hides it with GONE and no buttons are wired.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            liveOdds.setVisibility(View.VISIBLE);
            // Opacity, colour and listeners go back to their defaults first. Otherwise a recycled
            // row that showed a dimmed or unavailable match would keep that look or click action
            // for a new match.
            oddHome.setAlpha(1f);
            oddX.setAlpha(1f);
            oddAway.setAlpha(1f);
            oddHome.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            oddX.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            oddAway.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));

            homeOddButton.setOnClickListener(null);
            awayOddButton.setOnClickListener(null);
            xOddButton.setOnClickListener(null);

            // The string "-" means there is no home odd. The label turns grey, and a tap shows the
            // "no odds" notice in place of a bet.
            if (game.getGame().getHomeOdd().equals("-")) {
                oddHome.setTextColor(ContextCompat.getColor(context, R.color.player_position_text_color));
                homeOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String notification = "No odds to bet!";
                        // Uses the localised noOddToBet text when appTerms has it, otherwise the
                        // English default.
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") != null) {
                            notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        }
                        showDefaultNotification(notification);
                    }
                });
            } else {
                // If a bet already exists for this match, all three buttons are dimmed to 30%
                // opacity and only show a notice. The check uses the match ID as a string key into
                // betMatchIds.
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getGame().getMatchID()))) {
                    oddHome.setAlpha(0.3f);
                    homeOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String notification = "Bet already placed!";
                            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                                notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            }
                            showDefaultNotification(notification);
                        }
                    });
                } else {
                    homeOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Outcome codes passed to placeBet are 1 for home, 3 for draw and 2
                            // for away. The draw and away buttons below use 3 and 2.
                            placeBet(game, 1);
                        }
                    });
                }
            }
            // The draw button follows the same three cases as the home button: no odd, bet already
            // placed, or open for a bet.
            if (game.getGame().getxOdd().equals("-")) {
                oddX.setTextColor(ContextCompat.getColor(context, R.color.player_position_text_color));
                xOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String notification = "No odds to bet!";
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") != null) {
                            notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        }
                        showDefaultNotification(notification);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getGame().getMatchID()))) {
                    oddX.setAlpha(0.3f);
                    xOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String notification = "Bet already placed!";
                            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                                notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            }
                            showDefaultNotification(notification);
                        }
                    });
                } else {
                    xOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(game, 3);
                        }
                    });
                }
            }
            // The away button follows the same three cases and passes code 2.
            if (game.getGame().getAwayOdd().equals("-")) {
                oddAway.setTextColor(ContextCompat.getColor(context, R.color.player_position_text_color));
                awayOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String notification = "No odds to bet!";
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet") != null) {
                            notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                        }
                        showDefaultNotification(notification);
                    }
                });
            } else {
                if (((LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getGame().getMatchID()))) {
                    oddAway.setAlpha(0.3f);
                    awayOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String notification = "Bet already placed!";
                            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") != null) {
                                notification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                            }
                            showDefaultNotification(notification);
                        }
                    });
                } else {
                    awayOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(game, 2);
                        }
                    });
                }
            }


            // The buttons are labelled with team short names, not odd values. The draw label is
            // the upper-cased betDraw term. "DRAW" is used only when appTerms exists but has no
            // betDraw entry.
            oddHome.setText(game.getGame().getHomeShortName());
            if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") != null) {
                oddX.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
            }
            oddAway.setText(game.getGame().getAwayShortName());
        } else {
            liveOdds.setVisibility(View.GONE);
        }

        firstClubName.setText(game.getGame().getHomeName());
        secondClubName.setText(game.getGame().getAwayName());
        loadPictures(game.getGame(), view, position, firstClubImage, secondClubImage);

        // The match time is formatted to "yyyy-MM-dd HH:mm:ss" and passed to
        // Util.convertDateWithTimezoneToDate. The fields shown below are read from that result
        // through a Calendar in the device's default zone.
        Date dtime = game.getGame().getDtime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date convertedDate = Util.convertDateWithTimezoneToDate(simpleDateFormat.format(dtime));

        Calendar cal = Calendar.getInstance();
        cal.setTime(convertedDate);
        // Calendar.MONTH counts from 0, so 1 is added. For 5 March at 14:07, the row shows "05 /
        // 03" and "14:07".
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String day_string = "";
        String month_string = "";
        // Zero-pads single digits, so day 7 becomes "07". The same padding is used for month, hour
        // and minute.
        if (day < 10) {
            day_string = "0" + String.valueOf(day);
        } else {
            day_string = String.valueOf(day);
        }
        if (month < 10) {
            month_string = "0" + String.valueOf(month);
        } else {
            month_string = String.valueOf(month);
        }

        playTime.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
        playDate.setText(day_string + " / " + month_string);
        playDate.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


        int minute = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        String minute_string = "";
        String hour_string = "";
        if (minute < 10) {
            minute_string = "0" + String.valueOf(minute);
        } else {
            minute_string = String.valueOf(minute);
        }

        if (hour < 10) {
            hour_string = "0" + String.valueOf(hour);
        } else {
            hour_string = String.valueOf(hour);
        }

        playTime.setText(hour_string + ":" + minute_string);
        // The size is set in raw pixels because getDimension already returns a value converted to
        // pixels.
        playTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));
    }

    /**
     * Picks which dialog opens for a tap on an odds button. i is the outcome code: 1 home, 2 away,
     * 3 draw. The choice depends on the user's R setting, the nickname, the real-bet flag and
     * start date, the bet-popup setting and the user's bet count. If the real-bet flag is neither
     * "0" nor "1", no dialog opens.
     */
    private void placeBet(GameUpcomingItem game, int i) {
        // When the user's R setting is "0", every branch that opens a dialog opens PlaceBetDialog.
        // The date check only decides whether the dialog is stored in the field.
        if (Settings.getUserR(context).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = new Date();

                Date date2 = new Date();
                try {
                    // The start date is parsed as "yyyy-MM-dd". If parsing fails, the exception is
                    // printed and date1 keeps the time taken just before date2 was created.
                    date1 = formatter.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty start date counts as already active. The equals("") check comes first,
                // so the result of a failed parse does not matter in that case.
                if (allLinks.getActiveRealBetFromDate().equals("") || date2.after(date1)) {
                    placeBetDialog = new PlaceBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                } else {
                    new PlaceBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId()).showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                new PlaceBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId()).showDialog();
            }
        } else if (!Settings.getUserR(context).equals("0")) {
            // Users with no nickname must pass the Verification18Dialog first, whatever the
            // betting flags say. This branch casts the context to MainActivity.
            if (Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = new Date();

                    Date date2 = new Date();
                    try {
                        date1 = formatter.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Betting counts as active if the start date is empty or now is after it. Only
                    // then does the bet-popup setting choose between GameBetDialog and
                    // PlaceBetDialog.
                    if (allLinks.getActiveRealBetFromDate().equals("") || date2.after(date1)) {
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                            placeBetDialog.showDialog();
                        } else {
                            // Any popup value other than "0" or "1" is read as a number of bets.
                            // With popup "5", a user with 7 bets gets GameBetDialog (5 < 7), and a
                            // user with 5 bets gets PlaceBetDialog. A value that is not a number
                            // makes parseInt throw NumberFormatException, which is not caught
                            // here.
                            if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                gameBetDialog = new GameBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                placeBetDialog = new PlaceBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId());
                                placeBetDialog.showDialog();

                            }
                        }
                    } else {
                        // Before the start date, the plain PlaceBetDialog opens.
                        new PlaceBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId()).showDialog();
                    }

                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(context, game.getGame(), teamTerms, i, game.getGame().getLeagueName(), game.getGame().getTournamentId()).showDialog();
                }
            }
        }

    }


    /**
     * Fills a live-match row: names, crests, the date as "dd / MM", a localised match state, and
     * the score as "home : away" in red. The background is set to white on every bind.
     */
    private void bindLiveGame(Holder holder, final int position) {
        View view = holder.itemView;
        TextView firstClubName = (TextView) view.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        TextView secondClubName = (TextView) view.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        View lit_line = view.findViewById(R.id.litle_line);
        TextView gameResult = (TextView) view.findViewById(R.id.game_result);
        gameResult.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        TextView gameMinute = (TextView) view.findViewById(R.id.game_minute);
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        ImageView firstClubImage = (ImageView) view.findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) view.findViewById(R.id.second_club_image);
        TextView dateOfGame = (TextView) view.findViewById(R.id.date_of_game);
        // The item is not declared final here because no listener in this method captures it. Row
        // taps come from loadPictures instead.
        GameLiveItem game = ((GameLiveItem) itemArrayList.get(position));

        firstClubName.setText(game.getGame().getHomeName());
        secondClubName.setText(game.getGame().getAwayName());
        loadPictures(game.getGame(), view, position, firstClubImage, secondClubImage);

        Date dtime = game.getGame().getDtime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The same conversion as for upcoming rows, so both row types show dates in the same way.
        Date convertedDate = Util.convertDateWithTimezoneToDate(simpleDateFormat.format(dtime));

        Calendar cal = Calendar.getInstance();
        cal.setTime(convertedDate);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String day_string = "";
        String month_string = "";
        if (day < 10) {
            day_string = "0" + String.valueOf(day);
        } else {
            day_string = String.valueOf(day);
        }
        if (month < 10) {
            month_string = "0" + String.valueOf(month);
        } else {
            month_string = String.valueOf(month);
        }

        dateOfGame.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        // The colour string is #AARRGGBB with alpha 0xa8, so the date is drawn as partly
        // transparent grey.
        dateOfGame.setTextColor(Color.parseColor("#a84f4f4f"));
        dateOfGame.setText(day_string + " / " + month_string);

        // The match state is used as a key into appTerms. A state with no term there is shown
        // as it is.
        String minuterez = game.getGame().getMatchState();

        // This lookup casts appTerms without a null check, unlike the upcoming-row code.
        AppTerm minuteTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(minuterez);
        gameMinute.setText(minuteTerm != null ? minuteTerm.getTerm() : minuterez);
        gameMinute.setTextColor(Color.parseColor("#DC0000"));
        gameMinute.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        gameResult.setTextColor(Color.parseColor("#DC0000"));
        // The scores are joined as strings, for example 2 and 1 give "2 : 1".
        gameResult.setText(game.getGame().getHomeScore() + " : " + game.getGame().getAwayScore());
        gameResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.big_game_result));

        lit_line.setBackgroundColor(Color.parseColor("#DC0000"));
        view.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Shows the league title for a LeagueName item.
     */
    private void bindLeagueName(Holder holder, int position) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.header_name);
        name.setText(((LeagueName) itemArrayList.get(position)).getHeader());
    }

    /**
     * Shows the header text of a HeaderLUItem, which uses layout type 0.
     */
    private void bindLiveUpcoming(Holder holder, int position) {

        TextView lig_text = (TextView) holder.itemView.findViewById(R.id.league_header_tekst);
        lig_text.setText(((HeaderLUItem) itemArrayList.get(position)).getHeader());
    }

    /**
     * Appends one item and calls notifyDataSetChanged. Adding many items one at a time rebinds
     * every visible row after each call.
     */
    public void addItem(Item gameLiveUpcomingItem) {
        itemArrayList.add(gameLiveUpcomingItem);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }

    /**
     * Shows an error-style message in MainActivity's notification bar, but only when the bar is
     * hidden. A tap while a message is on screen does nothing. The bar is hidden again after 2500
     * ms, once the 2000 and 500 values passed to makeNotification have run.
     */
    public void showDefaultNotification(String getNotification) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, getNotification, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
            // Handler() binds to the current thread's looper. This runs from a click listener, so
            // the hide step runs on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Loads both crests into iv1 and iv2 with Glide, then makes the whole row open the match
     * detail screen. The position argument is not read.
     */
    public void loadPictures(final Games game, View view, int position, ImageView iv1, ImageView iv2) {

        String home = game.getHomeID();
        // Only away is final, yet the listener below reads only game. The IDs are already strings,
        // so String.valueOf leaves them unchanged.
        final String away = game.getAwayID();
        String urlHome = "";
        String urlAway = "";

        // Crest URLs are built only when the club-icon mode is "2" or "3". In other modes the URLs
        // stay empty and Glide shows the placeholder. A team ID missing from teamTerms leaves
        // the ts part of its URL empty.
        if (allLinks != null) {
            // The URL is teamIconUrl + ID + ".png?pic=" + ts. For example, team 42 with ts "7"
            // ends in "42.png?pic=7".
            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                urlHome = MyApplication.getInstance().get("teamIconUrl") + home + ".png?pic=" + (teamTerms.get(String.valueOf(home)) != null ? teamTerms.get(String.valueOf(home)).getTs() : "");
                urlAway = MyApplication.getInstance().get("teamIconUrl") + away + ".png?pic=" + (teamTerms.get(String.valueOf(away)) != null ? teamTerms.get(String.valueOf(away)).getTs() : "");
            }
        }

        // If teamTerms has no entry for the home or away ID, getTs() throws and the empty catch
        // ends the method. When the home entry is missing, neither crest starts loading and no row
        // click listener is set here. When only the away entry is missing, the home crest loads
        // but still no click listener is set.
        try {
            // An empty ts loads without a signature. Otherwise ts becomes the cache signature, so
            // a new ts forces a fresh download, and DiskCacheStrategy.SOURCE keeps the original
            // image on disk.
            if (teamTerms.get(String.valueOf(home)).getTs().equals("")) {
                Glide.with(context)
                        .load(urlHome)
                        .placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder)
                        .into(iv1);
            } else {
                Glide.with(context)
                        .load(urlHome)
                        .placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(home)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv1);
            }
            // The away crest follows the same rule, keyed by the away team's ts.
            if (teamTerms.get(String.valueOf(away)).getTs().equals("")) {
                Glide.with(context)
                        .load(urlAway)
                        .placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder)
                        .into(iv2);
            } else {
                Glide.with(context)
                        .load(urlAway)
                        .placeholder(R.drawable.club_placeholder)
                        .error(R.drawable.club_placeholder)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(away)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(iv2);
            }
                // A tap sends the match ID as a string, the whole serializable Games object and
                // the league name to SportsRadarFragment. The fragment replaces fragment_main with
                // a slide animation and is added to the back stack, so Back returns to this list.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("game", String.valueOf(game.getMatchID()));
                        bundle.putSerializable("full_game", game);
                        bundle.putString("league_name", game.getLeagueName());
                        Fragment fragment = new SportsRadarFragment();
                        fragment.setArguments(bundle);
                        fragmentManager
                                .beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                    }
                });
        } catch (Exception e) {

        }

    }


    /**
     * Keeps the caller's list itself, not a copy, and redraws every row. Later changes the caller
     * makes to that list appear after the next notify.
     */
    public void refresh(ArrayList<Item> newArrayList) {
        this.itemArrayList = newArrayList;
        notifyDataSetChanged();
    }
}
