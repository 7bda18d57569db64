/*
 * Supplies the prediction pages to the ViewPager in PredictionsFragment. Logged-in users get
 * picks, matches, ranking and sponsor pages in that order; others get matches and ranking.
 * getCount mirrors the fragment's tab rules, so the sponsor page is counted only when the fragment
 * also adds the sponsor tab. The login state is read from Settings on every call.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.veldanor.service.settings.Settings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PredictionsPageSelectAdapter extends FragmentStatePagerAdapter {
    /**
     * Read once at construction from the shared store; getCount relies on it being present.
     */
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private Context context;

    public PredictionsPageSelectAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Positions must line up with the tab order in PredictionsFragment; a position with no
        // case returns null.
        if (Settings.isLoggedIn(this.context)) {
            switch (position) {
                case 0:
                    fragment = new PicksFragment();
                    return fragment;
                case 1:
                    fragment = new MatchesFragment();
                    return fragment;
                case 2:
                    fragment = new PredictionsRankingFragment();
                    return fragment;
                case 3:
                    fragment = new SponsorPredictionFragment();
                    return fragment;
            }
        } else {
            switch (position) {
                case 0:
                    fragment = new MatchesFragment();
                    return fragment;
                case 1:
                    fragment = new PredictionsRankingFragment();
                    return fragment;
            }
        }
        notifyDataSetChanged();
        return fragment;
    }

    @Override
    public int getCount() {
        // Logged out gives 2 pages. Logged in gives 3, or 4 when the real-bet flag is "1" and the
        // start date rule passes.
        if (Settings.isLoggedIn(this.context)) {
            if(allLinks.getDroidRealBet().equals("1")) {
                DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                Date startDate = new Date();
                Date todayDate = new Date();

                try {
                    startDate = f.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The rule matches the fragment's: an empty date, or a current time strictly after
                // midnight of the parsed day, adds the fourth (sponsor) page.
                if(allLinks.getActiveRealBetFromDate().equals("") || todayDate.after(startDate)) {
                    return 4;
                } else {
                    return 3;
                }
            } else {
                return 3;
            }
        } else {
            return 2;
        }
    }
}
