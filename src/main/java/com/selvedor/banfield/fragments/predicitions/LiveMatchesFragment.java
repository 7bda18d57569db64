/*
 * Polls a gzip-compressed schedule feed every 20 seconds while the fragment is resumed and lists
 * its live and upcoming games in a RecyclerView. onResume calls startDownload, whose Timer posts
 * prepareData to the main thread through a Handler. prepareData then runs downloadData in an
 * AsyncTask. On the first successful result, onPostExecute builds the adapter with addItems. Later
 * results go to the adapter's refresh through refreshData. If onPause has dropped the adapter, it
 * is rebuilt and the saved scroll position is restored. onPause stops polling, cancels a running
 * download and records that scroll position.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.homematchesadapter.GameLiveItem;
import com.selvedor.banfield.adapters.homematchesadapter.GameUpcomingItem;
import com.selvedor.banfield.adapters.homematchesadapter.HeaderLUItem;
import com.selvedor.banfield.adapters.homematchesadapter.Item;
import com.selvedor.banfield.adapters.homematchesadapter.LeagueName;
import com.selvedor.banfield.adapters.homematchesadapter.NoGameItem;
import com.selvedor.banfield.download.parsers.ParsePredictionMatches;
import com.selvedor.banfield.fragments.predicitions.adapters.PredictionMatchesAdapter;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TournamentTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveMatchesFragment extends Fragment {

    private RecyclerView matchesList;
    private Context context;
    private LinearLayoutManager layoutManager;
    private PredictionMatchesAdapter prediticonAdapter;
    /**
     * Both term maps are read from the global registry once, when the instance is created.
     * appTerms is used in refreshData and addItems without a check, so it must be set by then. A
     * null tournamentTerms only makes leagues show their raw keys.
     */
    private LinkedHashMap<String, AppTerm>appTerms=(LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    LinkedHashMap<String,TournamentTerms>tournamentTerms=(LinkedHashMap<String, TournamentTerms>) MyApplication.getInstance().get("tournamentTermses");
    /**
     * Counts successful loads. Below 1 means nothing has been shown yet; this controls the loading
     * label and whether onPostExecute builds a new adapter or refreshes the existing one.
     */
    private int counter = 0;
    /**
     * Scroll state saved in onPause. onPostExecute uses it when it rebuilds the adapter after a
     * pause.
     */
    private int position = 0;
    private int offsetTop = 0;
    private FragmentManager fragmentManager;
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    private AsyncTask<Void, Void, LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>> asyncTask;
    private TextView loading;
    public LiveMatchesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_matches, container, false);

        context = view.getContext();
        matchesList = (RecyclerView)view.findViewById(R.id.matches_list);
        loading = (TextView)view.findViewById(R.id.loading);

        if(appTerms!=null){
            // Without appTerms the layout's own loading text stays; without the "loadingPage" term
            // a fixed fallback is shown.
            loading.setText(appTerms.get("loadingPage")!=null?appTerms.get("loadingPage").getTerm():"Carregando...");
        }

        fragmentManager = getActivity().getSupportFragmentManager();
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing these makes startDownload on the next resume create a new Timer, Handler and
        // TimerTask. A cancelled Timer or TimerTask cannot be scheduled again.
        timer = null;
        handler = null;
        task = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if(timer !=null){
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if(task!=null){
            task.cancel();
        }

        if(asyncTask!=null){
            // Only a download that is already running is cancelled and dropped; a pending one
            // keeps its reference.
            if (asyncTask.getStatus() == AsyncTask.Status.RUNNING)
            {
                asyncTask.cancel(true);
                asyncTask = null;
            }
        }
		
        if(matchesList!=null){
			// The position is the first completely visible row. The offset is updated only when
			// that position is above 0, so at position 0 the previously saved offset stays.
			position = layoutManager.findFirstCompletelyVisibleItemPosition();
			View view = layoutManager.getChildAt(0);
			if(position>0){
				offsetTop = view.getTop();
			}
        }

        if(prediticonAdapter!=null){
            // Dropping the adapter sends the first successful load after the next resume through
            // the rebuild branch of onPostExecute instead of refresh.
            prediticonAdapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startDownload();
    }

    public void startDownload(){

        // Every start installs a fresh layout manager, replacing the one whose scroll state
        // onPause read.
        layoutManager = new LinearLayoutManager(context);
        matchesList.setLayoutManager(layoutManager);

        if(Util.isNetworkConnected(context)) {
            if(timer==null){
                timer = new Timer();
                handler = new Handler();

                task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                prepareData();
                            }
                        });
                    }
                };

            }

            // Runs the task at once and then every 20 seconds. The TimerTask only posts
            // prepareData to the main thread, so the views are touched there while the download
            // itself runs in the AsyncTask. Offline, nothing is scheduled and a notice is shown
            // instead.
            timer.schedule(task, 0,20000);
        }else{
            LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms");
            showDefaultNotification(terms!=null && terms.get("noInternet1")!=null?terms.get("noInternet1").getTerm():"No internet connection...");
        }
    }

    public void showDefaultNotification(String message){
        // context must be the MainActivity because of this cast. The notice is skipped while its
        // view is already visible, so repeated calls do not stack. The "notificationHeight" and
        // "textSizeNotification" globals must hold a Long and an Integer, or unboxing fails.
        if(((MainActivity)context).notification.getVisibility()==View.GONE){

            ((MainActivity)context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity)context).notification, 2000, 500);

            // Hides the notification view again 2500 ms after it was shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context).notification.setVisibility(View.GONE);
                }
            },2500);
        }
    }

    private void prepareData(){

        asyncTask = new AsyncTask<Void,Void,LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>>(){

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading label appears only before the first successful load, not on the
                // periodic polls.
                if(counter<1){
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> doInBackground(Void... params) {

                return downloadData();
            }

            @Override
            protected void onPostExecute(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> gamesLiveLinkedHashMapLinkedHashMap) {
                super.onPostExecute(gamesLiveLinkedHashMapLinkedHashMap);

                // A null result means downloadData failed, and nothing changes. On the first load
                // the loading label then stays visible until a later poll succeeds.
                if(gamesLiveLinkedHashMapLinkedHashMap!=null){
                    loading.setVisibility(View.INVISIBLE);

                    if(counter<1){
                        Log.i("adapter_matches", "counter<1");
                        prediticonAdapter = new PredictionMatchesAdapter(context, fragmentManager);
                        matchesList.setAdapter(prediticonAdapter);
                        addItems(prediticonAdapter, gamesLiveLinkedHashMapLinkedHashMap);
                        counter++;
                    }else{

                        if(prediticonAdapter!=null){
                            Log.i("adapter_matches", "refresh");
                            // Later polls rebuild the whole item list and hand it to the existing
                            // adapter.
                            prediticonAdapter.refresh(refreshData(gamesLiveLinkedHashMapLinkedHashMap));
                            counter++;
                        }else{
                            Log.i("adapter_matches", "new adapter");
                            prediticonAdapter = new PredictionMatchesAdapter(context, fragmentManager);
                            matchesList.setAdapter(prediticonAdapter);
                            addItems(prediticonAdapter, gamesLiveLinkedHashMapLinkedHashMap);
                            // Restores the scroll position saved in onPause. For example, if row 5
                            // was the first fully visible row and the first child's top was -40,
                            // the list scrolls to row 4 with its top 40 pixels above the edge.
                            // counter is not incremented on this path.
                            layoutManager.scrollToPositionWithOffset(position-1, offsetTop);
                        }
                    }

                }

            }
        };

        // The thread-pool executor lets this download run alongside other AsyncTasks instead of
        // waiting on the default serial executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the same item sequence that addItems appends, but into a list for refresh. For each
     * status key in order, it adds a header only for "liveGames", a no-data item when the status
     * has no leagues, then for each league a name item followed by its games. For example,
     * {liveGames: {L1: [g1, g2]}, upcomingGames: {}} gives header, L1, live g1, live g2, no-data.
     * Any other status gets league rows but no game rows.
     */
    private ArrayList<Item> refreshData(LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>gamesHashMap){

        String name="";
        String status="";
        ArrayList<Item>items=new ArrayList<>();

        for(Map.Entry<String,LinkedHashMap<String,ArrayList<Games>>>entry:gamesHashMap.entrySet()){

            status=entry.getKey();
            LinkedHashMap<String, ArrayList<Games>> gamesByLeague =entry.getValue();

            if(status.equals("liveGames")){
                items.add(new HeaderLUItem(appTerms.get("liveGames")!=null?appTerms.get("liveGames").getTerm():"Live games"));
            }

            if(gamesByLeague.size()==0){
                items.add(new NoGameItem(appTerms.get("noData")!=null?appTerms.get("noData").getTerm():"No data available..."));
            }

            for(Map.Entry<String,ArrayList<Games>>leagues:gamesByLeague.entrySet()){

                String leagueName=leagues.getKey();

                // A league key missing from the tournament terms is shown as the key itself.
                TournamentTerms tournamentTerm = tournamentTerms!=null?tournamentTerms.get(leagueName):null;
                name = tournamentTerm!=null?tournamentTerm.getTerm():leagueName;
                items.add(new LeagueName(name,leagueName));

                ArrayList<Games>games=leagues.getValue();

                for(int i=0;i<games.size();i++){
                    // The display name is written into each parsed game object in place, so the
                    // game keeps it after this method.
                    games.get(i).setLeagueName(name);
                    if(status.equals("liveGames")){
                        items.add(new GameLiveItem(games.get(i)));
                    }else if(status.equals("upcomingGames")){
                        items.add(new GameUpcomingItem(games.get(i)));
                    }
                }
            }
        }

        return items;
    }

    /**
     * Appends the items to the adapter one by one, in the same order as refreshData. The first
     * load and later refreshes only match while both methods stay in step.
     */
    private void addItems(PredictionMatchesAdapter adapter,LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>gamesHashMap){

        String name="";
        String status="";

        for(Map.Entry<String,LinkedHashMap<String,ArrayList<Games>>>entry:gamesHashMap.entrySet()){

            status=entry.getKey();

            LinkedHashMap<String, ArrayList<Games>> gamesByLeague =entry.getValue();

            if(status.equals("liveGames")){
                adapter.addItem(new HeaderLUItem(appTerms.get("liveGames")!=null?appTerms.get("liveGames").getTerm():"Live games"));
            }

            if(gamesByLeague.size()==0){
                adapter.addItem(new NoGameItem(appTerms.get("noData")!=null?appTerms.get("noData").getTerm():"No data available..."));
            }

            for(Map.Entry<String,ArrayList<Games>>leagues:gamesByLeague.entrySet()){

                String leagueName=leagues.getKey();

                TournamentTerms tournamentTerm = tournamentTerms!=null?tournamentTerms.get(leagueName):null;
                name = tournamentTerm!=null?tournamentTerm.getTerm():leagueName;

                adapter.addItem(new LeagueName(name,leagueName));

                ArrayList<Games>games=leagues.getValue();

                for(int i=0;i<games.size();i++){
                    games.get(i).setLeagueName(name);
                    if(status.equals("liveGames")){
                        adapter.addItem(new GameLiveItem(games.get(i)));
                    }else if(status.equals("upcomingGames")){
                        adapter.addItem(new GameUpcomingItem(games.get(i)));
                    }
                }
            }
        }
    }

    /**
     * Runs on the AsyncTask's background thread. It connects with a 15-second connect timeout and
     * a 10-second read timeout, unzips the gzip body, and joins its lines with no separator before
     * parsing. Any exception, including a timeout or a parse failure, is printed and leaves the
     * result null, which onPostExecute ignores.
     */
    private LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> downloadData(){

        LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>scheduleHashMap=null;

        try{

            URL url = new URL("http://www.schedulefeed.example/esports/content/schedule1/schedule_custom_25.gz");
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            con.setReadTimeout(10000);
            con.setConnectTimeout(15000);
            con.setRequestMethod("GET");
            con.setRequestProperty("http.agent", "Unknown");
            con.setDoInput(true);
            con.connect();

            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = con.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));

            String inputLine = "";

            while((inputLine = reader.readLine())!=null ){
                buffer.append(inputLine);
            }

            inputStream.close();
            reader.close();

            // The item builders read the parsed map as status key, then league key, then that
            // league's games.
            scheduleHashMap=new ParsePredictionMatches().parseXml(buffer);

        }catch (Exception e) {
            e.printStackTrace();
        }

        return scheduleHashMap;
    }

}
