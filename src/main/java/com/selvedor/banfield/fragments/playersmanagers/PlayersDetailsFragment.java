/*
 * Shows one player's detail screen: a large photo, name, number, and a list of labeled rows inside
 * a sliding panel. The player is taken by index from one of two shared player lists, chosen by the
 * boolean "basquet" argument. Rows are built in a fixed order: a position row of type 1, an
 * optional keyed position row, nation, the extra-info entries in list order, and a fallback birth
 * row from the age. getDiffYears and getCalendar turn a birth date string into an age in whole
 * years for the birth row.
 */
package com.selvedor.banfield.fragments.playersmanagers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.playerdetails.PlayerDetailsAdapter2;
import com.selvedor.banfield.pojo.Player;
import com.selvedor.banfield.pojo.PlayerDetails;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlayersDetailsFragment extends Fragment {

    /**
     * The player shown, set in onCreateView from the shared list.
     */
    private Player player;
    /**
     * The rows handed to PlayerDetailsAdapter2, rebuilt on each onCreateView.
     */
    private ArrayList<PlayerDetails> playerDetailses;
    private float xCoOrdinate;
    private float yCoOrdinate;
    private float dataPartY;
    private float backgroundY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View view1 = inflater.inflate(R.layout.fragment_players_details_2, container, false);
        final LinearLayout topLayout = (LinearLayout) view1.findViewById(R.id.scrollable_part);
        final ImageView ivBackgroundImage = (ImageView) view1.findViewById(R.id.player_placeholder);
        final RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.player_details_list);
        final SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) view1.findViewById(R.id.sliding_layout);
        final RelativeLayout topLayoutTitle = (RelativeLayout) view1.findViewById(R.id.topLayout);

        // the panel fills everything below the title bar once the layout is measured
        slidingUpPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // For example, a sliding layout 1800 pixels tall under a 200 pixel title gives
                    // a panel height of 1600.
                    slidingUpPanelLayout.setPanelHeight(slidingUpPanelLayout.getHeight() - topLayoutTitle.getHeight());
                    // The listener removes itself after the first pass, so the height is set once
                    // rather than on every later layout pass.
                    slidingUpPanelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });


        final Bundle bundle = getArguments();
         // "playerID" is a position in the shared list, not a lookup key. It is parsed with
         // Integer.valueOf and passed to get, so "0" (the default) gives the first player and a
         // non-number throws NumberFormatException.
         String playerID = bundle.getString("playerID", "0");

         // Unlike the staff list, this screen reads "basquet" as a boolean: true selects
         // "allBasquetPlayerArrayList", while false or absent selects "playerArrayList".
         boolean isBasquet = bundle.getBoolean("basquet", false);

         if(isBasquet) {
              player = ((ArrayList<Player>) MyApplication.getInstance().get("allBasquetPlayerArrayList")).get(Integer.valueOf(playerID));
         }
         else {
             player = ((ArrayList<Player>) MyApplication.getInstance().get("playerArrayList")).get(Integer.valueOf(playerID));
         }


        final ImageView largePlayer = (ImageView) view1.findViewById(R.id.iv_player_bg);

        // An empty load together with an error drawable makes Glide show the placeholder when the
        // player has no pictures.
        // A player with fewer pictures than the shared picture index gets the placeholder, as on
        // the squad list.
        if (player.getPlayerPictures().size() <= (int) MyApplication.getInstance().get("bestPLayerPictureIndex")) {

           Glide.with(getContext())
                    .load("")
                    .error(R.drawable.player_placeholder)
                    .placeholder(R.drawable.player_placeholder)
                    .into(largePlayer);
        } else {

            // The picture change time is both a "?pic=" query value and the Glide signature, so a
            // changed time forces a fresh load instead of the cached image.
            Glide.with(MyApplication.getInstance().getApplicationContext())
                   .load(player.getPlayerPictures().get((int)MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL() + "?pic=" + player.getPlayerPictures().get((int)MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime())
                   .placeholder(R.drawable.player_placeholder)
                   .signature(new StringSignature(player.getPlayerPictures().get((int)MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime()))
                   .dontAnimate()
                   .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                   .into(largePlayer);

        }

        TextView tvPlayerName = (TextView) view1.findViewById(R.id.player_name);
        tvPlayerName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));


        tvPlayerName.setText(player.getPlayerName());

        // An empty name is hidden with INVISIBLE, which keeps its space in the layout rather than
        // collapsing it as GONE would.
        if (player.getPlayerName().equals("")) {
            tvPlayerName.setVisibility(View.INVISIBLE);
        } else {
            tvPlayerName.setText(player.getPlayerName());
            tvPlayerName.setVisibility(View.VISIBLE);
        }



        TextView tvPlayerNumber = (TextView) view1.findViewById(R.id.number);

        // Both an empty number and "-" hide the number field in the same way.
        if (player.getPlayerNumber().equals("") || player.getPlayerNumber().equals("-")) {
            tvPlayerNumber.setVisibility(View.INVISIBLE);
        } else {
            tvPlayerNumber.setText(player.getPlayerNumber());
            tvPlayerNumber.setVisibility(View.VISIBLE);
        }


            // The first row always exists: it holds the player's position with recycler type 1 and
            // no key, while later rows set a key and no recycler type.
            PlayerDetails playerDetails = new PlayerDetails();

            playerDetailses = new ArrayList<>();
            playerDetails.setDescription(player.getPlayerPosition());
            playerDetails.setRecyclerType(1);

            playerDetailses.add(playerDetails);

            playerDetails = new PlayerDetails();

            // This row is included only when the "playerPosition" argument is non-empty, but its
            // text comes from the Player object, not from that argument.
            if (!bundle.getString("playerPosition", "").equals("")) {

                playerDetails.setKey("position");
                playerDetails.setDescription(player.getPlayerPosition());
                playerDetailses.add(playerDetails);
            }

            playerDetails = new PlayerDetails();

            // Each optional row gets a fresh PlayerDetails first, so a skipped row leaves nothing
            // behind in the list.
            if (!player.getPlayerNation().equals("")) {

                playerDetails.setKey("nation");
                playerDetails.setDescription(player.getPlayerNation());
                playerDetailses.add(playerDetails);
            }



            // Tracks whether any "player_birth" entry was found, so the age is added as a birth
            // row after the loop only when none was.
            boolean isDOB = false;

            // Each extra-info entry gets a new PlayerDetails and adds at most one row, matched on
            // its term ID. Unknown IDs add nothing, and a repeated ID adds a second row. Rows keep
            // the order of the extra-info list, and an empty value shows as "-".
            if (player.getExtraInfoPlayer().size() > 0) {
                for (int i = 0; i < player.getExtraInfoPlayer().size(); i++) {

                    playerDetails = new PlayerDetails();

                    if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_birth")) {

                        // With no birth value, the row falls back to the age string, or to "-"
                        // when that is also empty.
                        if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {

                            if (!player.getPlayerAge().isEmpty()) {
                                playerDetails.setDescription(player.getPlayerAge());
                            } else {
                                playerDetails.setDescription("-");
                            }

                        } else {
                            // A date of birth is shown with the age in years computed by
                            // getDiffYears, e.g. "10/05/1990 (34)".
                            playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue() + " (" + getDiffYears(player.getExtraInfoPlayer().get(i).getInfoValue()) + ")");
                        }

                        playerDetails.setKey("birth");
                        playerDetailses.add(playerDetails);
                        isDOB = true;
                    }

                    if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_height")) {

                        if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                            playerDetails.setDescription("-");
                        } else {
                            playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                        }

                        playerDetails.setKey("height");
                        playerDetailses.add(playerDetails);
                    }

                    if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_past_clubs")) {

                        playerDetails.setKey("player_past_clubs");
                        if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                            playerDetails.setDescription("-");
                        } else {
                            playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                        }

                        playerDetailses.add(playerDetails);
                    }

                    if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_goals")) {

                        playerDetails.setKey("goals");
                        if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                            playerDetails.setDescription("-");
                        } else {
                            playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                        }

                        playerDetailses.add(playerDetails);
                    }

                    if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_titles")) {

                        playerDetails.setKey("titles");
                        if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                            playerDetails.setDescription("-");
                        } else {
                            playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                        }

                        playerDetailses.add(playerDetails);
                    }


                    if (player.getExtraInfoPlayer().get(i).getTermID().equals("origin_club")) {

                        playerDetails.setKey("origin");
                        if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                            playerDetails.setDescription("-");
                        } else {
                            playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                        }

                        playerDetailses.add(playerDetails);
                    }

                    if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_weight")) {

                        playerDetails.setKey("weight");
                        if (player.getExtraInfoPlayer().get(i).getInfoValue().isEmpty()) {
                            playerDetails.setDescription("-");
                        } else {
                            playerDetails.setDescription(player.getExtraInfoPlayer().get(i).getInfoValue());
                        }

                        playerDetailses.add(playerDetails);
                    }

                }

                // The fallback birth row goes last, after all extra-info rows, and holds the plain
                // age string.
                if ((!isDOB) && ((!player.getPlayerAge().isEmpty()))) {
                    playerDetails = new PlayerDetails();
                    playerDetails.setKey("birth");
                    playerDetails.setDescription(player.getPlayerAge());
                    playerDetailses.add(playerDetails);

                }
            } else {

                // With no extra info at all, the list ends with a single "height" row of "-", and
                // no age row is added in this branch even if an age exists.
                playerDetails = new PlayerDetails();

                playerDetails.setKey("height");
                playerDetails.setDescription("-");
                playerDetailses.add(playerDetails);
            }


            PlayerDetailsAdapter2 adapter = new PlayerDetailsAdapter2(getContext(), playerDetailses);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(adapter);

            return view1;
        }

    /**
     * Picks the parse pattern from the first separator found, checked in the order "/", ".", "-",
     * and defaults to dd/MM/yyyy. If parsing fails, the stack trace is printed and firstDate stays
     * at the current time, so the result is 0.
     */
    public static int getDiffYears(String first) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        if (first.contains("/"))
            sdf = new SimpleDateFormat("dd/MM/yyyy");
        else if (first.contains("."))
            sdf = new SimpleDateFormat("dd.MM.yyyy");
        else if (first.contains("-"))
            sdf = new SimpleDateFormat("dd-MM-yyyy");



        Date firstDate = new Date();
        try {
            firstDate = sdf.parse(first);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date currDate = new Date();
        Calendar a = getCalendar(firstDate);
        Calendar b = getCalendar(currDate);
        // Starts from the plain year gap and subtracts one when this year's birthday has not come
        // yet: a birthday in June checked in March, 30 years apart by year, gives 29. Calendar
        // months are zero-based, but both sides use the same scale, so the comparison holds.
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);

        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH)
                || (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))
                ) {
            diff--;
        }
        return diff;
    }

    /**
     * Uses a calendar for the default locale and time zone, so year, month and day are read in
     * local time.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }

}
