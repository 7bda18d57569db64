/*
 * Builds the standings page: a one-column RecyclerView that lists league groups from the
 * "standingLeagueData" map in the MyApplication registry, with banner and ad rows mixed in, and a
 * header banner slot above it. onCreateView inflates the view, sets the title and adapter, calls
 * refreshHeader, and then fills the adapter through addLSItems and fillChildData. The view and
 * context fields must be set by onCreateView before refreshHeader runs. After loading, and again
 * on every resume, the fragment and its adapter are stored in the registry under "fragment" and
 * "adapter".
 */
package com.selvedor.banfield.fragments.standings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.leagues.LeaguesRecyclerAdapter;
import com.selvedor.banfield.adapters.livescores.AdMobLargeBanner;
import com.selvedor.banfield.adapters.livescores.AdMobVideoItem;
import com.selvedor.banfield.adapters.livescores.BannerItem;
import com.selvedor.banfield.adapters.livescores.BannerStreamItem;
import com.selvedor.banfield.adapters.livescores.BannerVideoItem;
import com.selvedor.banfield.adapters.livescores.ChildItemLS;
import com.selvedor.banfield.adapters.livescores.HeaderItemLS;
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

public class LeaguesFragment extends Fragment {

    /**
     * The empty map is replaced in onCreateView by the registry value, which can be null;
     * addLSItems runs only when it is not null.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData=new LinkedHashMap<>();
    private LeaguesRecyclerAdapter leaguesAdapter;
    /**
     * Reloaded from the registry in both onCreateView and refreshHeader; addLSItems reads
     * whichever list was loaded last.
     */
    private ArrayList<Banner> banners;
    private RecyclerView leaguesRecyler;
    private View view;
    private Context context;
    /**
     * Holds the Commercial that refreshHeader creates for the picture banner, so it stays
     * referenced while the fragment lives.
     */
    private Commercial commercial;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and handed to the adapter in onCreateView.
        fragmentManager = getFragmentManager();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        RelativeLayout notificationLayout  = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        // SET HEADER
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // The title comes from the "rankingsTitle" app term; if that term is absent the literal
        // "RANKINGS" is shown.
        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTitle")==null){
            headerName.setText("RANKINGS");
        }else{
            headerName.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("rankingsTitle").getTerm());
        }

        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        context = view.getContext();

        // When no data is stored, an error notification built from the "noData" term is shown,
        // with 2000 and 500 as its last two arguments. The list is then left empty, and the
        // fragment does not register itself here.
        leaguesData= (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueData");
        if(leaguesData==null){
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR,view.getContext(),
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    notificationLayout, 2000,500);
        }
        // BIND ADAPTER
        leaguesRecyler = (RecyclerView) view.findViewById(R.id.expLeagues);
        // A span count of 1 makes the grid act as a plain vertical list; the same manager is also
        // given to the adapter.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        leaguesAdapter= new LeaguesRecyclerAdapter(getContext(),mLayoutManager,fragmentManager,leaguesRecyler);

        leaguesRecyler.setLayoutManager(mLayoutManager);


        leaguesRecyler.setItemAnimator(new DefaultItemAnimator());
        leaguesRecyler.setAdapter(leaguesAdapter);
       // refresh banners
        refreshHeader();
        // LOAD DATA
        if(leaguesData!=null) {
            // leaguesAdapter is passed here, and addLSItems writes banner rows to the field and
            // child rows to the parameter, so both point to the same adapter.
            addLSItems(leaguesAdapter );
            MyApplication.getInstance().set("fragment",this);
            MyApplication.getInstance().set("adapter", leaguesAdapter);
        }

        return view;
    };

    /**
     * Hides both banner slots, then scans the banners for the first one with position "0", type
     * "1" and page index "740". A match is shown as a picture banner through Commercial and ends
     * the scan. With no match, an AdView is added only when the last banner scanned has AdMob
     * status "1". Example: banners A (status "0") and B (status "1"), neither matching, leave
     * admobFlag at "1", so the AdView is loaded.
     */
    public  void refreshHeader(){
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        PictureBanner picturePage=(PictureBanner)view.findViewById(R.id.banner_picture);
        RelativeLayout adSpaceLayout = (RelativeLayout) view.findViewById(R.id.adspace);
        AdView mAdView = new AdView(view.getContext());
        adSpaceLayout.setVisibility(View.GONE);
        picturePage.setVisibility(View.GONE);
        // Overwritten on each pass, so after a full scan it holds the status of the last banner in
        // the list.
        String admobFlag="";
        boolean bannerPictureLoaded = false;
        if (banners != null && banners.size()>0 ){
            for (int i=0;i<banners.size();i++){
                admobFlag=banners.get(i).getGoogleAdMobStatus();
                if(banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("740")){
                    picturePage.setVisibility(View.VISIBLE);
                    // The context cast requires the host activity to be MainActivity, since its
                    // openWeb is passed to the banner.
                    commercial =new Commercial(context,banners.get(i),picturePage,((MainActivity) context).openWeb);
                    commercial.loadData(5);
                    bannerPictureLoaded = true;
                    break;
                }

            }

            if (!bannerPictureLoaded) {
                // LOAD ADMOB
                if(admobFlag.equals("1")){
                    picturePage.setVisibility(View.GONE);
                    mAdView.setAdSize(AdSize.SMART_BANNER);
                    mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
                    adSpaceLayout.addView(mAdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    // The ad space stays hidden until an ad actually loads, so a failed load
                    // leaves it hidden.
                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adSpaceLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }

    }

    /**
     * Every time the fragment stops it calls enableRankings on the host, which must be a
     * MainActivity.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getContext()).enableRankings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter reports that an add was clicked, Util.stopPosition is reset to 0 and
        // every row is rebound.
        if(leaguesAdapter!=null && leaguesAdapter.getAddClickedFlag()){
            Util.stopPosition=0;
            leaguesAdapter.notifyDataSetChanged();
        }
        // Reports a view of page "740", using getUserR for a logged-in user and getUserD
        // otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context,  Constants.APP_ID , Settings.getUserR(context),"740");
        } else {
            Util.collectUserStats(context,  Constants.APP_ID , Settings.getUserD(context),"740");
        }
        // Registers again on each resume, so the registry points to the fragment that is visible
        // now.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter", leaguesAdapter);
    }

    /**
     * Walks the groups in map insertion order, with i as the group index. For each group it adds,
     * in order: page "740" banners whose numeric position equals i (type "1" as BannerItem, "2" as
     * BannerVideoItem, "5" as BannerStreamItem), then an AdMob row at i = 1, 3, 5 or 8 when
     * allowed, then a header, then one child row per tournament. Position "0" is excluded here
     * because refreshHeader shows that banner.
     */
    public void addLSItems(LeaguesRecyclerAdapter adapter) {
        ArrayList<String> titles = new ArrayList<>();
        for (String country:leaguesData.keySet()) {
            titles.add(country);
        }

        for (int i=0;i<titles.size();i++) {
            String adflag="";
            // Map keys are unique, so exactly one entry matches each title and each group is
            // emitted once.
            for (Map.Entry<String, ArrayList<Tournament>> entry : leaguesData.entrySet()) {
                if(entry.getKey().equals(titles.get(i))){
                    ArrayList<Tournament> tournaments = entry.getValue();
                    for (int j=0;banners!=null && j<banners.size();j++){
                        adflag = banners.get(j).getGoogleAdMobStatus();
                        // parseInt is reached only when page index and type already match, so only
                        // those banners need a numeric position; a non-numeric one throws
                        // NumberFormatException.
                        if(banners.get(j).getAppPageIndex().equals("740") && banners.get(j).getBannerType().equals("1") && i ==Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {
                            leaguesAdapter.addItem(new BannerItem(banners.get(j)));
                        }
                        if(banners.get(j).getAppPageIndex().equals("740") && banners.get(j).getBannerType().equals("2") && i ==Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {
                            leaguesAdapter.addItem(new BannerVideoItem(banners.get(j)));
                        }
                        if(banners.get(j).getAppPageIndex().equals("740") && banners.get(j).getBannerType().equals("5") && i ==Integer.parseInt(banners.get(j).getPosition()) && !banners.get(j).getPosition().equals("0")) {
                            leaguesAdapter.addItem(new BannerStreamItem(banners.get(j)));
                        }
                    }
                    // load admobs
                    if(banners!=null && banners.size()>0 && adflag.equals("1")) {
                        // getItem is read on the last item. At i == 1 the list may still be empty,
                        // so it is only read when items exist.
                        if (i==1 && (leaguesAdapter.getItemCount() == 0 || (leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) != 3 && leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1) != 5))) {
                            // getItem returns an int that is compared with 2, 3 and 5; for
                            // example, at i = 1, a last row whose value is 3 or 5 blocks the video
                            // ad.
                            leaguesAdapter.addItem(new AdMobVideoItem());
                        }else if (i==3 && leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1)!=2){
                            leaguesAdapter.addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000002"));
                        }else if (i==5 && leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1)!=2){
                            leaguesAdapter.addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000003"));
                        }else if (i==8 && leaguesAdapter.getItem(leaguesAdapter.getItemCount() - 1)!=2){
                            leaguesAdapter.addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000004"));
                        }
                    }
                    // A group with no tournaments gets no header, and fillChildData then adds
                    // nothing for it, so it leaves no rows.
                    if(entry.getValue().size()>0) {
                        leaguesAdapter.addItem(new HeaderItemLS(titles.get(i)));
                    }
                    fillChildData(tournaments, adapter);
                }
            }
        }
    }

    /**
     * Adds one ChildItemLS per tournament, with 0 as the second argument; a null adapter adds
     * nothing.
     */
    private void fillChildData(ArrayList<Tournament> tournaments,  LeaguesRecyclerAdapter leaguesAdapter) {

        for (Tournament event : tournaments) {
            if(leaguesAdapter!=null)
            leaguesAdapter.addItem(new ChildItemLS(event, 0));
        }
    }
}
