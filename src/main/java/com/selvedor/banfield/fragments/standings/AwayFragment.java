/*
 * Lists a team's away-match figures as eight icon, label and value rows shown through
 * PointsAdapter. onCreateView reads the Standing from the fragment arguments. It fills the list
 * once and binds it to a ListView. Each label joins the "rankAwayT" term with a per-statistic term
 * from the shared "appTerms" map.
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

public class AwayFragment extends Fragment {

    /**
     * Lives as long as the fragment instance, not just its view. Without the emptiness check
     * below, a recreated view on the same instance would append eight more rows.
     */
    private final List<PointData> points = new ArrayList<>();

    /**
     * Re-read from the arguments on every onCreateView, but preparedata reads it only when the
     * list is first filled.
     */
    private Standing participiant;

    public AwayFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_away, container, false);

        // getArguments() must hold a Serializable Standing under "participiant"; missing arguments
        // make this call throw before anything is shown.
        participiant = (Standing) getArguments().getSerializable("participiant");

        // Fills the list only on the first view creation, so the list ends up with exactly eight
        // rows however many times the view is rebuilt.
        if (points.size() == 0)
            preparedata();

        ListView listView = (ListView) root.findViewById(R.id.away_list);
        // A new adapter is created each time, but it receives the same list object kept in the
        // field.
        listView.setAdapter(new PointsAdapter(root.getContext(), points));

        return root;
    }

    /**
     * Adds eight rows in a fixed order: points, played, won, draw, lost, scored, conceded and
     * difference. Each row decodes a drawable through getActivity(), so the fragment must be
     * attached. Every term key used must exist in the map, because getTerm() is called on each
     * lookup directly.
     */
    private void preparedata() {
        /* Total */
        PointData p1 = new PointData();
        Bitmap b1 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.total_x4);
        // The label is "<rankAwayT term> <rankPointsT term>", joined with one space. The value is
        // the Standing's away points string, passed through unchanged.
        p1.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankPointsT").getTerm());
        p1.setPoints(participiant.getAwayPoints());
        p1.setPicture(b1);
        points.add(p1);


        /* Played */
        PointData p2 = new PointData();
        Bitmap b2 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals_x4);
        p2.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankPlayedT").getTerm());
        p2.setPoints(participiant.getAwayPlayed());
        p2.setPicture(b2);
        points.add(p2);


        /* Won */
        PointData p3 = new PointData();
        Bitmap b3 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory_x4);
        p3.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankWonT").getTerm());
        p3.setPoints(participiant.getAwayWon());
        p3.setPicture(b3);
        points.add(p3);


        /* Draw */
        PointData p4 = new PointData();
        Bitmap b4 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empate_x4);
        p4.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankDrawT").getTerm());
        p4.setPoints(participiant.getAwayDraw());
        p4.setPicture(b4);
        points.add(p4);


        /* Lost */
        PointData p5 = new PointData();
        Bitmap b5 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost_x4);
        // Setter order does not matter here: the picture is set before the description, and the
        // row is complete once all three values are set before add.
        p5.setPicture(b5);
        p5.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankLostT").getTerm());
        p5.setPoints(participiant.getAwayLost());
        points.add(p5);

        /* Scored */
        PointData p6 = new PointData();
        Bitmap b6 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.scored_x4);
        p6.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankScoredT").getTerm());
        p6.setPicture(b6);
        p6.setPoints(participiant.getAwayScored());
        points.add(p6);

        /* Conceded */
        PointData p7 = new PointData();
        Bitmap b7 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceded_x4);
        p7.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankConcededT").getTerm());
        p7.setPicture(b7);
        p7.setPoints(participiant.getAwayConceded());
        points.add(p7);


        /* Difference */
        PointData p8 = new PointData();
        Bitmap b8 = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference_x4);
        p8.setPicture(b8);
        p8.setDescription(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm() + " " + ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankDifferenceT").getTerm());
        // The only computed value in the list. Both strings are parsed as int and subtracted, then
        // turned back into text, so scored "12" and conceded "15" give "-3". Any non-numeric value
        // makes parseInt throw NumberFormatException.
        p8.setPoints(String.valueOf(Integer.parseInt(participiant.getAwayScored()) - Integer.parseInt(participiant.getAwayConceded())));
        points.add(p8);
    }
}
