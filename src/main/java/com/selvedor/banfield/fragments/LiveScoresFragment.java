/*
 * Builds a one-column list of live-score leagues from the app-wide store, with a header banner
 * slot above it. onCreate captures the fragment manager. onCreateView inflates the layout, sets
 * the title, and attaches a LiveScoresRecyclerAdapter. It then calls refreshHeader, which reads
 * the "banners" list into a field and shows either a picture banner or an AdMob header ad. Next,
 * addLSItems walks "livescoreData" in insertion order and adds banner, AdMob, header and
 * tournament rows to the adapter. The fragment and adapter are put back into the store under
 * "fragment" and "adapter" on creation and on each resume.
 */
package com.selvedor.banfield.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.livescores.AdMobLargeBanner;
import com.selvedor.banfield.adapters.livescores.AdMobVideoItem;
import com.selvedor.banfield.adapters.livescores.BannerItem;
import com.selvedor.banfield.adapters.livescores.BannerStreamItem;
import com.selvedor.banfield.adapters.livescores.BannerVideoItem;
import com.selvedor.banfield.adapters.livescores.ChildItemLS;
import com.selvedor.banfield.adapters.livescores.HeaderItemLS;
import com.selvedor.banfield.adapters.livescores.LiveScoresRecyclerAdapter;
import com.selvedor.banfield.pojo.Tournament;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.selvedor.banfield.settings.Constants;

public class LiveScoresFragment extends FragmentToolbarHome{

    /**
     * League name mapped to its tournaments, in insertion order. onCreateView replaces this map
     * with the stored "livescoreData" value, which can be null.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();


    private RecyclerView   leagues;
    private View           view;
    private LiveScoresRecyclerAdapter liveScoresAdapter;
    private Context context;
    private Commercial commercial;
    /**
     * Written by refreshHeader and read by addLSItems, so refreshHeader must run first; while this
     * is null, addLSItems inserts no banner items.
     */
    private ArrayList<Banner> banners;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so it is already set when onCreateView hands it to the adapter.
        fragmentManager = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores, container, false);

        RelativeLayout rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        TextView headerName = (TextView) view.findViewById(R.id.header_name);

        // The title comes from the "rankingLeagueTitle" term and falls back to "LEAGUES" when that
        // key is absent; the "appTerms" map itself must be present.
        if(((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle")==null) {
            headerName.setText("LEAGUES");
        }else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankingLeagueTitle")).getTerm());
        }
        context = view.getContext();

        leaguesData  =(LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData");

        // With no data an error notification shows the "noData" term, but setup continues, so the
        // list is still attached and simply stays empty.
        if(leaguesData == null  ){
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("noData")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }


        leagues = (RecyclerView) view.findViewById(R.id.expLeagues1);

        // A span count of 1 makes the grid lay out every item in a single column.
        androidx.recyclerview.widget.GridLayoutManager linearLayoutManager_leagues = new androidx.recyclerview.widget.GridLayoutManager(getContext(), 1);
        liveScoresAdapter = new LiveScoresRecyclerAdapter(getContext(), linearLayoutManager_leagues, fragmentManager, leagues);
        leagues.setLayoutManager(linearLayoutManager_leagues);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(liveScoresAdapter);

        // Runs before addLSItems so the banners field is filled when list banners are placed.
        refreshHeader();

        if(((LinkedHashMap)MyApplication.getInstance().get("livescoreData"))!=null) {
            addLSItems(liveScoresAdapter);
            MyApplication.getInstance().set("fragment", this);
            MyApplication.getInstance().set("adapter", liveScoresAdapter);

        }

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();


        // Once the adapter reports its flag, Util.stopPosition is reset to 0 and every row is
        // rebound.
        if(liveScoresAdapter!=null && liveScoresAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            liveScoresAdapter.notifyDataSetChanged();
        }

        // Stats are sent for page index "50", with the id from Settings.getUserR when logged in
        // and from Settings.getUserD otherwise.
        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "50");
        }else{
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "50");
        }

        // Re-published on each resume so the stored references point at this instance and its
        // adapter.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
    }

    /**
     * Shows at most one header ad: a picture banner for the first matching banner, or else an
     * AdMob banner. Needs view to be inflated already.
     */
    public void refreshHeader(){

        banners=(ArrayList<Banner>) MyApplication.getInstance().get("banners");

        PictureBanner pictureBanner = (PictureBanner)view.findViewById(R.id.banner_picture);
        RelativeLayout adSpace = (RelativeLayout) view.findViewById(R.id.adspace);
        // A new AdView is made on every call, but it is only attached to adSpace in the AdMob
        // branch.
        AdView adView = new AdView(view.getContext());
        // Both slots start hidden so that only the chosen one becomes visible.
        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);

        if( banners!=null && banners.size()>0){

            boolean flag= false;

            String googleAdMobStatus="";
            // When no banner matches, googleAdMobStatus ends up holding the last banner's status;
            // with three banners, none matching and the last one's status "1", the AdMob branch
            // runs.
            for(int i=0;i<banners.size();i++){

                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();

                if(banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("50")) {
                    pictureBanner.setVisibility(View.VISIBLE);
                    // The cast requires the inflater's context to be a MainActivity; loadData(5)
                    // is passed to Commercial unchanged.
                    commercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity)context).openWeb);
                    commercial.loadData(5);
                    flag =true;
                    break;
                }
            }

            if(flag==false && googleAdMobStatus.equals("1")){

                pictureBanner.setVisibility(View.GONE);

                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("YOUR_ADMOB_UNIT_ID_HEADER");
                adSpace.addView(adView);
                AdRequest request = new AdRequest.Builder().build();
                adView.loadAd(request);

                // adSpace becomes visible only in onAdLoaded, so a request that never loads leaves
                // the slot hidden.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adSpace.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds rows from the stored "livescoreData". For league index i it adds the page-"50"
     * banners whose position equals i, then an AdMob slot at some indexes, then the league header
     * and its tournaments. Position "0" is left to the header banner.
     */
    public void addLSItems(LiveScoresRecyclerAdapter adapter){

        List <String> leaguesNames = new ArrayList<>();

        for (String leagueName:((LinkedHashMap<String, ArrayList<Tournament>>)MyApplication.getInstance().get("livescoreData")).keySet()) {
            leaguesNames.add(leagueName);
        }

        int i =0;

        // The inner loop scans every entry for the one whose key matches name i; keys are unique,
        // so each league is processed once, in map order.
        for(i=0;i<leaguesNames.size();i++){

            for (Map.Entry<String,ArrayList<Tournament>> entry: ((LinkedHashMap<String, ArrayList<Tournament>>)MyApplication.getInstance().get("livescoreData")).entrySet()){

                if(entry.getKey().equals(leaguesNames.get(i))){

                    ArrayList<Tournament> tournament = entry.getValue();

                    //put banners
                    String googleAdMobStatus="";

                    // Each page-"50" banner position is parsed with Integer.parseInt and must be
                    // numeric. A type "1" banner at position "2" is added just before the third
                    // league's header.
                    for(int j=0;banners!=null && j<banners.size();j++){

                        googleAdMobStatus = banners.get(j).getGoogleAdMobStatus();

                        if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("1") && i==Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")){
                            liveScoresAdapter.addItem(new BannerItem(banners.get(j)));
                        }
                        if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("2") && i==Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")){
                            liveScoresAdapter.addItem(new BannerVideoItem(banners.get(j)));
                        }

                        if(banners.get(j).getAppPageIndex().equals("50") && banners.get(j).getBannerType().equals("5") && i==Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")){
                            liveScoresAdapter.addItem(new BannerStreamItem(banners.get(j)));
                        }
                    }

                    // googleAdMobStatus holds the last banner's status, so one value decides the
                    // AdMob slots at league indexes 1, 3, 5 and 8.
                    if(banners!=null && banners.size() > 0 && googleAdMobStatus.equals("1")) {

                        // skip an AdMob item if the previous item is already an ad of that kind
                        if (i == 1) {
                            // getItem on the last index returns a row type code. League 0's header
                            // is already in at this point, so the list is never empty when it is
                            // read.
                            if (liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1) != 3 && liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1) != 5) {
                                liveScoresAdapter.addItem(new AdMobVideoItem());

                            }
                        } else if (i == 3) {
                            if (liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1) != 2) {
                                liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_LIST_1"));
                            }
                        } else if (i == 5) {
                            if (liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1) != 2) {
                                liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_LIST_2"));
                            }
                        } else if (i == 8) {
                            if (liveScoresAdapter.getItem(liveScoresAdapter.getItemCount() - 1) != 2) {
                                liveScoresAdapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_LIST_3"));
                            }
                        }
                    }

                    // The header is added before fillChildData so each league's tournament rows
                    // come right after their own header.
                    liveScoresAdapter.addItem(new HeaderItemLS(leaguesNames.get(i)));
                    fillChildData(tournament, adapter);
                }
            }
        }
    }

    /**
     * Adds one ChildItemLS per tournament, each with 0 as the second argument. An empty list adds
     * nothing and leaves the header alone, and a null adapter skips every row.
     */
    private void fillChildData(ArrayList<Tournament> tournaments, LiveScoresRecyclerAdapter liveScoresAdapter){

            for(Tournament tournament: tournaments){
                if(liveScoresAdapter!=null){
                    liveScoresAdapter.addItem(new ChildItemLS(tournament, 0));
                }
            }
    }

}
