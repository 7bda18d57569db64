/*
 * Builds the predictions screen: a TabHost whose tabs mirror the pages of a ViewPager fed by
 * PredictionsPageSelectAdapter. The tabs are Account (only when logged in), Matches and Rank, plus
 * a sponsor tab when the real-bet flag is "1" and its start date has passed. Tab labels come from
 * the shared appTerms map, with English fallbacks. Choosing a tab moves the pager, and scrolling
 * the pager selects the tab. Both paths restyle the tab strip and lock the navigation drawer on
 * any tab but the first. onResume reports a usage stat for the current user.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.standings.DummyTabContent;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class PredictionsFragment extends Fragment implements TabHost.OnTabChangeListener {
    private TabHost tabHost;
    private ViewPager viewPager;
    private Context context;
    private PredictionsPageSelectAdapter tabsPagerAdapter;
    /**
     * Tab ids are the displayed labels, so two labels that are the same would give two tabs the
     * same id.
     */
    private TabHost.TabSpec picks,sponsor,matches,predictions;
    /**
     * Read once when the fragment is constructed; later changes in the store are not seen here.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_predictions, container, false);
        context = rootView.getContext();

        TextView headerTitle = (TextView) rootView.findViewById(R.id.header_name);
        // Requires appTerms in the store; only a missing "menuBetPredictions" entry falls back to
        // "PREDICTIONS".
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuBetPredictions") == null){
            headerTitle.setText("PREDICTIONS");
        }else{
            headerTitle.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuBetPredictions").getTerm());
        }

        tabHost = (TabHost) rootView.findViewById(R.id.tabHost);
        // A TabHost found by id needs setup() before any addTab call.
        tabHost.setup();
        TabWidget widget = tabHost.getTabWidget();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        View pickTabView = LayoutInflater.from(this.context).inflate(R.layout.tab_layout, null);
        ImageView pickTabImage = (ImageView) pickTabView.findViewById(R.id.image);
        pickTabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.account_black_x4));
        TextView pickTabTxt = (TextView) pickTabView.findViewById(R.id.text);

        // The tab order built below (Account first when logged in) must match the page order in
        // PredictionsPageSelectAdapter.getItem, because positions are shared between the tabs and
        // the pager.
        boolean isUserLoggedIn = Settings.isLoggedIn(context);

        if (isUserLoggedIn){
            if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt") != null) {
                picks = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
                pickTabTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("accountTxt").getTerm());
            }else{
                picks = tabHost.newTabSpec("Account");
                pickTabTxt.setText("Account");
            }
            picks.setIndicator(pickTabView);
            // Each tab gets a DummyTabContent as its content; the visible page comes from the
            // ViewPager, which onTabChanged keeps in step.
            picks.setContent(new DummyTabContent(rootView.getContext()));
            tabHost.addTab(picks);
        }

        View mathcesTabView = LayoutInflater.from(this.context).inflate(R.layout.tab_layout, null);
        ImageView mathcesTabImage = (ImageView) mathcesTabView.findViewById(R.id.image);
        mathcesTabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.matches_x4));
        TextView mathcesTabTxt = (TextView) mathcesTabView.findViewById(R.id.text);

        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("matchesTxt") != null) {
            matches = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
            mathcesTabTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("matchesTxt").getTerm());
        }else{
            matches = tabHost.newTabSpec("Matches");
            mathcesTabTxt.setText("Matches");
        }
        matches.setIndicator(mathcesTabView);
        matches.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(matches);

        View rankingTabView = LayoutInflater.from(this.context).inflate(R.layout.tab_layout, null);
        ImageView rankingTabImage = (ImageView) rankingTabView.findViewById(R.id.image);
        rankingTabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ranking_black_x3));
        TextView rankingTabTxt = (TextView) rankingTabView.findViewById(R.id.text);

        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTxt") != null) {
            predictions = tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
            rankingTabTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingsTxt").getTerm());
        }else{
            predictions = tabHost.newTabSpec("Rank");
            rankingTabTxt.setText("Rank");
        }
        predictions.setIndicator(rankingTabView);
        predictions.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(predictions);



        // This rule is repeated in PredictionsPageSelectAdapter.getCount. Both must agree, or the
        // number of tabs and the number of pages will differ.
        if(allLinks.getDroidRealBet().equals("1") && isUserLoggedIn) {

            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = new Date();
            Date todayDate = new Date();

            try {
                // The date is parsed as yyyy-MM-dd at midnight in the default time zone. If
                // parsing fails, including on an empty string, startDate keeps the time of the
                // line above.
                startDate = f.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty start date always shows the tab. Otherwise the tab appears once the current
            // time is strictly after midnight of the parsed day, so from the first moment of that
            // day onward.
            if(allLinks.getActiveRealBetFromDate().equals("") || todayDate.after(startDate)) {

                View sponsorTabView = LayoutInflater.from(this.context).inflate(R.layout.tab_layout_logo, null);
                ImageView sponsorTabImage = (ImageView) sponsorTabView.findViewById(R.id.image);
                sponsorTabImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sponsor_black_x4));
                TextView sponsorTabTxt = (TextView) sponsorTabView.findViewById(R.id.text);

                if(allLinks != null) {
                    // A missing sponsor title gives an empty label and an empty tab id.
                    sponsor = tabHost.newTabSpec(allLinks.getSponsorTitle() != null ? allLinks.getSponsorTitle() : "");
                    sponsorTabTxt.setText(allLinks.getSponsorTitle() != null ? allLinks.getSponsorTitle() : "");
                }
                sponsor.setIndicator(sponsorTabView);
                sponsor.setContent(new DummyTabContent(rootView.getContext()));
                tabHost.addTab(sponsor);
            }
        }

        // The listener is attached after all tabs are added, so onTabChanged works on the final
        // set of tabs.
        tabHost.setOnTabChangedListener(this);
        widget.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabsPagerAdapter = new PredictionsPageSelectAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(tabsPagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        TextView tabName;
        ImageView tabArrow;
        ImageView tabImage;
        ViewGroup tabViewGroup;

        // Styling expects each indicator view to hold the arrow, image and text under children 0,
        // 1 and 2. Both tab_layout and tab_layout_logo must keep that structure. Tab 0 starts
        // highlighted and the rest start plain.
        for (int j = 0; j < tabHost.getTabWidget().getChildCount(); ++j) {
            tabViewGroup = (ViewGroup) tabHost.getTabWidget().getChildAt(j);
            tabName = (TextView) tabViewGroup.getChildAt(2).findViewById(R.id.text);
            tabArrow = (ImageView) tabViewGroup.getChildAt(0).findViewById(R.id.arrow);
            tabImage = (ImageView) tabViewGroup.getChildAt(1).findViewById(R.id.image);

            if (j == 0){
                tabArrow.setVisibility(View.VISIBLE);
                tabName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
                tabName.setTextColor(ContextCompat.getColor(getContext(), R.color.header_leagues_background_color));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.header_leagues_background_color));
            }else{
                tabArrow.setVisibility(View.INVISIBLE);
                tabName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                tabName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color_black));
            }
        }

        // A final copy so the anonymous listener below can read the login state.
        final boolean isLoggedIn = isUserLoggedIn;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Keeps the tab strip on the pager's current item during swipes. That triggers
                // onTabChanged, which un-highlights the other tabs.
                int selected_position = viewPager.getCurrentItem();
                tabHost.setCurrentTab(selected_position);
            }
            @Override
            public void onPageSelected(int i) {
                TextView tabName;
                ImageView tabArrow;
                ImageView tabImage;
                ViewGroup tabViewGroup;
                // Only highlights the newly selected tab; the un-highlighting of the others
                // happens in onTabChanged.
                tabViewGroup = (ViewGroup) tabHost.getTabWidget().getChildAt(i);
                tabName = (TextView) tabViewGroup.getChildAt(2).findViewById(R.id.text);
                tabArrow = (ImageView) tabViewGroup.getChildAt(0).findViewById(R.id.arrow);
                tabImage = (ImageView) tabViewGroup.getChildAt(1).findViewById(R.id.image);
                tabArrow.setVisibility(View.VISIBLE);
                tabName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
                tabName.setTextColor(ContextCompat.getColor(getContext(), R.color.header_leagues_background_color));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.header_leagues_background_color));
                // When the account page is selected while logged in, setting the same adapter
                // again makes the pager rebuild its pages. The PicksFragment is then recreated
                // from the current store, and the pager returns to item 0, the page just chosen.
                if(isLoggedIn && i == 0){
                    viewPager.setAdapter(tabsPagerAdapter);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these references lets the adapter and its fragments be collected along with
        // this fragment.
        this.viewPager = null;
        this.tabsPagerAdapter = null;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Moves the pager to the tab's position and resets the styling of every other tab. The
        // selected tab is highlighted by onPageSelected.
        int selected_positon = tabHost.getCurrentTab();
        viewPager.setCurrentItem(selected_positon);

        TextView tabName;
        ImageView tabArrow;
        ImageView tabImage;

        ViewGroup tabViewGroup;
        for (int j = 0; j < tabHost.getTabWidget().getChildCount(); ++j) {
            if (j != selected_positon) {
                tabViewGroup = (ViewGroup) tabHost.getTabWidget().getChildAt(j);
                tabName = (TextView) tabViewGroup.getChildAt(2).findViewById(R.id.text);
                tabArrow = (ImageView) tabViewGroup.getChildAt(0).findViewById(R.id.arrow);
                tabImage = (ImageView) tabViewGroup.getChildAt(1).findViewById(R.id.image);
                tabArrow.setVisibility(View.INVISIBLE);
                tabName.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                tabName.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_black));
                tabImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.main_color_black));
            }
        }
        // The drawer is unlocked only on position 0, which is Account when logged in and Matches
        // otherwise.
        if(selected_positon!=0) {
            ((MainActivity) getActivity()).lockNavigationDrawer();
        } else {
            ((MainActivity) getActivity()).unLockNavigationDrawer();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users report with the R user value and others with the D user value, both
        // taken from Settings.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "620");
        }else{
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "620");
        }
    }
}
