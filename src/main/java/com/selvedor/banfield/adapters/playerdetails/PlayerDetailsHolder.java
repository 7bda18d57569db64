/*
 * Holds either the field-row widgets or the detail-row widgets, chosen by the type passed in, and
 * fills a detail row from a PlayerDetails key and description. Labels come from the "appTerms" map
 * in the application's shared store and are joined to the description as "label: description".
 * Keys are tested one after another rather than with else, but a key equals at most one of the
 * strings, so at most one block runs.
 */
package com.selvedor.banfield.adapters.playerdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.PlayerDetails;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;

public class PlayerDetailsHolder extends RecyclerView.ViewHolder {
    ImageView fieldImage;
    TextView position;
    TextView description;
    ImageView image;


    public PlayerDetailsHolder(View itemView, int type) {
        super(itemView);

        // Type 1 is the field row; the other pair of fields stays null, so bindPlayerInfo may only
        // be called on holders built with any other type.
        if (type == 1) {
            position = itemView.findViewById(R.id.position);
            fieldImage = itemView.findViewById(R.id.playground);
        } else {
            description = itemView.findViewById(R.id.player_position_value);
            image = itemView.findViewById(R.id.ivPlayerPosition);
        }
    }

    public void bindPlayerInfo(PlayerDetails p) {
        // Each branch calls equals on the key, so a PlayerDetails key must be non-null.
        if (p.getKey().equals("nation")) {
            image.setImageResource(R.drawable.nationality_x1);
            // The stored map is cast unchecked to LinkedHashMap<String, AppTerm>; an absent term
            // returns null, so getTerm is only reached when the term exists. When it is missing
            // the icon is still set but the text is left unchanged, which on a recycled view keeps
            // the earlier row's text.
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") != null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm() + ": " + p.getDescription());
            }
        }
        if (p.getKey().equals("birth")) {
            // A two-character description is read as an age, a longer one as a birth date, and a
            // shorter one sets nothing; in the age case both icon and text need the player_age
            // term.
            if (p.getDescription().length() == 2) {
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age") != null) {
                    image.setImageResource(R.drawable.birth_x1);
                    description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age").getTerm() + ": " + p.getDescription());
                }
            } else if (p.getDescription().length() > 2) {
                image.setImageResource(R.drawable.birth_x1);
                if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") != null) {
                    description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth").getTerm() + ": " + p.getDescription());
                } else {
                    description.setText("Nacimiento: " + p.getDescription());
                }
            }
        }
        if (p.getKey().equals("height")) {
            image.setImageResource(R.drawable.height_player);
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height") != null) {
                // For a term "Height" and description "1.85" the text reads "Height: 1.85".
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height").getTerm() + ": " + p.getDescription());
            }
        }
        // Past clubs, goals, titles and origin set no icon, so the image keeps whatever the view
        // already showed.
        if (p.getKey().equals("player_past_clubs")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs") != null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs").getTerm() + ": " + p.getDescription());
            }
        }
        if (p.getKey().equals("goals")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_goals") != null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_goals").getTerm() + ": " + p.getDescription());
            }
        }
        if (p.getKey().equals("titles")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_titles") != null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_titles").getTerm() + ": " + p.getDescription());
            }
        }
        if (p.getKey().equals("origin")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_origin") != null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_origin").getTerm() + ": " + p.getDescription());
            }
        }
        if (p.getKey().equals("position")) {
            image.setImageResource(R.drawable.position_x1);
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") != null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm() + ": " + p.getDescription());
            }
        }
        if (p.getKey().equals("weight")) {
            image.setImageResource(R.drawable.player_weight_x1);
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight") != null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight").getTerm() + ": " + p.getDescription());
            }
        }
    }
}
