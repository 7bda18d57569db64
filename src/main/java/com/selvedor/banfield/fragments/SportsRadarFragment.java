/*
 * Shows a match's statistics pages in a WebView, lets the user pick a home, draw or away outcome
 * to bet on, and schedules several kinds of ads around that. onCreateView reads the match from the
 * fragment arguments, builds the page URL and wires five menu buttons that each reload the WebView
 * with a different wn value. It then starts the banner and interstitial timers and builds the odds
 * row. Banner, link and term data all come from the shared MyApplication key-value store, and the
 * odds row, refreshPicks and placeBet read the same bet map and settings to decide which dialog or
 * notice a tap produces. onStop cancels the pending interstitial timers, and onPause undoes the
 * keep-screen-on flag set when the view is created.
 */
package com.selvedor.banfield.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fantasygame.GameBetDialog;
import com.selvedor.banfield.fantasygame.PlaceBetDialog;
import com.selvedor.banfield.fantasygame.Verification18Dialog;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.TeamTerms;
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
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

/**
 * Several methods cast the view context to MainActivity to reach its openWeb and notification
 * members, so hosting this fragment in any other activity throws ClassCastException.
 */
public class SportsRadarFragment extends Fragment{
    /**
     * URL for the default page; the menu handlers build their own local URLs and never update this
     * field.
     */
    private String URL;
    private AVLoadingIndicatorView progressBar;
    private WebView webView;
    private String games;
    /**
     * Suffix from Utils.dayLightSavingTime, appended directly after the match id in every page
     * URL.
     */
    private String timeFinal = "";
    private String lang;
    private String leagueName;
    private String leagueId;
    /**
     * Context of the inflated view; the ad, dialog and notification code all use it, and the casts
     * elsewhere require it to be the hosting MainActivity.
     */
    private Context context1;
    /**
     * Full match record from the "full_game" argument; null hides the odds row, while refreshPicks
     * and placeBet expect it to be set.
     */
    private Games game;
    protected LinearLayout liveOdds;
    protected RelativeLayout homeOdd, xOdd, awayOdd;
    protected TextView homeOddTxt, xOddTxt, awayOddTxt;
    protected TextView selecione;
    /**
     * Tap feedback that fades a menu button from full to 20% opacity; one instance is shared by
     * all five buttons.
     */
    private AlphaAnimation animation = new AlphaAnimation(1, 0.2f);
    /**
     * Counts WebView page starts so the progress logo appears only for the first load.
     */
    private int count = 0;
    /**
     * These store reads happen once, when the fragment object is constructed, so the fields hold
     * whatever objects those keys held at that moment.
     */
    private AllLinks allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
    /**
     * Passed unchanged to every bet dialog that placeBet opens.
     */
    @SuppressWarnings("unchecked")
    private LinkedHashMap<String, TeamTerms> teamTerms = (LinkedHashMap<String, TeamTerms>)MyApplication.getInstance().get("teamTermses");
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;
    private RelativeLayout adViewHolder;
    private Commercial commercial;
    private InterstitialAd interstitialAd;
    /**
     * Menu taps during this fragment's life; addClickInterstitial compares it against a banner's
     * close delay and against 4 for the AdMob fallback. Nothing resets it.
     */
    private int touchCounter = 0;
    private InterstitialAd clickInterstitialAd;
    /**
     * addSmallBanner calls size on this list without a null check, so the "banners" key must hold
     * a list before the fragment is built.
     */
    private ArrayList<Banner> banners = (ArrayList<Banner>)MyApplication.getInstance().get("banners");
    /**
     * Kept as fields so onStop can cancel the delayed AdMob and page-banner interstitials before
     * they fire.
     */
    private Handler handlerInterAdMob, handlerInter;
    private Runnable runnableAdMob, runnable;
    private ImageView progressLogo;

    /**
     * Does all setup for one view lifetime; every ad timer, click listener and the first page load
     * start here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports_radar, container, false);
        progressBar = (AVLoadingIndicatorView)view.findViewById(R.id.animation);
        timeFinal = Utils.dayLightSavingTime();
        lang = Settings.getLanguage(view.getContext());
        context1 = view.getContext();
        // The arguments bundle must be present with "game", "full_game" and "league_name"; a
        // missing bundle throws NullPointerException on the next line.
        Bundle bd = getArguments();
        games = bd.getString("game");
        game = (Games)bd.getSerializable("full_game");
        leagueName = bd.getString("league_name");
        // The match id and the time suffix are joined with no separator between them; lang is the
        // saved app language. The home menu button rebuilds this same URL with wn=0.
        URL = "http://www.statsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + games + timeFinal + "&apid=25&lang=" + lang;

        Log.i("url", URL);

        final ImageView mainMenu = (ImageView)view.findViewById(R.id.main_home);
        final ImageView headToHeadMenu = (ImageView)view.findViewById(R.id.head_to_head);
        final ImageView statisticsMenu = (ImageView)view.findViewById(R.id.statistics);
        final ImageView newsMenu = (ImageView)view.findViewById(R.id.news);
        final ImageView comentaryMenu = (ImageView)view.findViewById(R.id.comentary);
        liveOdds = (LinearLayout)view.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout)view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout)view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout)view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView)view.findViewById(R.id.odd_home);
        xOddTxt = (TextView)view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView)view.findViewById(R.id.odd_away);
        selecione = (TextView)view.findViewById(R.id.selecione);
        webView = (WebView)view.findViewById(R.id.wvWeb);
        // The custom client drives the progress indicators and swaps in an offline message on load
        // errors.
        webView.setWebViewClient(new MyWebViewClient());
        progressLogo = (ImageView)view.findViewById(R.id.progress_logo);
        adViewHolder = (RelativeLayout)view.findViewById(R.id.ad_view_holder);
        // Stays hidden until addSmallBanner decides to show an AdMob banner in place of the
        // picture banner.
        adViewHolder.setVisibility(View.GONE);
        ArrayList<Banner> banners = (ArrayList<Banner>)MyApplication.getInstance().get("banners");
        // Both ad setups only post work to a Handler, so the view finishes building before any ad
        // is chosen.
        addSmallBanner(view);
        addInterstitialBanner();
        // Records a visit with code "700", the same page index that selects this screen's banners;
        // logged-in users are identified by getUserR, others by getUserD.
        if(Settings.isLoggedIn(view.getContext())){
            Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserR(view.getContext()), "700");
        } else{
            Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserD(view.getContext()), "700");
        }
        // These settings are applied before loadUrl so the first page already runs with JavaScript
        // and DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
        webView.loadUrl(URL);

        // Each menu button follows the same steps: count the tap toward a click interstitial, fade
        // the button, reload the WebView with its own wn value and log a stats code. The home
        // button reuses wn=0 and code "700"; the others use wn 6, 4, 1 and 5 with codes "70001" to
        // "70004".
        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                final String URL = "http://www.statsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + games + timeFinal + "&apid=25&lang=" + lang;
                webView.loadUrl(URL);
                // view here is the local captured from onCreateView, not the tapped button v.
                if(Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserR(view.getContext()), "700");
                } else{
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserD(view.getContext()), "700");
                }
            }
        });

        headToHeadMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                final String URL = "http://www.statsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + games + timeFinal + "&apid=25&lang=" + lang;
                webView.loadUrl(URL);
                if(Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserR(view.getContext()), "70001");
                } else{
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserD(view.getContext()), "70001");
                }
            }
        });

        statisticsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                final String URL = "http://www.statsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + games + timeFinal + "&apid=25&lang=" + lang;
                webView.loadUrl(URL);
                if(Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserR(view.getContext()), "70002");
                } else{
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserD(view.getContext()), "70002");
                }
            }
        });

        newsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                final String URL = "http://www.statsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + games + timeFinal + "&apid=25&lang=" + lang;
                webView.loadUrl(URL);
                if(Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserR(view.getContext()), "70003");
                } else{
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserD(view.getContext()), "70003");
                }
            }
        });

        comentaryMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClickInterstitial();
                v.startAnimation(animation);
                final String URL = "http://www.statsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + games + timeFinal + "&apid=25&lang=" + lang;
                webView.loadUrl(URL);
                if(Settings.isLoggedIn(view.getContext())){
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserR(view.getContext()), "70004");
                } else{
                    Util.collectUserStats(view.getContext(), Constants.APP_ID, Settings.getUserD(view.getContext()), "70004");
                }
            }
        });

        // Keeps the display on while the fragment is shown; onPause clears the flag again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs last so every odds view looked up above is already assigned.
        createOdds();
        return view;
    }


    /**
     * Waits 1000 ms, then shows either this page's own picture banner or an AdMob smart banner.
     * The first banner with page index "700" and type "1" goes to a Commercial bound to the
     * picture view and MainActivity's openWeb. With no such banner, AdMob is used only if the
     * status read from the last banner scanned is "1"; an empty list collapses the picture view to
     * zero height instead.
     */
    @SuppressWarnings("unchecked")
    private void addSmallBanner(final View view){
        final PictureBanner pictureBanner = (PictureBanner)view.findViewById(R.id.banner_picture);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(banners.size() > 0){
                    boolean firstBannerDisplayed = false;
                    // Overwritten on each pass, so after a full loop it holds the last banner's
                    // status; when a match breaks the loop the value is not used.
                    String googleAdMobStatus = "";
                    for(int i=0; i < banners.size(); i++){
                        googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                        if(banners.get(i).getAppPageIndex().equals("700") && banners.get(i).getBannerType().equals("1")){
                            commercial = new Commercial(view.getContext(), banners.get(i), pictureBanner, ((MainActivity)view.getContext()).openWeb);
                            commercial.loadData(5);
                            firstBannerDisplayed = true;
                            break;
                        }
                    }
                    // Example: two page-"700" banners of types "4" and "2", the last with status
                    // "1", give no type "1" match, so the picture view is hidden and the AdMob
                    // holder shown.
                    if(firstBannerDisplayed == false && googleAdMobStatus.equals("1")){
                        pictureBanner.setVisibility(View.GONE);
                        adViewHolder.setVisibility(View.VISIBLE);
                        final AdView adView = new AdView(context1);
                        adView.setAdSize(AdSize.SMART_BANNER);
                        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

                        // Clearing the holder first means a second run never leaves two AdView
                        // instances inside it.
                        adViewHolder.removeAllViews();
                        adViewHolder.addView(adView);
                        AdRequest adRequest = new AdRequest.Builder().build();

                        // Start loading the ad in the background.
                        adView.loadAd(adRequest);
                        // Set the AdListener.
                        adView.setAdListener(new AdListener() {
                            // The holder is already visible at this point; the listener sets it
                            // visible again once an ad arrives.
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                adViewHolder.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }else{
                    pictureBanner.getLayoutParams().height = 0;
                }
            }
        }, 1000);
    }

    /**
     * Runs on every menu tap, raising touchCounter first so the first tap counts as 1. A
     * page-"700" banner of type "4" is shown through Commercial when the tap count equals its
     * close delay, and otherwise still blocks the AdMob fallback. That fallback loads an AdMob
     * interstitial only on exactly the fourth tap, when no such banner exists and the last
     * banner's status is "1". Neither path starts while "gameShowed" is true.
     */
    private void addClickInterstitial(){
        touchCounter++;
        boolean bannerWillBeDisplayed = false;
        String googleAdMobStatus = "";
        if(banners!=null && banners.size()>0){
            for(int i=0;i<banners.size();i++){
                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                if(banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700")){
                    Banner banner = banners.get(i);
                    // The close delay holds the number of taps after which the interstitial shows
                    int userTouches = Integer.parseInt(banner.getCloseDelay());
                    if(touchCounter==userTouches){
                        // The store must hold a Boolean under "gameShowed"; the cast unboxes it,
                        // so an absent key throws NullPointerException.
                        boolean gameShowed = (boolean)MyApplication.getInstance().get("gameShowed");
                        if(!gameShowed){
                            new Commercial(getFragmentManager(), banners.get(i)).loadData(0);
                        }
                        bannerWillBeDisplayed = true;
                        break;
                    }else{
                        // A matching banner whose tap count is not reached still counts as
                        // present, which keeps the AdMob fallback off, and the loop goes on
                        // scanning for another match.
                        bannerWillBeDisplayed = true;
                    }
                }
            }
        }
        // Requiring touchCounter == 4 makes this a one-time event, since the counter only grows.
        if(banners != null && banners.size() > 0 && !bannerWillBeDisplayed && googleAdMobStatus.equals("1") && touchCounter == 4){
            boolean gameShowed = (boolean)MyApplication.getInstance().get("gameShowed");
            if(!gameShowed){
                clickInterstitialAd = new InterstitialAd(context1);
                clickInterstitialAd.setAdUnitId("YOUR_CLICK_INTERSTITIAL_AD_UNIT_ID");
                AdRequest adRequest = new AdRequest.Builder().build();
                clickInterstitialAd.loadAd(adRequest);
                clickInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown as soon as it loads, with no second look at gameShowed
                        // at that moment.
                        if (clickInterstitialAd.isLoaded()) {
                            clickInterstitialAd.show();
                        }
                    }
                });
            }

        }

    }

    /**
     * Schedules at most one timed interstitial per view. A page-"700" type-"4" banner whose close
     * delay exceeds 100 is shown through Commercial after the excess in seconds. Failing that, if
     * the last banner's status is "1", an AdMob interstitial is requested after 15000 ms. Both
     * runnables check gameShowed again when they fire, and onStop removes them.
     */
    @SuppressWarnings("unchecked")
    private void addInterstitialBanner(){
        // Reads the list afresh from the store rather than using the field.
        ArrayList<Banner> banners = (ArrayList<Banner>)MyApplication.getInstance().get("banners");
        handlerInterAdMob = new Handler();
        // Built before the scan but posted only in the AdMob branch below.
        runnableAdMob = new Runnable() {
            @Override
            public void run() {
                boolean gameShowed = (boolean)MyApplication.getInstance().get("gameShowed");
                if(!gameShowed){
                    interstitialAd = new InterstitialAd(context1);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
            }
        };

        // A null or empty list schedules nothing at all.
        if(banners != null && banners.size() > 0){
            boolean firstBanner = false;
            String googleAdMobStatus = "";
            for(int i=0; i<banners.size(); i++){
                googleAdMobStatus = banners.get(i).getGoogleAdMobStatus();
                // A close delay above 100 marks a timed interstitial; the excess is the delay in seconds
                if(banners.get(i).getBannerType().equals("4") && banners.get(i).getAppPageIndex().equals("700") && Integer.parseInt(banners.get(i).getCloseDelay()) > 100){
                    final Banner banner = banners.get(i);
                    handlerInter = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            boolean gameShowed = (boolean)MyApplication.getInstance().get("gameShowed");
                            if(!gameShowed){
                                new Commercial(getFragmentManager(), banner).loadData(0);
                            }
                        }
                    };
                    // Example: a close delay of "130" gives (130 - 100) * 1000 = 30000 ms, so the
                    // banner appears 30 seconds after the view is created.
                    int delay = (Integer.parseInt(banners.get(i).getCloseDelay()) - 100) * 1000;
                    handlerInter.postDelayed(runnable, delay);
                    firstBanner = true;
                    break;
                }
            }
            // Skipped when a timed banner was scheduled; otherwise the loop ran to the end, so
            // googleAdMobStatus is the last banner's status.
            if(!firstBanner && googleAdMobStatus.equals("1")){
                boolean gameShowed = (boolean)MyApplication.getInstance().get("gameShowed");
                if(!gameShowed){
                    handlerInterAdMob.postDelayed(runnableAdMob, 15000);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this instance under "fragment" in the shared store so code outside this class
        // can reach it; nothing here removes the entry.
        MyApplication.getInstance().set("fragment", this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the callbacks and dropping the handlers stops a pending timer from showing an
        // ad after the fragment stops. Returning does not reschedule, because
        // addInterstitialBanner is private and called only from onCreateView.
        if(handlerInterAdMob != null){
            if(runnableAdMob != null){
                handlerInterAdMob.removeCallbacks(runnableAdMob);
            }
            handlerInterAdMob = null;
        }
        if(handlerInter != null){
            if(runnable != null){
                handlerInter.removeCallbacks(runnable);
            }
            handlerInter = null;
        }
    }

    /**
     * Builds the three-button odds row. It shows only when game is set, its flag is 2 and allLinks
     * enables the bet game with "1"; every other case hides the row and its prompt. Each button
     * first gets full opacity, white text and no listener, so a repeat call starts fresh. It then
     * gets one of three behaviours: a no-odds notice when its odd is "-", a dimmed already-placed
     * notice when the match id is in betMatchIds, or placeBet with 1 for home, 3 for draw and 2
     * for away.
     */
    @SuppressWarnings("unchecked")
    private void createOdds(){
        if(game != null){
            // The prompt depends on the flag: 2 uses the "homeGameBetInfo" term or an empty
            // string, 1 uses "whoWillWinn" or a default question. Without an appTerms map the text
            // is left as laid out.
            if(game.getFlag() == 2){
                if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")) != null){
                    selecione.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo") != null ? ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : "");
                }
            }else if(game.getFlag() == 1){
                if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")) != null){
                    selecione.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("whoWillWinn") != null ? ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("whoWillWinn").getTerm() : "Who will win?");
                }
            }
            if(game.getFlag() == 2){
                if(allLinks.getDroidBetGameEnabled().equals("1")){
                    liveOdds.setVisibility(View.VISIBLE);
                    selecione.setVisibility(View.VISIBLE);
                    homeOddTxt.setAlpha(1);
                    xOddTxt.setAlpha(1);
                    awayOddTxt.setAlpha(1);
                    homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
                    xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
                    awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
                    homeOdd.setOnClickListener(null);
                    awayOdd.setOnClickListener(null);
                    xOdd.setOnClickListener(null);
                    // The "-" test comes before the bet-map lookup, so a button with no odd shows
                    // the no-odds notice even when a bet exists. The lookup uses String.valueOf of
                    // the match id, so betMatchIds must exist in the store and be keyed by
                    // strings.
                    if(game.getHomeOdd().equals("-")){
                        homeOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(term);
                            }
                        });
                    }else if(((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                        // Dimming to 0.3 marks the pick as taken; the listener answers with the
                        // "betAlreadyExists" term or its default text.
                        homeOddTxt.setAlpha((float)0.3);
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(term);
                            }
                        });
                    }else{
                        homeOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(1);
                            }
                        });
                    }
                    if(game.getxOdd().equals("-")){
                        xOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(term);
                            }
                        });
                    }else if(((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                        xOddTxt.setAlpha((float)0.3);
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(term);
                            }
                        });
                    }else{
                        xOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The draw button passes 3 while the away button passes 2, so the
                                // code does not follow the buttons' order on screen.
                                placeBet(3);
                            }
                        });
                    }
                    if(game.getAwayOdd().equals("-")){
                        awayOddTxt.setTextColor(ContextCompat.getColor(context1, R.color.main_color_white));
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noOddToBet") == null ? "No odds to bet!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm();
                                showDefaultNotification(term);
                            }
                        });
                    }else if(((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
                        awayOddTxt.setAlpha((float)0.3);
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                                showDefaultNotification(term);
                            }
                        });
                    }else{
                        awayOdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeBet(2);
                            }
                        });
                    }
                    // Labels come from the teams' short names and the "betDraw" term in upper
                    // case, with "DRAW" when the term is missing.
                    homeOddTxt.setText(game.getHomeShortName());
                    if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")) != null)
                        xOddTxt.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW");
                    awayOddTxt.setText(game.getAwayShortName());
                }else{
                    liveOdds.setVisibility(View.GONE);
                    selecione.setVisibility(View.GONE);
                }
            }else{
                liveOdds.setVisibility(View.GONE);
                selecione.setVisibility(View.GONE);
            }
        }else{
            liveOdds.setVisibility(View.GONE);
            selecione.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses which bet dialog opens for the tapped outcome. For a user id of "0" it opens only
     * PlaceBetDialog, and only when droidRealBet is "1" or "0". For any other id it asks for
     * verification while no nickname is saved. After that, with real bets on and active,
     * droidBetPopup picks the dialog: "1" gives GameBetDialog, "0" gives PlaceBetDialog, and any
     * other number is compared with the user's bet count. Real bets that are on but not yet
     * active, or off with "0", open PlaceBetDialog.
     */
    public void placeBet(int whatToWin){
        if(Settings.getUserR(context1).equals("0")){
            if(allLinks.getDroidRealBet().equals("1")){
                // The start date is read as yyyy-MM-dd, that is midnight local time of that day; a
                // parse failure leaves date at the moment it was created.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                Date currentTime = new Date();
                try {
                    date = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e){

                }
                // Real bets count as active when no start date is set or the current time is past
                // it; both outcomes open PlaceBetDialog here, and only the first keeps it in
                // placeBetDialog.
                if(allLinks.getActiveRealBetFromDate().equals("") || currentTime.after(date)){
                    placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else{
                    new PlaceBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId).showDialog();
                }
            } else if(allLinks.getDroidRealBet().equals("0")){
                new PlaceBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId).showDialog();
            }
        } else if(!Settings.getUserR(context1).equals("0")){
            if(Settings.getNickName(context1).equals("")){
                // Verification18Dialog takes MainActivity rather than a plain Context, so context1
                // must be that activity.
                verification18Dialog = new Verification18Dialog(((MainActivity)context1), game, teamTerms, whatToWin, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                if(allLinks.getDroidRealBet().equals("1")){
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    Date currentTime = new Date();
                    try {
                        date = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e){

                    }
                    if(allLinks.getActiveRealBetFromDate().equals("") || currentTime.after(date)){
                        if(allLinks.getDroidBetPopup().equals("1")){
                            gameBetDialog = new GameBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        }else if(allLinks.getDroidBetPopup().equals("0")){
                            placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        }else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context1))) {
                            gameBetDialog = new GameBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if(Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context1))){
                            placeBetDialog = new PlaceBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        }
                    } else{
                        new PlaceBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId).showDialog();
                    }
                }else if(allLinks.getDroidRealBet().equals("0")){
                    new PlaceBetDialog(context1, game, teamTerms, whatToWin, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows a short error message in MainActivity's notification view. A call while the view is
     * visible does nothing, so rapid taps do not stack messages. The casts read
     * "notificationHeight" as Long and "textSizeNotification" as Integer, so both keys must be set
     * with those types.
     */
    public void showDefaultNotification(String term){
        if(((MainActivity)context1).notification.getVisibility() == View.GONE){
            ((MainActivity)context1).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context1, term, (Long)MyApplication.getInstance().get("notificationHeight"), (Integer)MyApplication.getInstance().get("textSizeNotification"), ((MainActivity)context1).notification, 2000, 500);
            // The view is hidden after 2500 ms, the sum of the 2000 and 500 passed above, which
            // also reopens the visibility check for the next message.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity)context1).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Repeats the bet-map check from createOdds for all three buttons: once this match's id is in
     * betMatchIds, each is dimmed to 0.3 and answers taps with the already-placed notice. If the
     * id is absent nothing changes, so it never re-enables a button. game must be set, because its
     * match id is read without a null check.
     */
    @SuppressWarnings("unchecked")
    public void refreshPicks(){
        if(((LinkedHashMap<?, ?>)MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(game.getMatchID()))){
            homeOddTxt.setAlpha((float)0.3);
            homeOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(term);
                }
            });
            xOddTxt.setAlpha((float)0.3);
            xOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(term);
                }
            });
            awayOddTxt.setAlpha((float)0.3);
            awayOdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String term = ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ? "Bet already placed!" : ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm();
                    showDefaultNotification(term);
                }
            });
        }
    }

    /**
     * Ties WebView loading to the two progress views and replaces error pages with a plain message
     * when the device is offline.
     */
    private class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // Both indicators are hidden on every finished page, including the replacement error
            // page.
            progressBar.setVisibility(View.GONE);
            progressLogo.setVisibility(View.GONE);
            Log.i("link", url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only the first page start shows the logo; later loads show just the spinner.
            if(count == 0){
                progressLogo.setVisibility(View.VISIBLE);
                count++;
            }
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Newer platforms call the WebResourceRequest overload and older ones the integer-code
         * overload, so both carry the same check. The page is swapped only when there is no
         * network; other errors leave the WebView's own page in place.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            if(!com.selvedor.banfield.settings.Util.isNetworkConnected(view.getContext())){
                hideErrorPage(view);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            if(!com.selvedor.banfield.settings.Util.isNetworkConnected(view.getContext())){
                hideErrorPage(view);
            }
        }

        /**
         * The message is the "networkProblem" term wrapped in white font, and that term must exist
         * because getTerm is called without a null check. loadData replaces the current page, and
         * its finish hides the progress views.
         */
        @SuppressWarnings("unchecked")
        private void hideErrorPage(WebView webView){
            String html = "<html> " +
                    "<font color=\"white\">"+((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm()+"</font></html>";
            webView.loadData(html, "text/html; charset=utf-8", "UTF-8");
        }
    }

}
