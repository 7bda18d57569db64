/*
 * Shows the home screen as a one-column RecyclerView whose rows come from objects kept in the
 * MyApplication store. onCreateView reads the stored news list and banners, then prepareData
 * rebuilds homeScreenNewses as a header row, an optional quiz row, the stored news and banner
 * placeholder rows. Only after that is the adapter created with that list. The fragment and
 * adapter are put back into the store under "fragment" and "adapter". onResume rebinds the list
 * when the adapter's click flag is set and may record a user statistic.
 */
package com.selvedor.banfield.fragments.homescreen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.homescreenrecycleradapter.HomeScreenRecyclerAdapter;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.dorberel.pojo.Banner;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import com.selvedor.banfield.settings.Constants;

public class HomeScreenFragment extends Fragment {

    private HomeScreenRecyclerAdapter mAdapter;
    private Context context;
    private FragmentManager fragmentManager;
    private ArrayList<Banner> banners;
    ArrayList<HomeScreenNews> homeScreenNewses;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_screen, container, false);
        context = view.getContext();

        homeScreenNewses = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get("banners");
        if (homeScreenNewses == null) {
            homeScreenNewses = new ArrayList<>();
        }
        if (homeScreenNewses.size() <= 0) {
            homeScreenNewses = Util.emptyHomeNewsList(homeScreenNewses);
        }
        fragmentManager = getFragmentManager();

        RecyclerView list = (RecyclerView) view.findViewById(R.id.home_list);

        // Span count 1 makes the grid a single column.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        // prepareData must run before the adapter is built, since it swaps homeScreenNewses for a
        // new list that the adapter then receives.
        prepareData();
        mAdapter = new HomeScreenRecyclerAdapter(homeScreenNewses, context, fragmentManager, "", list);
        list.setLayoutManager(mLayoutManager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(mAdapter);

        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",mAdapter);

        return view;
    }

    private void prepareData() {

        ArrayList<HomeScreenNews> newTours = new ArrayList<>();

        HomeScreenNews homeScreenNews = new HomeScreenNews();
        // The first row is always a recyclerType 0 item with no news data.
        homeScreenNews.setRecyclerType(0);
        newTours.add(homeScreenNews);

        AllLinks allLinks = (AllLinks)MyApplication.getInstance().get("allLinks");
        // A quiz row (recyclerType 5) is added only when the stored links report quiz "1".
        if(allLinks != null && allLinks.getQuiz()!=null && allLinks.getQuiz().equals("1")){
            HomeScreenNews homeScreenNews2 = new HomeScreenNews();
            homeScreenNews2.setNewsType("5");//quiz home page
            homeScreenNews2.setRecyclerType(5);
            newTours.add(homeScreenNews2);
        }

        // News rows come from the stored list; when nothing is stored under that key, none are
        // added.
        if (MyApplication.getInstance().get("homeScreenArrayList") != null) {
            for (int i = 0; i < ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).size(); i++) {
                newTours.add(((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(i));
            }
        }

        // insert banner placeholders at the positions configured for the home page
        for(int i=0; i<newTours.size();i++){

            // Banners for page index "1" insert a placeholder at index i, shifting the row there
            // down by one; type "1" gives recyclerType 3 but never at index 0, type "2" gives
            // recyclerType 4 at any index. Because the list grows as it is scanned, positions
            // count earlier inserts, e.g. rows header, news A, news B with a type "2" banner at
            // position 1 become header, placeholder, news A, news B.
            for (int z=0; z<banners.size(); z++){
                if(banners.get(z).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(z).getPosition()) == i && Integer.parseInt(banners.get(z).getPosition())!=0
                        && banners.get(z).getBannerType().equals("1")){
                    HomeScreenNews homeScreenNews2 = new HomeScreenNews();
                    homeScreenNews2.setRecyclerType(3);
                    newTours.add(i, homeScreenNews2);
                }else if(banners.get(z).getAppPageIndex().equals("1") && Integer.parseInt(banners.get(z).getPosition()) == i
                        && banners.get(z).getBannerType().equals("2")){
                    HomeScreenNews homeScreenNews2 = new HomeScreenNews();
                    homeScreenNews2.setRecyclerType(4);
                    newTours.add(i, homeScreenNews2);
                }
            }

        }


        homeScreenNewses = newTours;

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the adapter reports its click flag, the shared stopPosition is reset to 0 and all
        // rows are rebound.
        if(mAdapter!=null && mAdapter.getAddClickedFlag()){
            com.dorberel.settings.Util.stopPosition = 0;
            mAdapter.notifyDataSetChanged();
        }

        // Logged-in users are counted with Settings.getUserR; others are counted with
        // Settings.getUserD, and only while the stored redownloadData flag is false.
        if (Settings.isLoggedIn(context)) {
            com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "1");
        } else {
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {

                com.dorberel.settings.Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "1");

            }
        }


    }
}
