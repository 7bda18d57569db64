/*
 * Shows the statistics of one Standing, read from the "participiant" argument, as a ListView of
 * PointData rows through PointsAdapter. preparedata builds nine rows in a fixed order: position,
 * total points, played, won, draw, lost, scored, conceded and goal difference. Each row has an
 * icon from the drawables and a label from the "appTerms" map in the registry. The points list is
 * a field, so it outlives view recreation, and it is filled only when it is empty.
 */
package com.selvedor.banfield.fragments.standings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.PointsAdapter;
import com.selvedor.banfield.pojo.PointData;
import com.selvedor.banfield.pojo.Standing;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OverallFragment extends Fragment {
    private Standing participiant;
    /**
     * Final and owned by the fragment, so rows built once are reused each time the view is
     * recreated.
     */
    private final List<PointData> points = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall, container, false);
        // Arguments must be set and hold a Standing under "participiant", as TabsPageAdapter
        // supplies; null arguments throw here.
        participiant = (Standing) this.getArguments().getSerializable("participiant");


        // Without this check, recreating the view would append a second set of nine rows; as a
        // result the rows reflect the Standing seen the first time.
        if (points.size() == 0) {
            preparedata();
        }
        ListView list = (ListView) view.findViewById(R.id.pointlist);
        PointsAdapter adapter = new PointsAdapter(view.getContext(), points);
        list.setAdapter(adapter);


        return view;
    }

    /**
     * Every term key used below must exist in appTerms, because getTerm is called on the lookup
     * result directly. Labels other than position join the "rankTotalT" term, a space and a stat
     * term.
     */
    private void preparedata() {

        PointData position = new PointData();
        Bitmap positionIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.position_x4);
        position.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankPositionT").getTerm());
        position.setPoints(participiant.getPosition());
        position.setPicture(positionIcon);
        points.add(position);

        PointData totalpoints = new PointData();
        Bitmap totalIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_x4);
        // For example, terms "Total" and "Points" give the label "Total Points".
        totalpoints.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankPointsT").getTerm());
        totalpoints.setPoints(participiant.getTotalPoints());
        totalpoints.setPicture(totalIcon);
        points.add(totalpoints);

        PointData totalplayed = new PointData();
        Bitmap playedIcon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals_x4);
        totalplayed.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankPlayedT").getTerm());
        totalplayed.setPoints(participiant.getTotalPlayed());
        totalplayed.setPicture(playedIcon);
        points.add(totalplayed);


        PointData totalwon = new PointData();
        totalwon.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankWonT").getTerm());
        totalwon.setPoints(participiant.getTotalWon());
        // Picture and description setters are independent, so the order they are called in differs
        // between rows without effect.
        totalwon.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory_x4));
        points.add(totalwon);

        PointData totaldraw = new PointData();
        totaldraw.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empate_x4));
        totaldraw.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankDrawT").getTerm());
        totaldraw.setPoints(participiant.getTotalDraw());
        points.add(totaldraw);


        PointData totallost = new PointData();
        totallost.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankLostT").getTerm());
        totallost.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost_x4));
        totallost.setPoints(participiant.getTotalLost());
        points.add(totallost);


        PointData totalscored = new PointData();
        totalscored.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankScoredT").getTerm());
        totalscored.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.scored_x4));
        totalscored.setPoints(participiant.getTotalScored());
        points.add(totalscored);

        PointData totalconceded = new PointData();
        totalconceded.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceded_x4));
        totalconceded.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankConcededT").getTerm());
        totalconceded.setPoints(participiant.getTotalConceded());
        points.add(totalconceded);

        PointData totaldifference = new PointData();
        totaldifference.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference_x4));
        totaldifference.setDescription(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankTotalT").getTerm() + " " + ((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankDifferenceT").getTerm());
        // The difference is not stored on the Standing and is computed here from the two string
        // totals: scored "45" and conceded "30" give "15", while "20" and "25" give "-5". A
        // non-numeric total throws NumberFormatException.
        totaldifference.setPoints(String.valueOf(Integer.parseInt(participiant.getTotalScored()) - Integer.parseInt(participiant.getTotalConceded())));
        points.add(totaldifference);
    }
}
