/*
 * Caches the child views of one livescores list row, looking up only the widgets that belong to
 * the row kind given to the constructor, so binding code can fill them without repeated view
 * searches.
 */
package com.selvedor.banfield.adapters.livescores;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LivescoreItemHolder extends RecyclerView.ViewHolder {

    /**
     * Set only for header rows; the five fields below are set only for tournament rows, so which
     * fields are null depends on the view type.
     */
    public TextView headerText;
    public ImageView tournamentImageIcon;
    public TextView tournamentName;
    public ImageView arrowRight;
    public RelativeLayout row;
    public AVLoadingIndicatorView animation;

    /**
     * A view type matching neither constant leaves all six fields null.
     */
    public LivescoreItemHolder(View itemView, int viewType) {
        super(itemView);

        // 0 = league header row, 1 = tournament row
        if (viewType==Item.TYPE_HEADER){
            headerText = itemView.findViewById(R.id.league_header_tekst);
        }else if(viewType==Item.TYPE_CHILD){
            tournamentImageIcon = itemView.findViewById(R.id.country_image_1);
            tournamentName = itemView.findViewById(R.id.league_name);
            arrowRight = itemView.findViewById(R.id.arrov_new_right);
            row = itemView.findViewById(R.id.row);
            animation = itemView.findViewById(R.id.animation);
        }
    }
}
