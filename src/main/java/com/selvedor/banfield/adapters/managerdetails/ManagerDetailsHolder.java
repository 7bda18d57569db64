/*
 * Fills one manager detail row with an icon and a localized label built from the entry's key and
 * description. Labels come from the app-wide "appTerms" map held by MyApplication, so that map
 * must be loaded before rows are bound.
 */
package com.selvedor.banfield.adapters.managerdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.ManagerDetails;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;

public class ManagerDetailsHolder extends RecyclerView.ViewHolder {

    TextView description;

    TextView description1;

    ImageView image;

    public ManagerDetailsHolder(@NonNull View itemView) {
        super(itemView);

        description = itemView.findViewById(R.id.player_position_value);
        image = itemView.findViewById(R.id.ivPlayerPosition);
    }

    /**
     * The app-wide store returns an untyped value that is cast to a map of term key to AppTerm,
     * hence the suppressed warning.
     */
    @SuppressWarnings("unchecked")
    public void bindManagerInfo(ManagerDetails managerDetail){
        // Keys are tested one after another; a key matching none of the five leaves both views
        // exactly as a recycled row left them.
        if (managerDetail.getKey().equals("position")){
            image.setImageResource(R.drawable.position_x1);
            // When the term is missing the text is not set, so a reused row keeps its earlier
            // text. Example: key "age", term "Age" and description "34" give "Age: 34".
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") !=null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm() + ": " + managerDetail.getDescription());
            }
        }
        if (managerDetail.getKey().equals("number")){
            // Resource 0 clears the icon so a recycled row does not keep another row's image.
            image.setImageResource(0);
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_number") !=null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_number").getTerm() + ": " + managerDetail.getDescription());
            }
        }
        if (managerDetail.getKey().equals("age")){
            image.setImageResource(R.drawable.birth_x1);
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age") !=null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age").getTerm() + ": " + managerDetail.getDescription());
            }
        }
        if (managerDetail.getKey().equals("nation")){
            image.setImageResource(R.drawable.nationality_x1);
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") !=null) {
                description.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm() + ": " + managerDetail.getDescription());
            }
        }
        // Shows the description alone with no label, and leaves the icon unchanged from whatever
        // the row showed before.
        if (managerDetail.getKey().equals("past_clubs")){
            description.setText(managerDetail.getDescription());
        }
    }
}
