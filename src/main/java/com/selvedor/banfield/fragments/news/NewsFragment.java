/*
 * Shows the news list screen. onCreateView inflates the layout and sets the header from the
 * app-wide "appTerms" map, falling back to fixed text. It builds a NewsRecyclerAdapter over the
 * "newses" list held in MyApplication and then stores this fragment and that adapter back in the
 * same shared store. onResume rebinds the list after the adapter reports an add click and sends a
 * usage stat with code "10". The context field that onResume reads is set only in onCreateView, so
 * onResume depends on onCreateView having run first.
 */
package com.selvedor.banfield.fragments.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.newsadapter.NewsRecyclerAdapter;
import com.selvedor.banfield.fragments.FragmentToolbarHome;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class NewsFragment extends FragmentToolbarHome {
    private RecyclerView lvNewsItems;
    private Context context;
    private NewsRecyclerAdapter newsAdapter;

    public NewsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflate, final ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the root layout params in the XML are not resolved
        // against the container.
        View view = inflate.inflate(R.layout.fragment_news, null);

        lvNewsItems = (RecyclerView) view.findViewById(R.id.lvNewsItems);
        TextView headerName = (TextView) view.findViewById(R.id.header_name);

        //title
        LinkedHashMap appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");

        //If title is null, set hardcoded text
        if (appTerms.get("menuNews") == null) {
            headerName.setText("NEWS");
        } else {
            AppTerm title = (AppTerm) appTerms.get("menuNews");
            headerName.setText(title.getTerm());
        }

        newsAdapter = new NewsRecyclerAdapter(
                (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newses"),
                view.getContext(),
                getFragmentManager(),
                lvNewsItems
        );

        // A grid with a span count of 1 lays the items out in a single column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
        lvNewsItems.setLayoutManager(layoutManager);
        lvNewsItems.setItemAnimator(new DefaultItemAnimator());

        lvNewsItems.setAdapter(newsAdapter);

        // Kept for onResume, which passes it to Settings and Util.
        context = view.getContext();

        // Other code can reach the current fragment and its adapter through these keys in the
        // shared MyApplication store.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", newsAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (newsAdapter != null) {
            // When the add-clicked flag is set, Util.stopPosition is reset to 0 before the whole
            // list is rebound.
            if (newsAdapter.getAddClickedFlag()) {
                Util.stopPosition = 0;
                newsAdapter.notifyDataSetChanged();
            }
        }
        // Logged-in users are reported with Settings.getUserR. Otherwise getUserD is used, but
        // only when "redownloadData" is false, and the cast expects a Boolean stored under that
        // key.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "10");
        } else if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "10");
        }
    }
}
