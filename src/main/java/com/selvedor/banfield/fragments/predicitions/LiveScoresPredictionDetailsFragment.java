/*
 * Shows the live games of one league in a list and keeps them current by downloading the feed
 * again on a timer while the fragment is resumed. onCreateView reads the feed link and the league
 * name and id from the arguments. onResume builds the adapter from the games already held in
 * MyApplication under livescoreGames, scrolls to the first game whose flag is 1 or 2, and starts a
 * Timer whose task hops to the main thread and launches loadDataLive. That task fetches and parses
 * the feed off the main thread, reads livescoreGames back and refreshes the adapter with the games
 * whose flag is nonzero. onPause stops the timer, saves the scroll state and drops the adapter, so
 * the next onResume rebuilds it.
 */
package com.selvedor.banfield.fragments.predicitions;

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
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.livescoredetails.LinearLayoutManagerSmothScroll;
import com.selvedor.banfield.adapters.livescoredetails.LiveScoresDetailsAdapter;
import com.selvedor.banfield.download.parsers.ParseLiveScores;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;
import com.selvedor.banfield.settings.Constants;

public class LiveScoresPredictionDetailsFragment extends Fragment {

    private RecyclerView mRecyclerView;
    private LinearLayoutManagerSmothScroll layoutManager;
    private LiveScoresDetailsAdapter liveScoresDetailsAdapter;
    private AVLoadingIndicatorView animation;
    private FragmentManager fragmentManager;
    private String Url;
    private String leagueName;
    private String leagueId;
    private View view;
    private Timer timer;
    private Context context;
    private TimerTask task;
    private RelativeLayout rlSplashScreenMessageNotification;
    private Handler handler;
    /**
     * Counts how often the list has been built. While it is 0, loadDataLive shows the loading
     * animation and may build the adapter itself; once it is above 0, that path is skipped.
     */
    private int loadData = 0;
    private loadDataLive load;
    /**
     * Scroll position saved by onPause. When it is set, onResume restores it instead of scrolling
     * to the first live game.
     */
    private Parcelable state;
    ArrayList<Games> gamesList;
    /**
     * Index the list scrolls to after it is first built. It is reset to 0 in onCreateView, so if
     * no game has flag 1 or 2 the scroll goes to the top; on a later onResume it keeps its earlier
     * value.
     */
    private int counter = 0;
    private int position = 0;
    private int offsetTop = 0;

    public LiveScoresPredictionDetailsFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(com.selvedor.banfield.R.layout.fragment_live_scores_details, container, false);
        TextView header = (TextView) this.view.findViewById(R.id.header_name);

        // Falls back to the literal title when appTerms has no liveScoreTitle entry. The appTerms
        // map itself must be present, or this line throws.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveScoreTitle") == null){
            header.setText("LIVE SCORES");
        } else{
            header.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("liveScoreTitle").getTerm());
        }

        this.mRecyclerView = (RecyclerView)this.view.findViewById(R.id.recylerLivescoreDetails);
        counter = 0;
        this.layoutManager = new LinearLayoutManagerSmothScroll(this.view.getContext(), 1, false);
        this.fragmentManager = this.getFragmentManager();
        this.animation = (AVLoadingIndicatorView)this.view.findViewById(R.id.animation);
        // The arguments bundle must be set, or this throws. A missing link, league_name or
        // league_id key leaves that field null.
        Bundle b = this.getArguments();
        this.Url = b.getString("link");
        this.leagueName = b.getString("league_name");
        this.leagueId = b.getString("league_id");
        this.rlSplashScreenMessageNotification = (RelativeLayout) this.view.findViewById(R.id.rlSplashScreenMessageNotification);

        this.context = this.view.getContext();
        // Points the shared fragment entry at this instance; onResume sets it again each time the
        // fragment resumes.
        MyApplication.getInstance().set("fragment", this);
        // The adapter is still null at this point, so this entry is cleared until onResume or the
        // first download builds the adapter.
        MyApplication.getInstance().set("adapter", this.liveScoresDetailsAdapter);
        return this.view;
    }

    public void onResume() {
        super.onResume();
        // context is set only in onCreateView. The livescoreGames entry must hold a list here; an
        // empty list skips the build and leaves it to loadDataLive.
        if(this.context !=  null) {
            this.gamesList = (ArrayList) MyApplication.getInstance().get("livescoreGames");
            // Builds the list only when no adapter exists, which is the case on the first resume
            // and after every onPause, because onPause drops the adapter. This adapter gets the
            // full list, including games with flag 0.
            if (this.liveScoresDetailsAdapter == null && this.gamesList.size() > 0) {
                    Log.i("download", "first_time");
                    this.liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(this.view.getContext(), this.gamesList, this.fragmentManager, this.leagueName, this.leagueId);
                    MyApplication.getInstance().set("adapter", this.liveScoresDetailsAdapter);
                    this.mRecyclerView.setLayoutManager(this.layoutManager);
                    this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    this.mRecyclerView.setAdapter(this.liveScoresDetailsAdapter);
                    // Stops at the first game with flag 1 or 2. For example, flags [0, 0, 2, 1]
                    // stop at index 2, so counter becomes 2.
                    for (int i = 0; i < this.gamesList.size(); i++) {
                        if (this.gamesList.get(i).getFlag() == 1) {
                            counter = i;
                            break;
                        }
                        if (this.gamesList.get(i).getFlag() == 2) {
                            counter = i;
                            break;
                        }
                    }
                this.loadData++;
                if (this.state == null) {
                    // The scroll waits 200 ms after the adapter is attached before moving to
                    // counter.
                    new Handler().postDelayed((new Runnable() {
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(counter);
                        }
                    }), 200);
                } else {
                    // A saved position wins over the automatic scroll, so returning to the screen
                    // keeps the place the user left.
                    layoutManager.onRestoreInstanceState(this.state);
                }
            }
        }

        if(Util.isNetworkConnected(this.context)){
                // A Timer is created only when none exists. onPause nulls it, so each resume after
                // a pause builds a new Timer, Handler and task.
                if(timer == null) {
                    timer = new Timer();
                    // The Handler is created here on the main thread, so the posted Runnable runs
                    // there, which is where AsyncTask has to be started from.
                    handler = new Handler();
                    task = new TimerTask() {
                        public void run() {
                            handler.post(new Runnable() {
                                public void run() {
                                    // Connectivity is checked again at each tick, so a tick while
                                    // offline starts no download and the next tick tries again.
                                    if (Util.isNetworkConnected(context)) {
                                        load = new loadDataLive();
                                        load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{Url});
                                    }
                                }
                            });
                        }
                    };
                }
                // The first download starts 15 seconds after resume and then every 20 seconds;
                // resumed at t=0, loads start at 15 s, 35 s, 55 s and so on.
                timer.schedule(task, 15000, 20000);
        } else {
            // When offline, no timer is started, so nothing is refreshed until the next onResume.
            // The error text is the networkProblem term.
            animation.setVisibility(View.INVISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(),(long)MyApplication.getInstance().get("notificationHeight"), (int)MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }
        MyApplication.getInstance().set("fragment", this);

        // Keeps the screen on while scores update; onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stats with code 5001 are sent on every resume for logged-in users, and for other users
        // only when redownloadData is false.
        if(Settings.isLoggedIn(context)){
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "5001");
        } else
            if(!(boolean)MyApplication.getInstance().get("redownloadData")) {
                com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "5001");
            }
    }

    public void onPause() {
        super.onPause();
        if (this.timer != null) {
            // cancel stops further runs, purge drops cancelled tasks, and nulling the field makes
            // onResume build a fresh Timer, because a cancelled Timer cannot schedule again.
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }

        if (this.task != null) {
            // A cancelled TimerTask cannot be scheduled again, so onResume creates a new task
            // together with the new Timer.
            this.task.cancel();
        }
        if (this.layoutManager != null) {
            // Saved here so the next onResume restores this scroll position instead of jumping to
            // the first live game.
            this.state = this.layoutManager.onSaveInstanceState();
        }
        if (this.liveScoresDetailsAdapter != null) {
            // Dropping the adapter makes the next onResume rebuild it from the latest
            // livescoreGames. Until then, loadDataLive skips its refresh, because the adapter is
            // null and loadData is already above 0.
            this.liveScoresDetailsAdapter = null;
        }

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Fetches the feed at myurl and hands the whole body to ParseLiveScores. It runs on the
     * AsyncTask worker thread, and any network, gzip or parse error propagates to doInBackground.
     */
    private void downloadData(String myurl) throws Exception {
        Log.i("redownload", "redownload_started");
        URL url = new URL(myurl);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(15000);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("http.agent", "Unknown");
        connection.setDoInput(true);
        connection.connect();
        StringBuffer buffer = new StringBuffer();
        InputStream inputStream = connection.getInputStream();
        // The body is always read as gzip; a response that is not gzip makes GZIPInputStream
        // throw, which ends this download. The reader uses the platform's default charset.
        Reader reader = new InputStreamReader(new GZIPInputStream(inputStream));
        BufferedReader bufferReader = new BufferedReader(reader);

        String line;
        // Lines are joined without separators, so the parser receives one string with all line
        // breaks removed.
        while((line = bufferReader.readLine()) != null) {
            buffer.append(line);
        }

        inputStream.close();
        bufferReader.close();
        new ParseLiveScores().ParseScores(buffer);
    }

    private class loadDataLive extends AsyncTask<String, Void, String> {
        private loadDataLive() {
        }

        /**
         * The loading animation appears only before the list is first built; later refreshes
         * update without it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadData == 0) {
                animation.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Errors are only printed and null is returned, so onPostExecute still runs and refreshes
         * from whatever livescoreGames holds at that moment.
         */
        protected String doInBackground(String... myUrls) {
            try {
                downloadData(myUrls[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The download returns no result, so the games are read back from MyApplication under
            // livescoreGames.
            gamesList = (ArrayList) MyApplication.getInstance().get("livescoreGames");
            // Builds the list when onResume had no games to show; the refresh below fills it.
            if (liveScoresDetailsAdapter == null && loadData == 0 && gamesList.size() > 0) {
                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(view.getContext(), new ArrayList<Games>(), fragmentManager, leagueName, leagueId);
                MyApplication.getInstance().set("adapter", liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                loadData++;
                animation.setVisibility(View.INVISIBLE);
            }
            // After a refresh only games with a nonzero flag are shown. For example, flags [0, 1,
            // 2, 0] keep the games at indexes 1 and 2.
            if (gamesList.size() > 0 && liveScoresDetailsAdapter != null) {
                try {
                    ArrayList<Games> addGames = new ArrayList<>();

                    for (int i = 0; i < gamesList.size(); i++) {
                        if (gamesList.get(i).getFlag() != 0) {
                           addGames.add(gamesList.get(i));
                        }
                    }
                    ((LiveScoresDetailsAdapter) mRecyclerView.getAdapter()).refresh(addGames);
                    Log.i("redownload", "redownload_succes");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
