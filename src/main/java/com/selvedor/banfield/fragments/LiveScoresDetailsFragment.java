/*
 * Shows one league's live games in a RecyclerView and reloads them every twenty seconds while the
 * fragment is resumed. The game list lives in MyApplication under "livescoreGames". onResume
 * builds the adapter from it and starts a Timer, and the Timer posts loadDataLive tasks onto the
 * main thread. Each task downloads the gzip feed named by the "link" argument, passes it to
 * ParseLiveScores, then re-reads the shared list and either builds the adapter or refreshes it.
 * onPause stops the timer, saves the scroll state and drops the adapter so the next resume
 * rebuilds it. An interstitial ad is scheduled once in onCreate, and its pending callbacks are
 * removed in onStop.
 */
package com.selvedor.banfield.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.livescoredetails.LinearLayoutManagerSmothScroll;
import com.selvedor.banfield.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.selvedor.banfield.download.parsers.ParseLiveScores;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.dorberel.Commercial;
import com.dorberel.pojo.Banner;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;
import com.selvedor.banfield.settings.Constants;

public class LiveScoresDetailsFragment extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    /**
     * Re-read from the shared store on each resume and after each download, so it always reflects
     * the latest parse.
     */
    ArrayList<Games> gamesList;
    private LiveScoresDetailsAdapter liveScoresDetailsAdapter;
    private FragmentManager fragmentManager;
    private AVLoadingIndicatorView animation;
    private String Url;
    private String leagueName,leagueId;
    private Context context;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Saved in onPause. When present, onResume restores this position instead of scrolling to the
     * flagged game.
     */
    private Parcelable state;
    private loadDataLive load;
    /**
     * loadData counts adapter builds. While it is 0, loadDataLive shows the loading animation and
     * may build the adapter itself. counter is the index onResume scrolls to.
     */
    private int loadData=0,counter=0,position=0,offsetTop=0;
    private int clickCounter=0;

    //create our interstitial ad
    private InterstitialAd clickInterstitialAd;
    private Handler handler;
    private LinearLayoutManagerSmothScroll layoutManager ;
    private Timer timer;
    private TimerTask task;

    //adding a ad
    private Runnable runnableAdMob;
    private Handler handlerInterAdMob;

    //interstitial banner
    //init the handler
    private Runnable runnable;
    private Handler handlerInter;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the shared interstitial click counter to 0 each time this fragment is created.
        MyApplication.getInstance().set("clickInterstitialAdCounter",0);

        //display our banner
        addInterstitialBanner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
        TextView header = (TextView) view.findViewById(R.id.header_name);
        // Falls back to the literal "LIVE SCORES" when the term map has no liveScoreTitle entry.
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("liveScoreTitle")==null)
            header.setText("LIVE SCORES");
        else
            header.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("liveScoreTitle").getTerm());


        mRecyclerView = view.findViewById(R.id.recylerLivescoreDetails);
        counter=0;
        
        layoutManager = new LinearLayoutManagerSmothScroll(view.getContext(), LinearLayoutManager.VERTICAL,false);
        fragmentManager = getFragmentManager();
        animation = view.findViewById(R.id.animation);

        // The fragment needs arguments carrying "link", "league_name" and "league_id". The link is
        // the URL every reload downloads.
        Bundle bundle = getArguments();
        Url = bundle.getString("link");
        leagueName = bundle.getString("league_name");
        leagueId = bundle.getString("league_id");


        rlSplashScreenMessageNotification = (RelativeLayout)view.findViewById(R.id.rlSplashScreenMessageNotification);
        context = view.getContext();

        // On a fresh instance the adapter is still null here. The "adapter" entry is overwritten
        // once onResume or loadDataLive builds one.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",liveScoresDetailsAdapter);
        return view;
    }


    /**
     * Schedules at most one interstitial: the first own banner with type "4", page index "5001"
     * and a close delay over 100, or failing that an AdMob ad after 15 seconds.
     */
    private void addInterstitialBanner(){

        //add our interstitial ad
        final ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        //GET GOOGLE ADMOB INTERSTITIAL AD

        handlerInterAdMob = new Handler();
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                // The "gameShowed" flag is checked when the runnable fires, not when it is
                // scheduled, so a game shown during the delay suppresses the ad.
                if(!(Boolean)MyApplication.getInstance().get("gameShowed")){
                    interstitialAd = new InterstitialAd(view.getContext());
                    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The ad is shown from the load callback, only after loading has
                            // succeeded.
                            if (interstitialAd.isLoaded()){
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };


        boolean isAdded=false;
        String googleAdMobInter="";
        if(banners != null && banners.size() > 0){

            for(int i=0;i<banners.size();i++){
                // Overwritten on each pass. The fallback check below therefore sees the status of
                // the banner where the loop stopped, or of the last banner.
                googleAdMobInter = banners.get(i).getGoogleAdMobStatus();
                //banner type 4 for page index 5001
                if(banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("5001")){

                    //check if the ad closeDelay is bigger than 100
                    if(Integer.parseInt(banners.get(i).getCloseDelay())>100){
                        //add the ad as an interstitial ad
                        final Banner banner = banners.get(i);
                        handlerInter = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                if(!(Boolean)MyApplication.getInstance().get("gameShowed")){
                                    Commercial commercial = new Commercial(fragmentManager,banner);
                                    commercial.loadData(0);
                                }
                            }
                        };

                        //delay before showing the ad, in milliseconds
                        int delayMillis = (Integer.parseInt(banners.get(i).getCloseDelay())-100)*1000;
                        handlerInter.postDelayed(runnable, delayMillis);
                        isAdded=true;
                        // Stops at the first qualifying banner, so only one own interstitial is
                        // ever posted.
                        break;
                    }
                }
            }
            //fall back to AdMob when no own interstitial was scheduled
            if(googleAdMobInter.equals("1") && !isAdded && !(Boolean)MyApplication.getInstance().get("gameShowed")){
                handlerInterAdMob.postDelayed(runnableAdMob, 15000);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if(handlerInter!=null){
            if(runnable!=null){
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }

        if(handlerInterAdMob!=null){
            if(runnableAdMob!=null){
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onResume() {

        super.onResume();

        // context is set in onCreateView, so this block is skipped until a view exists.
        if(context != null){

            gamesList=(ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");

            // The adapter is built only when none exists and the shared list has games. Since
            // onPause nulls the adapter, each resume rebuilds it. An empty list leaves the first
            // build to loadDataLive.
            if(liveScoresDetailsAdapter==null && gamesList.size()>0){
                Log.i("download","first_time");
                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter( view.getContext(), gamesList,fragmentManager,leagueName,leagueId);
                MyApplication.getInstance().set("adapter",liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);

                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);

                //scroll to the right position
                for(int i=0;i<gamesList.size();i++){
                    if(gamesList.get(i).getFlag()==1){
                        counter=i;
                        break;
                    }else if(gamesList.get(i).getFlag()==2){
                        counter=i;
                        break;
                    }
                }

                // Marks that an adapter has been built, so later downloads refresh it instead of
                // building another and do not show the animation.
                loadData++;
                //restore the saved scroll state
                if(state!=null){
                    layoutManager.onRestoreInstanceState(state);
                }
                else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(counter);
                        }
                    }, 200);
                }
            }
        }


        // Periodic reloads start only if the network is up at resume time. Otherwise the animation
        // is hidden and the networkProblem notice is shown, and no timer runs until the next
        // resume.
        if(Util.isNetworkConnected(context)){
            // onPause nulls the timer, so every resume creates a fresh Timer, Handler and
            // TimerTask.
            if(timer==null){
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    public void run() {
                        // The TimerTask runs on the Timer's background thread. Posting to the
                        // Handler created here in onResume moves the work onto the main thread,
                        // where the AsyncTask is started.
                        handler.post(new Runnable() {
                            public void run() {
                                //reload the live scores
                                if(Util.isNetworkConnected(context)){
                                    load =new loadDataLive();
                                    load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,Url);
                                }
                            }
                        });
                    }
                };
            }

            // The first reload runs 15 s after resume, then again with 20 s between runs, because
            // schedule uses a fixed delay.
            timer.schedule(task, 15000, 20000);

        }
        else{
            animation.setVisibility(View.INVISIBLE);
            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context,appTerms.get("networkProblem").getTerm() , (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification,2000, 500);
        }


        MyApplication.getInstance().set("fragment",this);
        // Keeps the screen awake while the scores are visible. onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A logged-in user is always recorded. Otherwise the event is recorded only when
        // "redownloadData" is false.
        if(Settings.isLoggedIn(context))
            com.dorberel.settings.Util.collectUserStats(context,Constants.APP_ID,Settings.getUserR(context), "5001");
        else if(!(boolean)MyApplication.getInstance().get("redownloadData"))
            com.dorberel.settings.Util.collectUserStats(context,Constants.APP_ID,Settings.getUserD(context), "5001");

    }


    @Override
    public void onPause() {
        super.onPause();

        // Cancelling and nulling the timer stops all reloads while paused and makes onResume build
        // a new one.
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer =null;

        }

        if(task!=null){
            task.cancel();
        }

        if(layoutManager!=null){
            state = layoutManager.onSaveInstanceState();
        }

        if(liveScoresDetailsAdapter!=null){
            // Dropping the adapter makes the next onResume build a fresh one from the current
            // shared list.
            liveScoresDetailsAdapter = null;
        }

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs on the AsyncTask's background thread, and any failure propagates to doInBackground. It
     * uses a 15 s connect timeout and a 10 s read timeout, and the response body must be
     * gzip-compressed.
     */
    private void downloadData(String downloadUrl) throws Exception {
        Log.i("redownload","redownload_started");
        URL url = new URL(downloadUrl);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setReadTimeout(10000);
        con.setConnectTimeout(15000);
        con.setRequestMethod("GET");
        con.setRequestProperty("http.agent", "Unknown");
        con.setDoInput(true);
        con.connect();
        StringBuffer buffer = new StringBuffer();
        InputStream is = con.getInputStream();

        //decompress the gzip response
        InputStream gzipStream = new GZIPInputStream(is);
        InputStreamReader decoder = new InputStreamReader(gzipStream);
        BufferedReader reader = new BufferedReader(decoder);

        //get all data
        String line=null;
        // readLine strips line endings, so the buffer holds all lines joined with no separators.
        while ((line=reader.readLine()) != null) {
            buffer.append(line);
        }
        is.close();
        reader.close();

        ParseLiveScores parser = new ParseLiveScores();
        // Nothing is returned from here. onPostExecute reads the game list from the shared store
        // after the parse.
        parser.ParseScores(buffer);


    }

    /**
     * One download-and-display cycle. The timer creates a new instance for every run.
     */
    private class loadDataLive extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The animation is shown only before the first adapter build, so later periodic
            // reloads run silently.
            if(loadData==0)
                animation.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

                // Exceptions are printed and swallowed, so onPostExecute still runs with whatever
                // list the store already holds.
                try{
                    downloadData(params[0]);


                }catch(Exception e)
                {
                    e.printStackTrace();
                }

            // Always returns null, and onPostExecute does not use the result.
            return null;

        }
        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            gamesList=(ArrayList<Games>) MyApplication.getInstance().get("livescoreGames");

            //build the list when onResume had no games to show
            if(liveScoresDetailsAdapter==null && loadData==0 && gamesList.size()>0){
                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter( view.getContext(), gamesList,fragmentManager,leagueName,leagueId);
                MyApplication.getInstance().set("adapter",liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                loadData++;
                animation.setVisibility(View.INVISIBLE);
                return;
            }

            if(liveScoresDetailsAdapter!=null && gamesList.size()>0){
                try{
                    //cast the adapter and call the reload method
                    LiveScoresDetailsAdapter adapter = (LiveScoresDetailsAdapter)mRecyclerView.getAdapter();
                    adapter.refresh(gamesList);

                    Log.i("redownload","redownload_succes");


                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }
}
