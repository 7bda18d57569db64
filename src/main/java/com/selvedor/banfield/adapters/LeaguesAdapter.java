/*
 * Expandable list of tournaments grouped under category headers. Each header is a key into a map
 * of tournament lists. A child row shows the tournament icon through Glide and its name in upper
 * case. When the tournament has standings, tapping the row opens RankingsFragment on the back
 * stack; without standings the row is dimmed and not clickable. refresh() reloads the map from the
 * application store and rebuilds the headers, keeping only categories that have tournaments.
 */
package com.selvedor.banfield.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.fragments.standings.RankingsFragment;
import com.selvedor.banfield.pojo.Standing;
import com.selvedor.banfield.pojo.Tournament;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesAdapter extends BaseExpandableListAdapter {

    private final FragmentManager fragmentManager;
    private Bundle bundle;
    private Fragment fragment;
    private List<String> headers = new ArrayList<>();
    /**
     * Every entry in headers must be a key of childs. Otherwise getChildrenCount, getChild and
     * getChildView dereference a null list.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> childs = new LinkedHashMap<>();
    private ArrayList<Standing> standings = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * A single animation instance, fading from full opacity to 20%, is shared by every tapped row.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    private final Context context;

    public LeaguesAdapter(Context context, List<String> recipes,
                          FragmentManager fragmentManager,
                          LinkedHashMap<String, ArrayList<Tournament>> list) {
        super();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.childs = list;
        // The caller's list is stored by reference, not copied. refresh() clears and refills this
        // same list object.
        this.headers = recipes;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childs.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is acceptable because hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A fresh header view is inflated on every call. With a null parent, the layout params of
        // the XML root are not applied.
        convertView = inflater.inflate(R.layout.subtitle_header, null);

        TextView txtTitle = (TextView) convertView
                .findViewById(R.id.league_header_tekst);

        txtTitle.setText(headers.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.leagues_child, null);

        ImageView img = (ImageView) convertView
                .findViewById(R.id.country_image_1);
        TextView txtTitle = (TextView) convertView
                .findViewById(R.id.league_name);
        ImageView arrov = (ImageView) convertView
                .findViewById(R.id.arrov_new_right);

        // When getTs() is empty, Glide gets an empty source, so the row shows the trophy drawable
        // that serves as both placeholder and error image.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getTs().equals("")) {
            Glide
                    .with(context)
                    .load("")
                    .placeholder(R.drawable.trophy_placeholder)
                    .error(R.drawable.trophy_placeholder)
                    .into(img);
        } else {
            // The image address is built from the tournament UID and getTs(). getTs() is also the
            // Glide signature, so a changed value gives a new cache key and the icon is fetched
            // again instead of served from cache.
            String streamTs = "http://www.images.example/esports/gfx/app_icons/tournaments_unique/" + childs.get(headers.get(groupPosition)).get(childPosition).getTourUID() + ".png?pic=" + childs.get(headers.get(groupPosition)).get(childPosition).getTs();
            Glide.with(context)
                    .load(streamTs)
                    .placeholder(R.drawable.trophy_placeholder)
                    .error(R.drawable.trophy_placeholder)
                    .signature(new StringSignature(childs.get(headers.get(groupPosition)).get(childPosition).getTs()))
                    .into(img);
        }
        // The typeface is fetched from the application store for each child row.
        Typeface bariolRegular = (Typeface) MyApplication.getInstance().get("bariol");
        txtTitle.setTypeface(bariolRegular);
        txtTitle.setText(childs.get(headers.get(groupPosition)).get(childPosition).getTournamentName().toUpperCase());

        // The click listener is attached only when the tournament has standings. The positions are
        // final so that the anonymous listener can capture them.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getStandings().size() > 0) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bundle and fragment are fields that each click overwrites.
                    bundle = new Bundle();

                    v.startAnimation(animation);

                    bundle.putString("category", headers.get(groupPosition));
                    bundle.putInt("id_league", childs.get(headers.get(groupPosition)).get(childPosition).getTournamentID());
                    bundle.putString("league_name", childs.get(headers.get(groupPosition)).get(childPosition).getTournamentName());
                    bundle.putInt("childPosition", childPosition);

                    fragment = new RankingsFragment();
                    fragment.setArguments(bundle);
                    // replace swaps whatever is in fragment_main. addToBackStack(null) lets Back
                    // return to this list.
                    fragmentManager
                            .beginTransaction()
                            .setCustomAnimations(
                                    R.anim.enter_from_right,
                                    R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });
        }

        // Rows without standings are dimmed to 40% alpha, get gray text and are made
        // non-clickable. The else branch sets full alpha and black text.
        if (childs.get(headers.get(groupPosition)).get(childPosition).getStandings().size() <= 0) {
            img.setAlpha(0.4f);
            arrov.setAlpha(0.4f);
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.main_gray_color));
            convertView.setClickable(false);
        } else {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            arrov.setAlpha(1.0f);
            img.setAlpha(1.0f);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps are handled only by the listener set on the row
        // view itself.
        return false;
    }

    public void refresh() {
        // The store must hold a LinkedHashMap under "standingLeagueData", and its insertion order
        // sets the header order. For example, {A:[t1], B:[], C:[t2]} gives headers [A, C]. B stays
        // in childs but no header points to it.
        childs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueData");
        headers.clear();
        for (Map.Entry<String, ArrayList<Tournament>> entry : childs.entrySet()) {
            String key = entry.getKey();

            if (entry.getValue().size() > 0) {
                headers.add(key);
            }

        }
        notifyDataSetChanged();
    }
}
