/*
 * Holds the child views of one live score detail row and looks them up once, when the holder is
 * created. The constructor uses the row type code from Item to decide which views to find. Each
 * layout therefore fills a different subset of the fields and leaves the rest null. All three
 * branches find the club names and images. History and live rows add a date and a result, and
 * upcoming rows add a date, a time and odds buttons.
 */
package com.selvedor.banfield.adapters.livescoredetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class LivescoreDetailsHolder extends RecyclerView.ViewHolder {

    /**
     * Which of these fields are set depends on the type passed to the constructor, so binding code
     * must only touch the fields for that type.
     */
    protected TextView firstClub;
    protected TextView secondClub;
    protected TextView datePlayed;
    protected TextView result;
    protected ImageView firstClubImage;
    protected ImageView secondClubImage;
    protected View littleLine;
    protected TextView minutes;
    protected TextView playDate;
    protected TextView playTime;

    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd;
    protected RelativeLayout xOdd;
    protected RelativeLayout awayOdd;
    protected TextView homeOddTxt;
    protected TextView xOddTxt;
    protected TextView awayOddTxt;
    protected TextView selecione;

    /**
     * The type must match the layout itemView was inflated from. A view id missing from that
     * layout makes findViewById return null, and the field stays null.
     */
    public LivescoreDetailsHolder(View itemView, int type) {
        super(itemView);
        if (type == Item.TYPE_HISTORY_GAME) {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            datePlayed = (TextView) itemView.findViewById(R.id.date_played);
            result = (TextView) itemView.findViewById(R.id.result);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
        } else if (type == Item.TYPE_LIVE_GAME) {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            datePlayed = (TextView) itemView.findViewById(R.id.date_of_game);
            result = (TextView) itemView.findViewById(R.id.game_result);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);
            littleLine = itemView.findViewById(R.id.litle_line);
            minutes = (TextView) itemView.findViewById(R.id.game_minute);
        } else {
            firstClub = (TextView) itemView.findViewById(R.id.first_club_name);
            secondClub = (TextView) itemView.findViewById(R.id.second_club_name);
            playDate = (TextView) itemView.findViewById(R.id.play_date);
            playTime = (TextView) itemView.findViewById(R.id.play_time);
            firstClubImage = (ImageView) itemView.findViewById(R.id.first_club_image);
            secondClubImage = (ImageView) itemView.findViewById(R.id.second_club_image);


            liveOdds = (LinearLayout) itemView.findViewById(R.id.live_odds);
            homeOdd = (RelativeLayout) itemView.findViewById(R.id.home_odd_button);
            xOdd = (RelativeLayout) itemView.findViewById(R.id.x_odd_button);
            awayOdd = (RelativeLayout) itemView.findViewById(R.id.away_odd_button);
            homeOddTxt = (TextView) itemView.findViewById(R.id.odd_home);
            xOddTxt = (TextView) itemView.findViewById(R.id.odd_x);
            awayOddTxt = (TextView) itemView.findViewById(R.id.odd_away);
            selecione = (TextView) itemView.findViewById(R.id.selecione);

        }


    }
}
