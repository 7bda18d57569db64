/*
 * Lists manager details as label and value rows. Only entries keyed "position", "age" or "nation"
 * are made visible. Their label is a localized term taken from the "appTerms" map in the
 * application store plus a colon, and their value is the entry's description. Entries with any
 * other key still produce a row, but it stays invisible. getItem returns null and getItemId
 * returns 0 for every position.
 */
package com.selvedor.banfield.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.pojo.ManagerDetails;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;
import java.util.List;

public class ManagersDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<ManagerDetails> managers;
    private LayoutInflater inflater;

    public ManagersDetailsAdapter(Context context, List<ManagerDetails> managers) {
        this.context = context;
        this.managers = managers;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return managers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is ignored.
        View row = inflater.inflate(R.layout.manager_details_row, parent, false);
        RelativeLayout r = (RelativeLayout) row.findViewById(R.id.row);
        // INVISIBLE hides the row but keeps its space, so entries with unlisted keys leave a blank
        // gap the height of a row.
        r.setVisibility(View.INVISIBLE);
        ImageView img = (ImageView) row.findViewById(R.id.image1);
        TextView desc = (TextView) row.findViewById(R.id.description);
        TextView desc1 = (TextView) row.findViewById(R.id.description1);
        // Keys are compared exactly and case-sensitively. A null key throws NullPointerException
        // before any check. A key can match at most one of the three blocks.
        if (managers.get(position).getKey().equals("position")) {

            // The "appTerms" map must be present in the store. If the term is missing, the label
            // keeps its layout text while the value is still shown. For example, a term "Born" for
            // "player_birth" makes the age label "Born:".
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") != null) {
                desc1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm() + ":");
            }

            desc.setText(managers.get(position).getDescription());
            r.setVisibility(View.VISIBLE);
        }
        if (managers.get(position).getKey().equals("age")) {

            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") != null) {
                desc1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth").getTerm() + ":");
            }

            desc.setText(managers.get(position).getDescription());
            r.setVisibility(View.VISIBLE);
        }
        if (managers.get(position).getKey().equals("nation")) {

            // The nationality block follows the same pattern as position and age, reading the
            // "player_nationality" term.
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") != null) {
                desc1.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm() + ":");
            }

            desc.setText(managers.get(position).getDescription());
            r.setVisibility(View.VISIBLE);
        }

        return row;
    }
}
