/*
 * Builds a home screen from values held in the shared MyApplication store: a live-match web view,
 * a three-way odds bar that opens betting dialogs, a header banner or AdMob ad, a pager of up to
 * four top news with dot indicators, and a recycler list of news. onCreateView calls prepareData,
 * which calls refreshHeader. refreshHeader calls addHeaderItems to set up the web view and odds,
 * schedules the banner 1.5 s later, and then rebuilds the list, header texts and pager. onResume
 * starts a timer that scrolls the pager back and forth every 4 s; a touch on the pager, onPause or
 * onDestroy stops it. Info and error messages go through showDefaultNotification, which uses
 * MainActivity's notification view.
 */
package com.selvedor.banfield.fragments.home_swipe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fantasygame.GameBetDialog;
import com.selvedor.banfield.fantasygame.PlaceBetDialog;
import com.selvedor.banfield.fantasygame.Verification18Dialog;
import com.selvedor.banfield.fragments.homescreen.HomeScreenSR;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.HomeScreenNews;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import com.selvedor.banfield.settings.Constants;

/**
 * The host must be MainActivity, because the context is cast to it for banners, dialogs and
 * notifications.
 */
public class NewsHomeFragment extends Fragment {

    /**
     * Taken from the inflated view in onCreateView, so it is null until then; several methods cast
     * it to MainActivity.
     */
    private Context context;
    private View view;
    /**
     * Read once in the constructor; setupOdds, placedBet, noOdds and placeBet read the store again
     * instead of using this copy.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private boolean visibility = false;
    /**
     * Number of pager pages, capped at 4 by refreshHeader; onResume starts auto-scrolling only
     * when it is above zero.
     */
    int sizeOfTopNews = 0;
    private RecyclerView recylerViewNewsItems;
    LinearLayout linear;
    private ArrayList<HomeScreenNews> newsArrayList;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Arguments for the match screen, built when the web view is tapped.
     */
    private Bundle b;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private AllLinks allLinks;
    private WebView wvWeb;
    private NewsRecyclerAdapter newsAdapter;
    /**
     * Page index the auto-scroll timer moves to next; it starts at 0 and keeps its value across
     * pause and resume.
     */
    private int autoScrollPage = 0;
    /**
     * timer, handler and task are created together in onResume and torn down together by onPause,
     * onDestroy and a pager touch.
     */
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    /**
     * Direction of auto-scroll: true moves forward, false moves back.
     */
    private boolean countUp = true;
    /**
     * Set only when addHeaderBanner finds a matching picture banner.
     */
    private Commercial commercial = null;
    //live odds
    private LinearLayout betOdds;
    private RelativeLayout homeOdd, xOdd, awayOdd, relative;
    private TextView homeOddTxt, xOddTxt, awayOddTxt;
    /**
     * Selection codes passed to the bet dialogs; note that draw is 3 and away is 2.
     */
    private static int HOME_BET = 1;
    private static int DRAW_BET = 3;
    private static int AWAY_BET = 2;
    /**
     * Shared by all three odds buttons and played on the tapped one.
     */
    private AlphaAnimation animation;

    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private Verification18Dialog verification18Dialog;

    //Banners
    private ArrayList<Banner> banners;
    private PictureBanner pictureBanner;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private NestedScrollView scrollView;

    /**
     * The store must already hold "appTerms" when the fragment is built, since later code calls
     * get on this map without a null check.
     */
    public NewsHomeFragment() {
        //default constructor
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    }

    /**
     * Inflates with a null parent, then prepares data; the store must hold "homeScreenArrayList",
     * because the copy constructor below needs a non-null list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_screen, null);

        context = view.getContext();

        recylerViewNewsItems = (RecyclerView) view.findViewById(R.id.home_list);

        newsArrayList = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        // A shallow copy, so removals from this field do not change the list held in the store.
        newsArrayList = new ArrayList<>(newsArrayList);

        linear = (LinearLayout) view.findViewById(R.id.linear);
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses");
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);

        // Alpha goes from 1 to 0.2 while it runs.
        animation = new AlphaAnimation(1, (float) 0.2); // Change alpha from fully visible to mostly transparent

        // Must run after the views and maps above are set, since refreshHeader reads
        // recylerViewNewsItems, scrollView, teamTerms and appTerms.
        prepareData();

        // Only when the fragment is visible to the user are it and its adapter published in the
        // store under "fragment" and "adapter".
        if (getUserVisibleHint()) {
            MyApplication.getInstance().set("fragment", this);
            MyApplication.getInstance().set("adapter", newsAdapter);
        }

        return view;
    }

    /**
     * Hides both ad slots, then picks the first banner whose position is "0", type "1" and page
     * index "1" and shows it through Commercial. If none matches and the last banner scanned has
     * AdMob status "1", an AdView is added instead. For example, banners A (status "0") and B
     * (status "1") with no match lead to AdMob. A null or empty list leaves both slots hidden.
     */
    private void addHeaderBanner() {

        final PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        final RelativeLayout adspaceLayout = (RelativeLayout) view.findViewById(R.id.adspace);

        final AdView adView = new AdView(view.getContext());

        adspaceLayout.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);

        boolean bannerFound = false;
        // Overwritten on every pass, so after a full scan with no match it holds the status of the
        // last banner.
        String googleStatus = "";
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                googleStatus = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("1")) {
                    pictureBanner.setVisibility(View.VISIBLE);
                    // The banner receives MainActivity's openWeb field, so the host cast must
                    // hold.
                    commercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);

                    commercial.loadData(0);
                    bannerFound = true;
                    break;
                }
            }
            //load Google Ad Mobs
            if (!bannerFound) {
                // The AdMob fallback is used only when no picture banner matched and the last
                // status read is "1".
                if (googleStatus.equals("1")) {
                    pictureBanner.setVisibility(View.GONE);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

                    // The AdView goes into the ad space while the space is still hidden; the
                    // listener below shows the space once an ad has loaded.
                    adspaceLayout.addView(adView);

                    AdRequest request = new AdRequest.Builder().build();
                    adView.loadAd(request);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The slot becomes visible only after a successful load, so a failed
                            // request leaves it hidden.
                            adspaceLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }


    }

    /**
     * Rebuilds the whole header and list from the store and can be called again after the store
     * changes. The store must hold "topNewsList", "topNewsHeader" and "homeScreenArrayList", or
     * the casts, unboxing or copy fail.
     */
    public void refreshHeader() {
        addHeaderItems();

        //set up delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Banners are read when the runnable runs, 1.5 s after refreshHeader, not at call
                // time.
                banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
                addHeaderBanner();
            }
        }, 1500);


        //list
        newsArrayList = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        // Same shallow copy as in onCreateView, taken again so the new adapter gets the current
        // list.
        newsArrayList = new ArrayList<>(newsArrayList);

        ArrayList<HomeScreenNews> topNewsList = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
        // Unboxing to boolean throws NullPointerException if the key is missing.
        boolean topNewsHeader = (boolean) MyApplication.getInstance().get("topNewsHeader");

        // A new adapter is made on each refresh; it receives the outer scroll view and the
        // activity's fragment manager.
        newsAdapter = new NewsRecyclerAdapter(newsArrayList, view.getContext(), getActivity().getSupportFragmentManager(), scrollView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        recylerViewNewsItems.setLayoutManager(mLayoutManager);
        recylerViewNewsItems.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list scrolls together with the enclosing NestedScrollView
        // and not on its own.
        recylerViewNewsItems.setNestedScrollingEnabled(false);
        recylerViewNewsItems.setAdapter(newsAdapter);
        recylerViewNewsItems.setFocusable(false);


        TextView firstHeaderText = (TextView) view.findViewById(R.id.first_header_tekst);

        // The first header reads "top news" or "most read news" depending on the flag, and uses an
        // English literal when the term is missing.
        if (topNewsHeader) {
            firstHeaderText.setText(appTerms.get("topNews") != null ? appTerms.get("topNews").getTerm() : "TOP NEWS");
        } else {
            firstHeaderText.setText(appTerms.get("mostReadNews") != null ? appTerms.get("mostReadNews").getTerm() : "MOST READ NEWS");
        }

        //second news header
        TextView secondHeaderText = (TextView) view.findViewById(R.id.second_header_tekst);
        secondHeaderText.setText(appTerms.get("latestNews") != null ? appTerms.get("latestNews").getTerm() : "LATEST NEWS");

        //no data
        TextView noData = (TextView) view.findViewById(R.id.no_data);
        noData.setText(appTerms.get("noData") != null ? appTerms.get("noData").getTerm() : "Sin datos disponibles...");

        //viewpager
        viewPager = (ViewPager) view.findViewById(R.id.flipper);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        // Caps the pager at four pages. For example, 7 top news give 4 pages, 3 give 3 and 0 give
        // the no-data text.
        if(topNewsList.size() > 4) {
            sizeOfTopNews = 4;
        } else {
            sizeOfTopNews = topNewsList.size();
        }

        // With no top news, the no-data text replaces the pager and its dots.
        if(sizeOfTopNews == 0) {
            noData.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);

            // The adapter gets the full list but also the capped count, so only the first
            // sizeOfTopNews items become pages.
            SwipeAdapter swipeAdapter = new SwipeAdapter(context, topNewsList, sizeOfTopNews, getActivity().getSupportFragmentManager());
            viewPager.setAdapter(swipeAdapter);
            viewPager.setPageMargin(20);

            // Cleared first so that repeated refreshes do not add a second set of dots.
            radioGroup.removeAllViews();

            // One dot per page. Each dot is disabled, so it only shows the position and cannot be
            // tapped.
            for(int i = 0; i < sizeOfTopNews; i++) {
                RadioButton radioButton = new RadioButton(context);
                radioButton.setButtonDrawable(R.drawable.grey_circle_swipe);

                // Horizontal padding in pixels from dpToPx, applied on both sides of each dot.
                int dpToPixels = dpToPx(context);

                radioButton.setPadding(dpToPixels, 0, dpToPixels, 0);

                // The ids run from 0 to n-1 and match page indexes, so check(0) below selects the
                // first dot.
                radioButton.setId(i);
                radioButton.setEnabled(false);
                radioGroup.addView(radioButton, i);

                // The first page is shown first, so its dot starts blue.
                if(i == 0) {
                    radioButton.setButtonDrawable(R.drawable.blue_circle_swipe);
                }
            }

            radioGroup.check(0);

            // The dots are repainted during scrolling rather than on selection. The dot follows
            // getCurrentItem, so it turns blue when the pager switches its current item, which can
            // happen before the swipe settles.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    int currentPage = viewPager.getCurrentItem();

                    // All dots go grey first, so exactly one blue dot remains after the current
                    // one is set.
                    for(int d = 0; d < radioGroup.getChildCount(); d++) {
                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(d);

                        radioButton.setButtonDrawable(R.drawable.grey_circle_swipe);
                    }

                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(currentPage);
                    radioButton.setButtonDrawable(R.drawable.blue_circle_swipe);
                }

                @Override
                public void onPageSelected(int i) {
                    int currentPage = viewPager.getCurrentItem();
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    int currentPage = viewPager.getCurrentItem();
                }
            });
        }

    }

    /**
     * Keeps news whose date and time lie within 10 whole days of now, in either direction, because
     * the difference is taken as an absolute value. Each item's date and time must parse as
     * "yyyy-MM-dd HH:mm:ss"; newsDate is set only when parsing succeeds.
     */
    private ArrayList<HomeScreenNews> lastTenDays(ArrayList<HomeScreenNews> newsArrayList) {

        ArrayList<HomeScreenNews> lastTen = new ArrayList<>();
        Date today = new Date();
        for (HomeScreenNews news : newsArrayList) {
            Date newsDate = null;
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                newsDate = dateFormat.parse(news.getNewsDate() + " " + news.getNewsTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = Math.abs(today.getTime() - newsDate.getTime());

            // Whole days, with the remainder dropped. For example, 10 days and 23 hours gives 10
            // and is kept, and 11 days gives 11 and is dropped. The 86,400,000 ms divisor fits in
            // an int.
            int diffDays = (int) (diff / (24 * 60 * 60 * 1000));
            if (diffDays < 11) {
                lastTen.add(news);
            }
        }

        return lastTen;
    }

    /**
     * Removes items at the first two positions of newsArrayList that equal a top-news item. After
     * a removal the next pass steps back one index, so the item that shifted into place is checked
     * too. For example, list [T1, T2, N3] with top [T1, T2]: at i=0, T1 and then T2 are removed,
     * leaving [N3]; i becomes 1, steps back to 0, N3 does not match, and the loop ends.
     */
    private void compareNewsListWithTop(ArrayList<HomeScreenNews> topNewsList) {
        boolean itemRemoved = false;
        for (int i = 0; i < newsArrayList.size(); i++) {
            if (itemRemoved) {
                if (i != 0) {
                    i--;
                }
                itemRemoved = false;
            }

            if (i == 0 || i == 1) {
                for (HomeScreenNews news : topNewsList) {
                    if (newsArrayList.get(i).equals(news)) {
                        newsArrayList.remove(news);
                        itemRemoved = true;
                    }
                }
            }


        }
    }

    /**
     * allLinks must be loaded before the two calls, since the web view's tap handler and placeBet
     * read this field.
     */
    private void addHeaderItems() {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);

        addSportsRadarView();

        setupOdds();

    }

    /**
     * Configures the odds bar from the "homeMatchOdds" game. If there is no game, both views are
     * hidden. Flag 2 with the bet game enabled shows the bar with team short names and a draw
     * label. If the home odd is "-", the bar is hidden. If the match id is already in
     * "betMatchIds", the labels are dimmed and taps report an existing bet; otherwise taps go to
     * setupAvailableOdds. Flag 1 shows the "who will win" text without odds. Other flags leave the
     * views as they were.
     */
    public void setupOdds() {
        betOdds = (LinearLayout) view.findViewById(R.id.live_odds);
        homeOdd = (RelativeLayout) view.findViewById(R.id.home_odd_button);
        xOdd = (RelativeLayout) view.findViewById(R.id.x_odd_button);
        awayOdd = (RelativeLayout) view.findViewById(R.id.away_odd_button);
        homeOddTxt = (TextView) view.findViewById(R.id.odd_home);
        xOddTxt = (TextView) view.findViewById(R.id.odd_x);
        awayOddTxt = (TextView) view.findViewById(R.id.odd_away);

        relative = (RelativeLayout) view.findViewById(R.id.relative);

        TextView explainBet = (TextView) view.findViewById(R.id.explain);
        // Re-read from the store rather than taken from the field; it must not be null, since
        // isEmpty is called on it.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        // When the terms are empty, the explanation keeps whatever text the layout or an earlier
        // call set.
        if (!appTerms.isEmpty()) {
            explainBet.setText(appTerms.get("homeGameBetInfo") != null ? appTerms
                    .get("homeGameBetInfo").getTerm() : "Select the game results");
        }


        if ((Games) MyApplication.getInstance().get("homeMatchOdds") != null) {
            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                explainBet.setText(appTerms.get("whoWillWinn") != null ? appTerms
                        .get("whoWillWinn").getTerm() : "Who will win?");
            }

            // Converted to a String so it can be looked up as a key in the "betMatchIds" map.
            String matchId = String.valueOf(((Games) MyApplication.getInstance().get("homeMatchOdds")).getMatchID());

            if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 2) {
                //bet game enabled
                if (((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidBetGameEnabled().equals("1")) {
                    relative.setVisibility(View.VISIBLE);
                    betOdds.setVisibility(View.VISIBLE);
                    homeOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeShortName());

                    if ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms") != null) {
                        xOddTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm() : "DRAW");
                    }
                    awayOddTxt.setText(((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayShortName());

                    // A missing home odd hides the whole bar, not just the home button.
                    if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                        betOdds.setVisibility(View.GONE);
                    } else {
                        LinkedHashMap<String, Integer> choosenOdds = (LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds");
                        if (choosenOdds != null) {
                            Log.d("", "");
                            // An existing bet on this match replaces all three click handlers with
                            // the "already placed" message.
                            if (((LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds")).containsKey(matchId)) {
                                // Only the text labels are dimmed to 0.4; the button containers
                                // keep their own alpha.
                                homeOddTxt.setAlpha((float) 0.4);
                                homeOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        placedBet();
                                    }
                                });
                                awayOddTxt.setAlpha((float) 0.4);
                                awayOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        placedBet();
                                    }
                                });
                                xOddTxt.setAlpha((float) 0.4);
                                xOdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        placedBet();
                                    }
                                });
                            } else {
                                setupAvailableOdds();
                            }
                        } else {
                            setupAvailableOdds();
                        }

                    }

                } else {
                    // The bet game flag is anything but "1", so the odds area is hidden even for
                    // an upcoming match.
                    relative.setVisibility(View.GONE);
                    betOdds.setVisibility(View.GONE);
                    visibility = false;
                }
                //match already started
            } else if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() == 1) {
                betOdds.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
            }
            //no bets available
        } else {
            relative.setVisibility(View.GONE);
            betOdds.setVisibility(View.GONE);
            visibility = false;
        }
    }

    /**
     * Shows the "bet already placed" term, or an English fallback when the term is missing.
     */
    private void placedBet() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        String betAlreadyExists = appTerms.get("betAlreadyExists") == null ? "Bet already placed!" : appTerms.get("betAlreadyExists").getTerm();

        showDefaultNotification(betAlreadyExists);
    }

    /**
     * Sets each button's alpha to 1.0 and gives it a click handler. Each handler plays the fade
     * and reads "homeMatchOdds" again at click time, so odds changed in the store after setup are
     * used: an odd of "-" shows the no-odds message, anything else opens placeBet with that
     * button's code. A draw or away odd of "-" at setup time also hides the whole bar.
     */
    private void setupAvailableOdds() {
        homeOdd.setAlpha((float) 1.0);
        homeOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getHomeOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(HOME_BET);
                }
            }
        });
        // One missing outcome is enough to hide the bar, even if the other odds exist.
        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        xOdd.setAlpha((float) 1.0);
        xOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getxOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(DRAW_BET);
                }
            }
        });
        if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
            betOdds.setVisibility(View.GONE);
        }
        awayOdd.setAlpha((float) 1.0);
        awayOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getAwayOdd().equals("-")) {
                    noOdds();
                } else {
                    placeBet(AWAY_BET);
                }

            }
        });
    }

    /**
     * Same pattern as placedBet, with the "noOddToBet" term.
     */
    private void noOdds() {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        String noOddToBet = appTerms.get("noOddToBet") == null ? "No odds to bet!" : appTerms.get("noOddToBet").getTerm();

        showDefaultNotification(noOddToBet);
    }

    /**
     * Picks the dialog for bet code i. A user id of "0" gets PlaceBetDialog when real bets are "1"
     * or "0", and nothing for other values. A logged-in user with no nickname gets
     * Verification18Dialog. A logged-in user betting on a live match (flag 1) gets a message.
     * Otherwise the real-bet flag, the start date and the bet popup setting decide between
     * PlaceBetDialog and GameBetDialog.
     */
    private void placeBet(int i) {

        //no logged in user
        if (Settings.getUserR(context).equals("0")) {
            //real bet allowed
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                Date todays_date = new Date();
                try {
                    // If parsing fails, including for an empty string, date keeps the current time
                    // from its constructor.
                    date = format.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {}

                // Both branches open the same PlaceBetDialog, so for a user id of "0" the start
                // date does not change the outcome.
                if (allLinks.getActiveRealBetFromDate().equals("") || (todays_date.after(date))) {
                    placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                    placeBetDialog.showDialog();
                } else {
                    placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                    placeBetDialog.showDialog();
                }
                //if real bet is not allowed
            } else if (allLinks.getDroidRealBet().equals("0")) {
                placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                placeBetDialog.showDialog();
            }

            //logged in User
        } else if (!Settings.getUserR(context).equals("0")) {
            //no user nickName
            if(Settings.getNickName(context).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                verification18Dialog.showDialog();
                //user has a nickname
            } else {
                //placing a bet on a match that has yet to start
                if (((Games) MyApplication.getInstance().get("homeMatchOdds")).getFlag() != 1) {
                    //real bet allowed
                    if (allLinks.getDroidRealBet().equals("1")) {
                        //checking bet date
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date();
                        Date todays_date = new Date();

                        try {
                            // Parsed as midnight of the given day. On the start day itself, today
                            // is already after it, so the popup logic below applies from that day
                            // on.
                            date = format.parse(allLinks.getActiveRealBetFromDate());
                        } catch (Exception e) {

                        }
                        // PlaceBetDialog is used only while a start date is set and still in the
                        // future. An empty or past date falls through to the popup rules.
                        if (!allLinks.getActiveRealBetFromDate().equals("") && !todays_date.after(date)) {
                            placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                            placeBetDialog.showDialog();
                        } else {
                            // The popup setting "1" always shows GameBetDialog and "0" always
                            // shows PlaceBetDialog. Any other value must be numeric and is
                            // compared with the user's bet count.
                            if (allLinks.getDroidBetPopup().equals("1")) {
                                gameBetDialog = new GameBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            } else if (allLinks.getDroidBetPopup().equals("0")) {
                                placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            } else if (Integer
                                    .parseInt(allLinks.getDroidBetPopup()) < Integer
                                    .parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                gameBetDialog = new GameBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                gameBetDialog.showDialog();
                            } else if (Integer.parseInt(allLinks
                                    .getDroidBetPopup()) >= Integer
                                    .parseInt(com.selvedor.banfield.settings.Settings.getNUmberUserBets(context))) {
                                placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                                placeBetDialog.showDialog();
                            }
                        }
                    } else if (allLinks.getDroidRealBet().equals("0")) {
                        //fantasy bet allowed
                        placeBetDialog = new PlaceBetDialog((MainActivity) context, (Games) MyApplication.getInstance().get("homeMatchOdds"), teamTerms, i, ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID());
                        placeBetDialog.showDialog();
                    }
                } else {
                    // Flag 1 blocks the bet and shows the live-match term or its English fallback.
                    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

                    String liveMatchBet = appTerms.get("liveMatchBet") == null ? "Cannot bet on match that is live." : appTerms.get("liveMatchBet").getTerm();
                    showDefaultNotification(liveMatchBet);
                }
            }
        }
    }

    /**
     * For a home match id other than "0", sets up the web view with the client below, DOM storage
     * and JavaScript, a tap handler, a transparent background and the feed URL. Otherwise the view
     * is hidden.
     */
    private void addSportsRadarView() {
        // Stored in the field because the touch listener uses it later to open the match screen.
        fragmentManager = getFragmentManager();
        wvWeb = (WebView) view.findViewById(R.id.wvWeb);

        if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0")) {
            wvWeb.setWebViewClient(new MyWebViewClient());
            wvWeb.getSettings().setDomStorageEnabled(true);
            wvWeb.getSettings().setJavaScriptEnabled(true);
            wvWeb.setOnTouchListener(new View.OnTouchListener() {

                // The touch state tells a tap from a drag: DOWN then UP without a MOVE counts as a
                // tap, and any MOVE after DOWN makes it a drag.
                public static final int FINGER_RELEASED = 0;
                public static final int FINGER_TOUCHED = 1;
                public static final int FINGER_DRAGGING = 2;
                public static final int FINGER_UNDEFINED = 3;

                private int fingerState = FINGER_RELEASED;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            fingerState = FINGER_TOUCHED;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) {
                                fingerState = FINGER_DRAGGING;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            fingerState = FINGER_UNDEFINED;
                            break;
                        case MotionEvent.ACTION_UP:
                            if (fingerState != FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;

                                b = new Bundle();
                                String homeGame = allLinks.getHomeMatchID();
                                b.putString("game", allLinks.getHomeMatchID());

                                // FRAGMENT LIVE MATCH
                                fragment = new HomeScreenSR();
                                fragment.setArguments(b);

                                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                            } else if (fingerState == FINGER_DRAGGING) {
                                fingerState = FINGER_RELEASED;
                            } else {
                                fingerState = FINGER_UNDEFINED;
                            }
                            break;
                        default:
                            fingerState = FINGER_UNDEFINED;
                    }

                    // Returning false leaves the event unconsumed, so the web view still scrolls
                    // and handles its own touches.
                    return false;
                }
            });
            // transparent white
            wvWeb.setBackgroundColor(0x00FFFFFF);

            // The daylight-saving string from Utils is appended directly after the match id in the
            // query.
            String timzone = Utils.dayLightSavingTime();

            // The query carries the home match id, the time-zone suffix and the user's language
            // from Settings.
            String webViewURL = "http://www.sportsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=2&match=" + allLinks.getHomeMatchID() + timzone + "&apid=25&lang=" + Settings.getLanguage(context);
            wvWeb.getSettings().setJavaScriptEnabled(true);
            wvWeb.loadUrl(webViewURL);

        } else if (((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("0") || ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().equals("")) {
            wvWeb.setVisibility(View.GONE);
        }
    }

    /**
     * Runs refreshHeader, then replaces newsArrayList with a fresh list holding the same items in
     * the same order.
     */
    private void prepareData() {

        refreshHeader();

        //data from arguments
        Bundle bundle = getArguments();

        ArrayList<HomeScreenNews> newList = new ArrayList<>();
        for (int i = 0; i < newsArrayList.size(); i++) {
            newList.add(newsArrayList.get(i));
        }


        newsArrayList = newList;

    }


    /**
     * Keeps the web view's visibility in step with page loads and swaps in an inline message when
     * the host cannot be resolved.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The view is made visible only when a page finishes loading.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Only host-lookup errors get the replacement message; other error codes are passed
            // over here.
            if (errorCode == ERROR_HOST_LOOKUP) {

                hideErrorPage(view);
            }
        }

        /**
         * Loads a minimal HTML page with the "networkProblem" term, or "No data" when the term is
         * missing, in place of the error page.
         */
        private void hideErrorPage(WebView view) {
            if (appTerms.get("networkProblem") != null) {
                view.loadData(
                        "<html>"
                                + appTerms.get("networkProblem").getTerm()
                                + "</html>", "text/html; charset=utf-8", "UTF-8");
            } else {
                view.loadData("<html>No data</html>",
                        "text/html; charset=utf-8", "UTF-8");
            }
        }

    }

    /**
     * getDimension already returns the resource in pixels, and applyDimension with DIP then
     * multiplies it by the display density again. For example, a 3 px value on a density of 3
     * gives 9.
     */
    public int dpToPx(Context mContext) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mContext.getResources().getDimension(R.dimen._1dp), mContext.getResources().getDisplayMetrics());
    }

    /**
     * Sorts the given list in place by descending view count and returns that same list. Views 5,
     * 20 and 12 become 20, 12 and 5; ties keep their order because Collections.sort is stable.
     */
    private ArrayList<HomeScreenNews> sortingListByRanking(ArrayList<HomeScreenNews> list) {
        Collections.sort(list, new Comparator<HomeScreenNews>() {
            @Override
            public int compare(HomeScreenNews final_object1, HomeScreenNews final_object2) {
                int t1 = final_object1.getNewsViews();
                int t2 = final_object2.getNewsViews();
                return t2 - t1;
            }
        });

        return list;
    }

    /**
     * Stops auto-scroll. The cancelled Timer is set to null because a cancelled Timer cannot
     * schedule again, and onResume builds a new one only when the field is null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if(task != null) {
            task.cancel();
        }
        if(handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }

    }

    /**
     * Performs the same teardown as onPause, so no timer survives the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if(task != null) {
            task.cancel();
        }
        if(handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
    }

    /**
     * Starts auto-scroll when the pager has pages, refreshes the list when the adapter's flag is
     * set, and records a user-stats hit on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //auto scrolling
        if(sizeOfTopNews > 0) {
            // A new timer, handler and task are built only when the previous timer was nulled by
            // onPause, onDestroy or a pager touch.
            if (timer == null) {
                timer = new Timer();
                // Created on the calling thread, normally the main thread, so the runnables posted
                // below run there.
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on the Timer's own thread, so the page change is posted
                        // to the handler to move the pager on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(countUp) {
                                    // Auto-scroll runs back and forth rather than wrapping. With 3
                                    // pages the order is 0,1,2,1,0,1,2… The field autoScrollPage
                                    // mirrors the target page, and countUp flips at each end.
                                    if (viewPager.getCurrentItem() + 1 < viewPager.getAdapter().getCount()) {
                                        autoScrollPage += 1;
                                        viewPager.setCurrentItem(autoScrollPage, true);
                                    } else if(viewPager.getCurrentItem() + 1 == viewPager.getAdapter().getCount()) {
                                        autoScrollPage--;
                                        viewPager.setCurrentItem(autoScrollPage, true);
                                        countUp = false;
                                    }
                                } else {
                                    autoScrollPage--;
                                    viewPager.setCurrentItem(autoScrollPage, true);
                                    if (autoScrollPage == 0) {
                                        countUp = true;
                                    }
                                }
                            }
                        });
                    }
                };
            }
            // The first move comes 4 s after resume, and later moves follow every 4 s.
            timer.schedule(task, 4000, 4000);

            //stopping scrolling
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                    if(task != null) {
                        task.cancel();
                    }
                    if(handler != null) {
                        handler.removeCallbacks(null);
                        handler = null;
                    }
                    return false;
                }
            });
        }

        // When the adapter's flag is set, Util.stopPosition is reset to 0 and the list is redrawn.
        if (newsAdapter != null && newsAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            newsAdapter.notifyDataSetChanged();
        }
        //user statistics
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "1");
        } else {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "1");
        }
    }

    /**
     * Shows the text only when MainActivity's notification view is hidden, so a second message
     * within the 2.5 s window is dropped. The store must hold "notificationHeight" as a Long and
     * "textSizeNotification" as an Integer for the casts below.
     */
    public void showDefaultNotification(String text) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, text, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
            //Hiding notification after 2.5 seconds
            Handler hideHandler = new Handler();
            // Hides the view 2.5 s later, which lets the next message be shown.
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }


}
