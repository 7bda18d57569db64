/*
 * Shows the standings table of one tournament, taking "league_name" for the header and a
 * Serializable Tournament under "tournament" from the arguments. The header column labels are set
 * to the Typeface stored in the registry under "bariol". The tournament's standings list goes to
 * RankingsAdapter together with the fragment manager. Each resume reports a view of page "74001".
 */
package com.selvedor.banfield.fragments.standings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.RankingsAdapter;
import com.selvedor.banfield.pojo.Standing;
import com.selvedor.banfield.pojo.Tournament;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import com.selvedor.banfield.settings.Constants;

public class RankingsFragment extends Fragment {


    private Tournament data;
    /**
     * Assigned in onCreateView, which runs before onResume reads it.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rankings, container, false);

        Bundle args = this.getArguments();

        context = view.getContext();

        String leagueName = args.getString("league_name");
        data = (Tournament) args.getSerializable("tournament");
        TextView headerName=(TextView) view.findViewById(R.id.header_name);
        headerName.setText(leagueName);

        // The adapter receives this list directly, with no copy made here.
        ArrayList<Standing> standings = data.getStandings();
        ListView list = (ListView) view.findViewById(R.id.rankings_list);
        View toplayout = inflater.inflate(R.layout.rankings_header, null);
        ((TextView) toplayout.findViewById(R.id.hash)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) toplayout.findViewById(R.id.team)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) toplayout.findViewById(R.id.lost)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) toplayout.findViewById(R.id.draw)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) toplayout.findViewById(R.id.wins)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) toplayout.findViewById(R.id.games_played)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        ((TextView) toplayout.findViewById(R.id.last)).setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        FragmentManager fragmentManager = getFragmentManager();
        // The fragment manager is passed on so the adapter can use it for its rows.
        RankingsAdapter adapter = new RankingsAdapter(standings, view.getContext(),fragmentManager);
        list.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reporting as the leagues page but with page id "74001": getUserR when logged in,
        // getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context,  Constants.APP_ID , Settings.getUserR(context),"74001");
        } else {
            Util.collectUserStats(context,  Constants.APP_ID , Settings.getUserD(context),"74001");
        }
    }
}
