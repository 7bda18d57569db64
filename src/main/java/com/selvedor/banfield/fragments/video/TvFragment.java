/*
 * Shows the shared "youtubeNews" list in a single-column RecyclerView through
 * TvAdapterRecycleView, under a header title that falls back to a fixed English string. After
 * building the list, it stores itself and its adapter in MyApplication under "fragment" and
 * "adapter". On each resume it reports usage stats, and if the adapter's flag is set, it resets
 * Util.stopPosition and redraws the list.
 */
package com.selvedor.banfield.fragments.video;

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
import com.selvedor.banfield.adapters.tvadapter.TvAdapterRecycleView;
import com.selvedor.banfield.fragments.FragmentToolbarHome;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class TvFragment extends FragmentToolbarHome {
    private RecyclerView lvTvItems;
    /**
     * Set to true in onCreateView when the shared video list holds zero items.
     */
    private boolean noData= false;
    private TvAdapterRecycleView tvAdapter;
    private Context context;
    private Bundle bundle;

    public TvFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onCreateView runs. When the adapter's flag is set, the shared
        // stop position goes back to zero and every row is rebound.
        if (tvAdapter != null){
            if(tvAdapter.getAddClickedFlag()){
                Util.stopPosition = 0;
                tvAdapter.notifyDataSetChanged();
            }
        }
        // Uses the same stats call pattern as other screens, with a different screen code.
        if(Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "20");
        }
        else {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "20");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tv, container, false);

        // The "youtubeNews" list must be present in the store, or this size check throws.
        if(((ArrayList) MyApplication.getInstance().get("youtubeNews")).size() <=0){
            noData = true;
        }

        TextView tv = (TextView) rootView.findViewById(R.id.header_name);

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuVideo") == null) {
            tv.setText("VIDEOS");
        } else {
            tv.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuVideo").getTerm());
        }

        context = rootView.getContext();


        lvTvItems= (RecyclerView)rootView.findViewById(R.id.tvList);
        tvAdapter = new TvAdapterRecycleView((ArrayList) MyApplication.getInstance().get("youtubeNews"), rootView.getContext(), getFragmentManager(), lvTvItems);
        // A span count of 1 places one video per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(rootView.getContext(), 1);
        lvTvItems.setLayoutManager(mLayoutManager);
        lvTvItems.setItemAnimator(new DefaultItemAnimator());
        lvTvItems.setAdapter(tvAdapter);


        // These keys hold a single value each, so the most recently created TvFragment and its
        // adapter replace any earlier ones.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", tvAdapter);

        return rootView;
    }

}
