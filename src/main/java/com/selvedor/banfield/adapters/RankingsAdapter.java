/*
 * Fills a league standings ListView. The constructor sorts the given Standing list in place, first
 * by its existing position and then by points descending, and renumbers positions from 1. getView
 * inflates rankings_row and applies the shared bariol typeface. It then loads each club icon with
 * Glide, keyed by the team's ts value, fills in the statistics, and opens TeamRankingScoreFragment
 * when a row is tapped. Link settings and team terms come from MyApplication's shared store, so
 * they must be stored there before the adapter is built.
 */
package com.selvedor.banfield.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.fragments.standings.TeamRankingScoreFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Standing;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class RankingsAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final Context context;
    /**
     * Holds the caller's list itself, so the sorting and renumbering in the constructor also
     * change the caller's list and its Standing objects.
     */
    private List<Standing> participiants = new ArrayList<>();
    private AllLinks allLinks;
    private Fragment fragment;
    private final FragmentManager fragmentManager;
    private boolean checkPicture1 = false;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Shared by all rows; a tapped row fades from full opacity to 0.2.
     */
    private AlphaAnimation animation = new AlphaAnimation(1, (float) 0.2);

    public RankingsAdapter(List<Standing> participiants, Context context, FragmentManager fragmentManager) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.participiants = participiants;
        this.context = context;
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        this.fragmentManager = fragmentManager;
        // Order matters: Collections.sort is stable, so the later points sort keeps the position
        // order among teams tied on points. Example: positions 1, 2, 3 with points 10, 12, 10 end
        // as 2, 1, 3 and are then renumbered 1, 2, 3.
        sortingListByRanking();
        sortingListByPoints();
        // Positions are overwritten with 1-based strings in sorted order, which getView shows with
        // a trailing dot.
        for (int i = 0; i < participiants.size(); i++) {
            int number = i + 1;
            participiants.get(i).setPosition(String.valueOf(number));
        }
        // Keyed by team ID as a string; getView looks up every row's team here.
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");

    }

    @Override
    public int getCount() {
        return participiants.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.rankings_row, parent, false);
        }

        // A new holder is built on each call and its views are looked up again, even when the row
        // view is recycled.
        final Viewholder holder = new Viewholder();
        holder.imageView = (ImageView) view.findViewById(R.id.club_image);
        holder.ranking = (TextView) view.findViewById(R.id.position);
        holder.teamName = (TextView) view.findViewById(R.id.team_name);
        holder.points = (TextView) view.findViewById(R.id.points);
        holder.gamePlayed = (TextView) view.findViewById(R.id.games_played_rankings);
        holder.gameWins = (TextView) view.findViewById(R.id.wins_rankings);
        holder.gameDraw = (TextView) view.findViewById(R.id.draw_rankings);
        holder.gameLose = (TextView) view.findViewById(R.id.lose_rankings);

        holder.ranking.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
        holder.teamName.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
        holder.points.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
        holder.gamePlayed.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
        holder.gameWins.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
        holder.gameDraw.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));
        holder.gameLose.setTypeface(((Typeface)MyApplication.getInstance().get("bariol")));


        // Any exception while binding, such as a team ID with no entry in teamTerms, is printed,
        // and the view is returned with whatever was set before it.
        try {

            int rivalID = participiants.get(position).getTeamID();

            // Images load only when the team's ts value is non-empty. Otherwise the ImageView
            // shows the placeholder.
            if(!teamTerms.get(String.valueOf(rivalID)).getTs().equals("")) {
                String urlToImage = "";

                // Only club-icon modes "2" and "3" build a URL: teamIconUrl plus the team ID,
                // ".png" and a pic query holding ts, e.g. ID 15 with ts "a" gives the base
                // followed by "15.png?pic=a".
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    urlToImage = (String) MyApplication.getInstance().get("teamIconUrl") + String.valueOf(rivalID) + ".png" + "?" + "pic=" + teamTerms.get(String.valueOf(rivalID)).getTs();
                }


                // The ts signature is part of Glide's cache key, so a new ts forces a reload
                // instead of reusing a cached icon; SOURCE keeps the original download on disk.
                Glide.with(context).load(urlToImage).signature(new StringSignature(teamTerms.get(String.valueOf(rivalID)).getTs())).placeholder(R.drawable.club_placeholder).error(R.drawable.club_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imageView);
            } else {
                // Clearing cancels any Glide request still bound to this recycled ImageView, so a
                // late load cannot replace the placeholder.
                Glide.clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.club_placeholder);
            }

            holder.ranking.setText(participiants.get(position).getPosition() + ".");
            holder.teamName.setText(participiants.get(position).getTeamName());
            holder.points.setText(String.valueOf(participiants.get(position).getTotalPoints()));
            holder.gamePlayed.setText(String.valueOf(participiants.get(position).getTotalPlayed()));
            holder.gameWins.setText(String.valueOf(participiants.get(position).getTotalWon()));
            holder.gameDraw.setText(String.valueOf(participiants.get(position).getTotalDraw()));
            holder.gameLose.setText(String.valueOf(participiants.get(position).getTotalLost()));




            // The listener is reset on every bind and captures this row's position, so a tap opens
            // the team currently shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    v.startAnimation(animation);
                    Standing standing = new Standing();
                    // The tapped Standing is passed serialized under "participiant" for the detail
                    // fragment.
                    bundle.putSerializable("participiant", participiants.get(position));
                    fragment = new TeamRankingScoreFragment();
                    fragment.setArguments(bundle);

                    // Replacing fragment_main and adding the transaction to the back stack lets
                    // Back return to the table.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Per-row references to the eight views filled in getView.
     */
    private class Viewholder {
        public TextView points;
        public TextView ranking;
        public TextView teamName;
        public ImageView imageView;
        public TextView gamePlayed;
        public TextView gameWins;
        public TextView gameDraw;
        public TextView gameLose;
    }

    /**
     * Parses each position string as an int and orders ascending; a non-numeric position throws
     * NumberFormatException out of the constructor.
     */
    private void sortingListByRanking(){
        Collections.sort(participiants, new Comparator<Standing>(){
            @Override
            public int compare(Standing o1, Standing o2) {
                String x1 = String.valueOf(o1.getPosition());
                String x2 = String.valueOf(o2.getPosition());
                int sComp = (Integer.parseInt(o1.getPosition()) - (Integer.parseInt(o2.getPosition())));

                if (sComp != 0) {
                    return sComp;
                } else {
                    return sComp;
                }
            }});
    }

    /**
     * Parses total points as ints and orders descending by subtracting o1 from o2, so the most
     * points come first.
     */
    private void sortingListByPoints(){
        Collections.sort(participiants, new Comparator<Standing>(){
            @Override
            public int compare(Standing o1, Standing o2) {
                String x1 = String.valueOf(o1.getTotalPoints());
                String x2 = String.valueOf(o2.getTotalPoints());
                int sComp = (Integer.parseInt(o2.getTotalPoints()) - (Integer.parseInt(o1.getTotalPoints())));

                if (sComp != 0) {
                    return sComp;
                } else {
                    return sComp;
                }
            }});
    }



}
