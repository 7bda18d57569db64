/*
 * Builds the rows of a player's details list for an AdapterView. Each PlayerDetails entry has a
 * key and a description, and the key decides which localized label from the "appTerms" map in
 * MyApplication is placed before the value. Rows start hidden and are shown only for recognized
 * keys. The "player_past_clubs" entry is drawn instead as one styled run of text in the
 * description view, with a bold label, a regular-weight value and a right margin scaled to the
 * screen diagonal.
 */
package com.selvedor.banfield.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.PlayerDetails;
import com.selvedor.banfield.settings.CustomTypefaceSpan;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PlayersDetailsAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor; its size is the row count.
     */
    private ArrayList<PlayerDetails> playerDetails;
    private LayoutInflater inflater;
    private boolean basquet = false;
    /**
     * Read once per adapter from the MyApplication store. bariolBold styles the label and
     * bariolRegular the value of the past-clubs row.
     */
    Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
    Typeface bariolBold = (Typeface) MyApplication.getInstance().get("bariolBold");

    public PlayersDetailsAdapter(Context context, ArrayList<PlayerDetails> playerDetails, boolean isBasket) {
        this.playerDetails = playerDetails;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.basquet = isBasket;
    }

    @Override
    public int getCount() {
        return playerDetails.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // A new row is inflated on every call and the recycled view v is not used, so no state
        // carries over between positions.
        final View rowView = inflater.inflate(R.layout.player_details_row, parent, false);
        RelativeLayout row = (RelativeLayout) rowView.findViewById(R.id.row);

        // Hidden until one of the key checks below matches. For an unknown key the row stays
        // INVISIBLE, which keeps its space in the layout rather than removing it.
        row.setVisibility(View.INVISIBLE);


        ImageView image = (ImageView) rowView.findViewById(R.id.image1);
        TextView description = (TextView) rowView.findViewById(R.id.description);
        final TextView description1 = (TextView) rowView.findViewById(R.id.description1);

        // Each key check reads the matching term from the appTerms map and shows it with a
        // trailing colon in description1. If the term is missing, description1 keeps the text from
        // the layout, and the value is still shown.
        if (playerDetails.get(position).getKey().equals("nation")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality")).getTerm() + ":");
            }
            description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetails.get(position).getKey().equals("birth")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth")).getTerm() + ":");
            }
            description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }

        if (playerDetails.get(position).getKey().equals("height")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height")).getTerm() + ":");
            }
           description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }

        // If the label term exists, label and value are both placed in description as one
        // SpannableStringBuilder, and description1 is left as inflated.
        if (playerDetails.get(position).getKey().equals("player_past_clubs")) {

            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs") !=null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String textToSpan = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs")).getTerm() + ":";
                SpannableString ssb = new SpannableString(textToSpan);
                ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(rowView.getContext(), R.color.main_gray_color)), 0, textToSpan.length(), 0);

                builder.append(ssb);
                builder.append(" ");

                // The bold span covers the label only. For a 7-character label it spans 0 to 7,
                // the joining space sits at index 7 and the value starts at 8.
                builder.setSpan(new CustomTypefaceSpan(bariolBold), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String textToSpan2 = playerDetails.get(position).getDescription();
                SpannableString ssb2 = new SpannableString(textToSpan2);
                ssb2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(rowView.getContext(), R.color.main_gray_color)), 0, textToSpan2.length(), 0);

                builder.append(ssb2);

                // Starts one past the label to skip the space. With a 7-character label and a
                // 10-character value it covers 8 to 18, which is the end of the builder.
                builder.setSpan(new CustomTypefaceSpan(bariolRegular), ssb.length() + 1, ssb2.length() + ssb.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                description.setText(builder, TextView.BufferType.SPANNABLE);
            } else {
           description.setText(playerDetails.get(position).getDescription());
            }

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) description.getLayoutParams();
            // Sets the right margin in pixels by screen diagonal: 10 inches or more gives 20, from
            // 6.7 up to 10 gives 15, and below 6.7 gives 10, so a reading of 8.0 gets 15. The
            // stored diagonalInches value must be a Double for the unboxing cast to work.
            lp.setMargins(0, 0, (double) MyApplication.getInstance().get("diagonalInches") >= 10 ? 20 : (double) MyApplication.getInstance().get("diagonalInches") >= 6.7 ? 15 : 10, 0);
            description.setLayoutParams(lp);
            // Resets the view's own typeface to the default, so the CustomTypefaceSpan ranges
            // above decide the fonts of the styled text.
            description.setTypeface(null);
            row.setVisibility(View.VISIBLE);
        }


        if (playerDetails.get(position).getKey().equals("goals")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_goals") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_goals")).getTerm() + ":");
            }
            description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }
        if (playerDetails.get(position).getKey().equals("titles")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_titles") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_titles")).getTerm() + ":");
            }
            description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }

        if (playerDetails.get(position).getKey().equals("origin")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_origin") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_origin")).getTerm() + ":");
            }
            description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }

        if (playerDetails.get(position).getKey().equals("position")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position")).getTerm() + ":");
            }
            description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }

        if (playerDetails.get(position).getKey().equals("weight")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight") !=null) {
                description1.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight")).getTerm() + ":");
            }
            description.setText(playerDetails.get(position).getDescription());
            row.setVisibility(View.VISIBLE);
        }


        // The key checks are separate ifs, but each entry has one key and the keys are distinct
        // literals, so at most one branch applies.
        return rowView;
    }


}
