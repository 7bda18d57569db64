/*
 * Shows a ranking of prediction users, with a weekly/monthly toggle that reloads the list for the
 * chosen period. Each load runs a background task that requests one ranking page over HTTP and
 * passes the response text to a parser. The render step does not use the task's result. It reads
 * the ranking list and the current user's entry from the app-wide MyApplication store. Display
 * labels come from the "appTerms" map in that same store, with hard-coded fallbacks when a term is
 * absent. The current user's rank, nickname, points and, for some settings, a club logo are filled
 * into a header row.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.prognosticosrankings.PrognosticosrankingAdapter;
import com.selvedor.banfield.download.parsers.ParseBetRanking;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.BetUsers;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PredictionsRankingFragment extends Fragment {
    private View view;
    private AVLoadingIndicatorView progressBar;
    private TextView noInternet;
    private RecyclerView rankings;
    /**
     * Holds the most recent download task so onStop can cancel it; each downloadData call replaces
     * it.
     */
    private AsyncTask asyncTask;
    private PrognosticosrankingAdapter mAdapter;
    private boolean moreDataDownloading = false;
    private Context context;
    private AllLinks allLinks;
    private int pageId = 0;
    private boolean startThreadAgain = false;
    private boolean isWeekly = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context is taken from the inflated view and reused by the click listeners, the
        // download task and the notification helper.
        view = inflater.inflate(R.layout.fragment_predictions_ranking, container, false);
        context = view.getContext();
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);
        // Read later in onPostExecute to decide whether to load the club logo, so it must be in
        // the store before the first download finishes.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        rankings = (RecyclerView) view.findViewById(R.id.ranking);
        final Button weekly = (Button)view.findViewById(R.id.left_button);
        final Button monthly = (Button)view.findViewById(R.id.right_button);
        // The localized term is used when present; otherwise an English fallback is shown.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankWeeks")
                != null){
            weekly.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                    .get("rankWeeks").getTerm());
        } else {
            weekly.setText("Weekly");
        }

        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankMonth")
                != null){
            monthly.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                    .get("rankMonth").getTerm());
        } else {
            monthly.setText("Monthly");
        }

        weekly.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        monthly.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        noInternet = view.findViewById(R.id.no_internet);
        // checkInternet only sets the offline label. The weekly download below starts whether or
        // not a network is available.
        checkInternet();
        downloadData("0", view);

        weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, the button styles and the list stay as they were, and only a
                // transient notification is shown.
                pageId = 0;
                if (Util.isNetworkConnected(context)) {
                    weekly.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
                    weekly.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
                    monthly.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
                    monthly.setTextColor(ContextCompat.getColor(context, R.color.header_leagues_background_color));
                    // The outer class's view field is named explicitly because the listener's own
                    // parameter, also called view, is the clicked button.
                    downloadData("0", PredictionsRankingFragment.this.view);
                } else {
                    noInternetConnection();
                }
            }
        });

        monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageId = 0;
                if (Util.isNetworkConnected(context)) {
                    weekly.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
                    weekly.setTextColor(ContextCompat.getColor(context, R.color.header_leagues_background_color));
                    monthly.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
                    monthly.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
                    downloadData("1", PredictionsRankingFragment.this.view);
                } else {
                    noInternetConnection();
                }
            }
        });

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A task still PENDING is not cancelled here. cancel(true) may interrupt the worker
        // thread, and a cancelled AsyncTask skips onPostExecute, so no views are touched after
        // stop.
        if (asyncTask != null && (asyncTask.getStatus() == AsyncTask.Status.FINISHED || asyncTask.getStatus() == AsyncTask.Status.RUNNING)) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In the weekly case only the offline label is refreshed, while the monthly case reloads
        // period "1".
        if (startThreadAgain && isWeekly) {
            checkInternet();
            startThreadAgain = false;
        }

        if (startThreadAgain && !isWeekly) {
            downloadData("1", view);
            startThreadAgain = false;
        }
    }

    private void checkInternet() {
        // When connected, the label is cleared so an earlier offline or no-data message does not
        // linger.
        if (Util.isNetworkConnected(context)) {
            noInternet.setText("");
        } else {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem")
                    != null) {
                noInternet.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                        .get("networkProblem").getTerm());
            } else {
                noInternet.setText("Você está off-line...");
            }
        }
    }

    private void downloadData(final String period, final View view) {
        // The task runs on the thread pool executor, so it can run alongside other AsyncTasks
        // instead of queuing behind them on the default serial executor.
        asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Any download or parse exception is only printed. onPostExecute still runs
                    // and renders whatever the store currently holds, which may be data from an
                    // earlier load.
                    downloadWeekData(period);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressBar.setVisibility(View.GONE);
                // A non-null list gets a fresh adapter and a one-column grid on every load. A null
                // list leaves the RecyclerView unchanged and shows the "noBetsHist" term, or the
                // fallback text, in the offline label.
                if ((ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist") != null) {
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
                    mAdapter = new PrognosticosrankingAdapter(context, (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist"), (BetUsers) MyApplication.getInstance().get("registerBetuser"));
                    rankings.setLayoutManager(linearLayoutManager);
                    rankings.setItemAnimator(new DefaultItemAnimator());
                    rankings.setAdapter(mAdapter);
                } else if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsHist") != null
                        && (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsHist")).getTerm() != null) {
                    noInternet.setText((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsHist")).getTerm());
                } else {
                    noInternet.setText("No data available...");
                }

                // These views belong to the header row for the current user, looked up in the
                // fragment's root view passed into downloadData.
                TextView rankingTV = view.findViewById(R.id.ranking_number);
                TextView nameLabel = view.findViewById(R.id.name);
                TextView pointsTV = view.findViewById(R.id.points);

                if ((BetUsers) MyApplication.getInstance().get("registerBetuser") != null) {

                    // A null or empty rank shows "-".
                    if (((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank() != null
                            && !((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank().equals("")) {
                        String rank = ((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank();
                        // The rank must be a decimal integer string, since parseInt throws
                        // otherwise. For example, "12345" exceeds 9999 and is shown alone, while
                        // "42" with a count of "800" is shown as "42 / 800".
                        if (Integer.parseInt(rank) > 9999) {
                            rankingTV.setText(rank);
                        } else {
                            rankingTV.setText(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank()
                                    + " / " + ((BetUsers) MyApplication.getInstance().get("registerBetuser")).getRankCount());
                        }
                    } else {
                        rankingTV.setText("-");
                    }

                    // The nickname falls back in order: the server nick, the locally stored nick,
                    // the localized guest term, and finally "Guest".
                    if (((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserNick() != null
                            && !((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserNick().equals("")) {
                        nameLabel.setText(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserNick());
                    } else {
                        if (!Settings.getNickName(getContext()).equals("")) {
                            nameLabel.setText(Settings.getNickName(getContext()));
                        } else {
                            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                    .get("appTerms")).get("nickNameGuest")
                                    != null) {
                                nameLabel.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                                        .get("appTerms")).get("nickNameGuest").getTerm());
                            } else {
                                nameLabel.setText("Guest");
                            }
                        }
                    }

                    // Points are shown as the raw score string, or "-" when it is null or empty.
                    if (((BetUsers) MyApplication.getInstance().get("registerBetuser")).getScore() != null
                            && !((BetUsers) MyApplication.getInstance().get("registerBetuser")).getScore().equals("")) {
                        pointsTV.setText(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getScore());
                    } else {
                        pointsTV.setText("-");
                    }
                } else {
                    // With no registered user entry, rank and points are placeholders and only the
                    // name uses the same fallback chain.
                    rankingTV.setText("-");
                    if (!Settings.getNickName(getContext()).equals("")) {
                        nameLabel.setText(Settings.getNickName(getContext()));
                    } else {
                        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("nickNameGuest") != null) {
                            nameLabel.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get
                                    ("nickNameGuest").getTerm());
                        } else {
                            nameLabel.setText("Guest");
                        }
                    }
                    pointsTV.setText("-");
                }

                ImageView club = view.findViewById(R.id.logo_club);

                // The logo loads only when the club icon setting is "2" or "3"; otherwise the
                // ImageView keeps whatever it already shows. The fixed signature string keeps the
                // same cache key on every load, and the SOURCE strategy caches the original
                // downloaded data on disk.
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                    Glide
                            .with(context)
                            .load("http://www.sportsapp.example/esports/content/special/logos/logo_25.png")
                            .placeholder(R.drawable.club_placeholder)
                            .error(R.drawable.club_placeholder)
                            .signature(new StringSignature("timestamp"))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(club);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // period "0" requests the weekly ranking, "1" the monthly one
    private void downloadWeekData(String period) throws Exception {
        String line;
        // readLine strips line terminators, so the lines are concatenated with no separators
        // before parsing.
        StringBuffer buffer = new StringBuffer();

        // The user id comes from stored settings, the page is always 0, and the period selects
        // weekly or monthly.
        URL url = new URL("http://www.sportsapp.example/esports/service/user_common.php?key=YOUR_API_KEY&p=rankpage&app_id=25&user_id="
                + Settings.getUserR(context) + "&page=" + 0 + "&period=" + period);
        // getPath excludes the query string, so the user id and parameters are not written to the
        // log.
        Log.i("url_first_page", url.getPath().toString());

        HttpURLConnection httpURLConnection =
                (HttpURLConnection) url.openConnection();
        // A read timeout of 10 seconds and a connect timeout of 15 seconds. A timeout exception
        // propagates to the catch in doInBackground.
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setConnectTimeout(15000);
        // The request is sent as POST with output enabled, but no body is written; all parameters
        // travel in the query string.
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("http.agent",
                "Unknown");
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        httpURLConnection.connect();

        // On any non-200 response the buffer stays empty, and that empty buffer is still handed to
        // the parser below.
        if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

            InputStream is = httpURLConnection.getInputStream();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            new BufferedInputStream(is)));
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            // The reader is closed after the stream it wraps.
            is.close();
            reader.close();
        }

        // The parser receives the accumulated text and the same page number 0 used in the URL.
        new ParseBetRanking().ParseBetRanking(buffer, 0);
    }


    /**
     * The host context must be a MainActivity, because its notification view is cast to and used
     * directly; any other host throws ClassCastException.
     */
    public void noInternetConnection() {
        ((MainActivity) context).notification.setVisibility(View.VISIBLE);

        GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;

        // Uses the localized network-problem term, or the same fallback text as checkInternet.
        String message = (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                .get("networkProblem")) == null ? "Você está off-line..." :
                (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"))
                        .get("networkProblem").getTerm());

        Utils.makeNotification(style, context, message,
                (Long) MyApplication.getInstance().get("notificationHeight"),
                (Integer) MyApplication.getInstance().get("textSizeNotification"),
                ((MainActivity) context).notification, 2000, 500);
        // The Handler is bound to the calling thread's looper, which is the UI thread for the
        // click listeners. It hides the notification view 2500 ms after it was shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) context).notification.setVisibility(View.GONE);
            }
        }, 2500);
    }
}
