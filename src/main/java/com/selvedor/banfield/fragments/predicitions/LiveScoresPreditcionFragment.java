/*
 * Lists live-score leagues grouped by country, with one header row per country followed by a row
 * for each of its tournaments, in a one-column grid. onCreate takes the activity's fragment
 * manager, which is handed to the adapter. onCreateView reads the livescoreData map from
 * MyApplication, builds the adapter and fills it through addLSItems, or shows a noData
 * notification when the map is absent. onCreateView and onResume both register this fragment and
 * its adapter in MyApplication under fragment and adapter.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.livescores.ChildItemLS;
import com.selvedor.banfield.adapters.livescores.HeaderItemLS;
import com.selvedor.banfield.fragments.predicitions.adapters.LiveScoresPredicitonAdapter;
import com.selvedor.banfield.pojo.Tournament;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.selvedor.banfield.settings.Constants;

public class LiveScoresPreditcionFragment extends Fragment {
    private FragmentManager fragmentManager;
    /**
     * Replaced in onCreateView by the map stored under livescoreData, which may be null. Its keys
     * are country names and its values are their tournaments.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private RecyclerView leagues;
    private LiveScoresPredicitonAdapter liveScoresAdapter;
    private Context context;
    private ArrayList<Banner> banners;


    public LiveScoresPreditcionFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's manager, not this fragment's child manager, is what the adapter receives.
        this.fragmentManager = getActivity().getSupportFragmentManager();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_scores_preditcion, container, false);

        RelativeLayout rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        context = view.getContext();
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData");
        // When there is no data, the adapter is still attached but empty, so the list shows
        // nothing under the notification.
        if(leaguesData == null){
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(),(long)MyApplication.getInstance().get("notificationHeight"), (int)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }

        leagues = (RecyclerView)view.findViewById(R.id.expLeagues1);
        // A span count of 1 makes the grid a single column.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);

        liveScoresAdapter = new LiveScoresPredicitonAdapter(getContext(), layoutManager, fragmentManager, leagues);
        leagues.setLayoutManager(layoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(liveScoresAdapter);

        if(leaguesData != null){
            addLSItems(liveScoresAdapter);
        }

        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", this.liveScoresAdapter);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // When the adapter reports its add-clicked flag, Util.stopPosition is reset to 0 and every
        // row is rebound.
        if(liveScoresAdapter != null && liveScoresAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            liveScoresAdapter.notifyDataSetChanged();
        }
        // Stats with code 50 are sent on each resume, with the getUserR id when logged in and the
        // getUserD id otherwise.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "50");
        } else{
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "50");
        }
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", this.liveScoresAdapter);
    }

    /**
     * Adds rows in the map's insertion order: for {England: [A, B], Spain: [C]} it adds header
     * England, A, B, header Spain, C. It reads livescoreData from MyApplication again rather than
     * using leaguesData and throws if that entry is null, so onCreateView calls it only when the
     * map exists.
     */
    public void addLSItems(LiveScoresPredicitonAdapter adapter) {

        List<String> countries = new ArrayList<>();

        for(String key : ((LinkedHashMap<String, ArrayList<Tournament>>)MyApplication.getInstance().get("livescoreData")).keySet()){
            countries.add(key);
        }

        // For each key, the inner loop scans the whole map for the matching entry. Ten countries
        // cost 100 key comparisons, but each country still gets exactly one header because map
        // keys are unique.
        for (int i = 0; i < countries.size(); i++) {
            for(Map.Entry<String, ArrayList<Tournament>> leagues :  ((LinkedHashMap<String, ArrayList<Tournament>>)MyApplication.getInstance().get("livescoreData")).entrySet())
                if(leagues.getKey().equals(countries.get(i))){

                    ArrayList<Tournament> leagueList = leagues.getValue();

                    // The header goes to the liveScoresAdapter field and the children go to the
                    // adapter argument. The one caller passes the field, so both land in the same
                    // list.
                    liveScoresAdapter.addItem(new HeaderItemLS(countries.get(i)));
                    fillChildData(leagueList, adapter);

                }
        }
    }

    /**
     * Adds one child row per tournament in list order. A null adapter adds nothing, while a null
     * list throws.
     */
    private void fillChildData(ArrayList<Tournament> leagueList, LiveScoresPredicitonAdapter adapter) {

        for (Tournament league : leagueList) {
            if (adapter != null) {
                adapter.addItem(new ChildItemLS(league, 0));
            }
        }

    }
}
