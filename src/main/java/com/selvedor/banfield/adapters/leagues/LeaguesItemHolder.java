/*
 * Holds the views of one league row, choosing them by view type: type 0 looks up only the header
 * text, and any other type looks up the league name, country image and right arrow. Fields not
 * looked up for a type stay null, so callers must read only the fields that match the type the
 * holder was built with.
 */
package com.selvedor.banfield.adapters.leagues;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;

public class LeaguesItemHolder extends RecyclerView.ViewHolder {

    protected TextView leagueName;

    protected ImageView leagueImg;
    protected ImageView arrowRight;
    protected TextView headerText;

    public LeaguesItemHolder(View itemView, int typeView) {
        super(itemView);

        // view type 0 is the league header
        if(typeView == 0){
            headerText = (TextView) itemView.findViewById(R.id.league_header_tekst);
        }else {
            leagueName = (TextView) itemView.findViewById(R.id.league_name);
            leagueImg = (ImageView) itemView.findViewById(R.id.country_image_1);
            arrowRight = (ImageView) itemView.findViewById(R.id.arrov_new_right);
        }

    }
}
