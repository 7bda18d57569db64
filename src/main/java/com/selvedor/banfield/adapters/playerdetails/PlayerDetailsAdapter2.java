/*
 * Shows a player's detail list in which rows whose recycler type is 1 draw a field image with a
 * position marker and all other rows show one labelled detail. The view type chosen in
 * getItemViewType picks the layout and the holder's widgets, and onBindViewHolder branches on the
 * same test. Marker placement depends on the screen width kept in the application's shared map
 * under "screenWidth" and on the field drawable's intrinsic size.
 */
package com.selvedor.banfield.adapters.playerdetails;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.PlayerDetails;
import com.selvedor.banfield.settings.MyApplication;

import java.util.ArrayList;

public class PlayerDetailsAdapter2 extends RecyclerView.Adapter<PlayerDetailsHolder> {

    private Context context;
    private ArrayList<PlayerDetails> playerDetailses;

    public PlayerDetailsAdapter2(Context context, ArrayList<PlayerDetails> playerDetailses) {
        this.context = context;
        this.playerDetailses = playerDetailses;
    }

    @Override
    public PlayerDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // View type 0 is a detail row; any other value, in practice 1, is the field row.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.player_details_row_new, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.player_stats_first_row, parent, false);
        }
        return new PlayerDetailsHolder(view, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        if (playerDetailses.get(position).getRecyclerType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Repeats the getItemViewType test so binding takes the same branch as layout creation.
     */
    private int isCorrectType(int position) {
        if (playerDetailses.get(position).getRecyclerType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(PlayerDetailsHolder holder, int position) {
        if (isCorrectType(position) == 1) {
            bindPlayerPosition(holder, position);
        } else {
            bindPlayerInfo(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return playerDetailses.size();
    }

    public void bindPlayerPosition(PlayerDetailsHolder playerDetailsHolder, int position) {
        final View itemView = playerDetailsHolder.itemView;
        final TextView positionView = playerDetailsHolder.position;
        final PlayerDetails playerDetails = playerDetailses.get(position);
        ImageView fieldImage = playerDetailsHolder.fieldImage;

        int drawableWidth = fieldImage.getDrawable().getIntrinsicWidth();
        int drawableHeight = fieldImage.getDrawable().getIntrinsicHeight();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Field image scaled to the screen width minus margins; the marker sits at half its height
        float width = (int) MyApplication.getInstance().get("screenWidth");
        // With a "screenWidth" of 1080 and ten_dp resolving to 30 px, finalWidth is 1080 - 60 =
        // 1020; COMPLEX_UNIT_PX returns the dimension unchanged.
        float finalWidth = width - ((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ten_dp),
                context.getResources().getDisplayMetrics()) * 2);
        // Scale that fits the drawable inside a finalWidth square: for a 500x300 drawable,
        // min(1020/500, 1020/300) = 2.04.
        float resizeScale = Math.min(finalWidth / fieldImage.getDrawable().getIntrinsicWidth(), finalWidth / fieldImage.getDrawable().getIntrinsicHeight());
        int intrinsicHeight = fieldImage.getDrawable().getIntrinsicHeight();
        int resizeHeight = Math.round(resizeScale * intrinsicHeight);
        // resizeHeight / 2 is integer division; with 2.04 * 300 rounded to 612 and _20dp at 60 px,
        // finalHeight is 306 - 60 = 246.
        float finalHeight = resizeHeight / 2 - (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._20dp),
                context.getResources().getDisplayMetrics());

        // The cast assumes the marker sits in a RelativeLayout; the margins below are changed on
        // this same params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) positionView.getLayoutParams();
        positionView.setLayoutParams(layoutParams);

        // The description is upper-cased, so matching ignores case, and the first word found wins;
        // the left margin is a fraction of finalWidth, e.g. 0.45 * 1020 = 459 for MEDIOCAMPISTAS.
        // If none of the four words appears, margins and text stay as the view already had them.
        if (playerDetails.getDescription().toUpperCase().contains("MEDIOCAMPISTAS")) {
            layoutParams.leftMargin = (int) (finalWidth * 0.45f);
            layoutParams.topMargin = (int) finalHeight;

            positionView.setLayoutParams(layoutParams);
            positionView.setGravity(Gravity.CENTER);
            positionView.setText("M");

        } else if (playerDetails.getDescription().toUpperCase().contains("DEFENSORES")) {
            layoutParams.leftMargin = (int) (finalWidth * 0.28f);
            layoutParams.topMargin = (int) finalHeight;

            positionView.setLayoutParams(layoutParams);
            positionView.setGravity(Gravity.CENTER);
            positionView.setText("D");

        } else if (playerDetails.getDescription().toUpperCase().contains("DELANTEROS")) {
            layoutParams.leftMargin = (int) (finalWidth * 0.65f);
            layoutParams.topMargin = (int) finalHeight;

            positionView.setLayoutParams(layoutParams);
            positionView.setGravity(Gravity.CENTER);
            positionView.setText("D");

        } else if (playerDetails.getDescription().toUpperCase().contains("ARQUEROS")) {
            layoutParams.leftMargin = (int) (finalWidth * 0.15f);
            layoutParams.topMargin = (int) finalHeight;

            positionView.setLayoutParams(layoutParams);
            positionView.setGravity(Gravity.CENTER);
            positionView.setText("A");
        }
    }

    /**
     * Detail rows are handed to the holder, which picks icon and label from the row's key.
     */
    public void bindPlayerInfo(PlayerDetailsHolder holder, int position) {
        holder.bindPlayerInfo(playerDetailses.get(position));
    }
}
