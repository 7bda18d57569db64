/*
 * Supplies the three pages of a FragmentPagerAdapter: position 0 is OverallFragment, 1 is
 * HomeStandingsFragment and 2 is AwayFragment. Each new page gets the same Bundle object given to
 * the constructor, so all three read the same arguments.
 */
package com.selvedor.banfield.fragments.standings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class TabsPageAdapter extends FragmentPagerAdapter {

    private Bundle bundle = null;

    public TabsPageAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        switch (position) {
            case 0: {

                f = new OverallFragment();
                f.setArguments(bundle);
                return f;
            }
            case 1: {

                f = new HomeStandingsFragment();
                f.setArguments(bundle);
                return f;
            }
            case 2: {
                f = new AwayFragment();
                f.setArguments(bundle);
                return f;
            }
        }
        // no fragment for this position
        notifyDataSetChanged();
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the cases handled in getItem.
        return 3;

    }


}
