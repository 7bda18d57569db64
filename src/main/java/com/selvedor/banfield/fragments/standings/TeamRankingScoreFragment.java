/*
 * Shows one team's ranking details: a header title from the shared "appTerms" map, the club logo
 * and name, and three tabs (overall, home, away) linked to a ViewPager whose pages come from
 * TabsPageAdapter. The team comes from the Standing stored in the fragment arguments, and every
 * other shared object is read from MyApplication's key-value store. The TabHost and ViewPager keep
 * each other in step: a tab change moves the pager, pager scrolling moves the tab, onPageSelected
 * bolds the new title and onTabChanged sets the rest back to regular. Both listeners use tabHost
 * and viewPager, so they only work once onCreateView has assigned them.
 */
package com.selvedor.banfield.fragments.standings;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Standing;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class TeamRankingScoreFragment extends Fragment implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {
    private TabHost tabHost;
    private ViewPager viewPager;
    private TabsPageAdapter tabsPagerAdapter;
    /**
     * Assigned in onCreateView and read in onResume, which the fragment lifecycle runs after the
     * view is created.
     */
    private Context mContext;
    private AllLinks allLinks;

    public TeamRankingScoreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same screen code and differ only in which user identifier from
        // Settings is passed.
        if(Settings.isLoggedIn(mContext)) {
            Util.collectUserStats(mContext, Constants.APP_ID, Settings.getUserR(mContext), "74002");
        }
        else {
            Util.collectUserStats(mContext, Constants.APP_ID, Settings.getUserD(mContext), "74002");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team_ranking_score, container, false);
        final Bundle bundle = this.getArguments();
        final ImageView imgClubLogo;
        // The arguments must hold a Standing under the key "participiant", spelled exactly that
        // way. If the bundle is missing, this line throws; if the entry is missing, the first
        // getTeamID call throws.
        Standing standing = (Standing) bundle.getSerializable("participiant");
        final Context context;

        context = rootView.getContext();
        mContext = context;

        TextView tv = (TextView) rootView.findViewById(R.id.header_name);

        // Falls back to a fixed English title when the term is absent. The "appTerms" map itself
        // must be present in the store.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingDetailTitle") == null) {
            tv.setText("TEAM RANKING");
        } else {
            tv.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankingDetailTitle").getTerm());
        }

        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        imgClubLogo = (ImageView) rootView.findViewById(R.id.logo_team_ranking);

        String path = "";

        // The team's TeamTerms entry is looked up by the team ID turned into a string. An empty ts
        // value means the logo is not loaded into the view.
        if(((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses")).get(String.valueOf(standing.getTeamID())).getTs().equals("")){
            Glide.with(getContext()).load(path)
                    .placeholder(R.drawable.club_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.club_placeholder);
        }else{
            // The URL is built only when the club icon setting is "2" or "3"; for any other value,
            // path stays empty. For example, with team ID 17 and ts "abc", the URL is the
            // teamIconUrl value followed by "17.png?pic=abc".
            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                path = MyApplication.getInstance().get("teamIconUrl") + String.valueOf(standing.getTeamID()) + ".png?pic=" + ((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses")).get(String.valueOf(standing.getTeamID())).getTs();
            }

            // The StringSignature built from ts becomes part of Glide's cache key. A new ts value
            // therefore loads a fresh logo instead of the cached one.
            Glide.with(getContext()).load(path)
                    .placeholder(R.drawable.club_placeholder)
                    .error(R.drawable.club_placeholder)
                    .signature(new StringSignature(((LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTermses")).get(String.valueOf(standing.getTeamID())).getTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imgClubLogo);
        }

        TextView clubName = (TextView) rootView.findViewById(R.id.club_name);
        clubName.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        clubName.setText(standing.getTeamName());


        this.tabHost = (TabHost) rootView.findViewById(R.id.tabHost);
        // A TabHost found by id needs setup() before any tab is added.
        tabHost.setup();
        TabWidget widget = tabHost.getTabWidget();
        this.viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

        // Overall tab
        TabHost.TabSpec overallSpec = this.tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankOverallT").getTerm());//tab name over all
        // setting Title for the Tab
        overallSpec.setIndicator(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankOverallT").getTerm());
        overallSpec.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(overallSpec);

        // Home tab
        TabHost.TabSpec homeSpec = this.tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankHomeT").getTerm());//tab name home
        // setting Title for the Tab
        homeSpec.setIndicator(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankHomeT").getTerm());
        homeSpec.setContent(new DummyTabContent(rootView.getContext()));

        tabHost.addTab(homeSpec);

        // Away tab
        TabHost.TabSpec awayFixture = this.tabHost.newTabSpec(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm());
        awayFixture.setIndicator(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("rankAwayT").getTerm());
        awayFixture.setContent(new DummyTabContent(rootView.getContext()));
        tabHost.addTab(awayFixture);


        tabHost.setOnTabChangedListener(this);

        // Styles every tab indicator's title the same way. Only the typeface differs between the
        // selected tab and the others.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = widget.getChildAt(i);
            TextView tv_title = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            tv_title.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
            tv_title.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.main_color_white));
            tv_title.setGravity(Gravity.CENTER);
            tv_title.getLayoutParams().height = ActionBar.LayoutParams.MATCH_PARENT;
            tv_title.getLayoutParams().width = ActionBar.LayoutParams.WRAP_CONTENT;


            // Tab 0 is the current tab right after the tabs are added, so it starts bold, matching
            // what onPageSelected later applies.
            if (i == 0) {
                tv_title.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
                tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_white));
            } else {
                tv_title.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_white));
            }

            // Text size depends on the screen diagonal, which must be stored as a Double for this
            // cast. For example, 8.0 fails the 10.0 check but passes 6.7, giving 22f; 5.5 gives
            // 14f.
            if ((double) MyApplication.getInstance().get("diagonalInches") >= 10.0) {
                tv_title.setTextSize(23f);
            } else if ((double) MyApplication.getInstance().get("diagonalInches") >= 6.7) {
                tv_title.setTextSize(22f);
            } else {
                tv_title.setTextSize(14f);
            }
            view.getLayoutParams().height = ActionBar.LayoutParams.MATCH_PARENT;
            view.setBackgroundResource(R.drawable.tab_selector);
        }

        this.tabsPagerAdapter = null;
        // The pager adapter receives the same arguments bundle this fragment was given.
        this.viewPager.setAdapter(new TabsPageAdapter(getChildFragmentManager(), bundle));
        // Registering this listener completes the two-way link; the tab side was registered above.
        this.viewPager.addOnPageChangeListener(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references when the fragment is destroyed.
        this.viewPager = null;
        this.tabsPagerAdapter = null;
    }

    /**
     * The ratio is the smaller of the two fits, so the aspect ratio is kept and the longer side
     * becomes maxDim. For example, 400x200 with maxDim 100 gives min(0.25, 0.5) = 0.25, producing
     * 100x50. A smaller image is scaled up: 50x25 gives ratio 2, also producing 100x50.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxDim, boolean filter) {
        float ratio = Math.min(
                maxDim / realImage.getWidth(),
                maxDim / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The tab index is used rather than tabId, because tabId is a localized term while pages
        // are numbered. The tab index and the page index line up.
        int pos = this.tabHost.getCurrentTab();
        this.viewPager.setCurrentItem(pos);

        // Only the titles of non-current tabs are reset here. setCurrentItem above fires
        // onPageSelected when the page changes, and that method bolds the new title.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            if (i != pos) {
                TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                tv.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_white));
            }
        }
        // The navigation drawer is locked on every tab except the first. The host activity must be
        // a MainActivity, or this cast throws.
        if( pos!=0 )
            ((MainActivity)getActivity()).lockNavigationDrawer();
        else
            ((MainActivity)getActivity()).unLockNavigationDrawer();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Reads the pager's current item rather than the scrolled position. setCurrentTab returns
        // early when the index is already current, so repeated scroll callbacks don't fire
        // onTabChanged again.
        int pos = this.viewPager.getCurrentItem();
        this.tabHost.setCurrentTab(pos);
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is used directly as a tab index, since both hold the same three
        // entries in the same order.
        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(position).findViewById(android.R.id.title);

        tv.setTypeface((Typeface) MyApplication.getInstance().get("bariolBold"));
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color_white));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
