/*
 * Builds a two-column grid of staff grouped by position, for one of two staff sets chosen by the
 * int argument "basquet". onCreateView picks a header title from the shared "appTerms" map and a
 * grouped list from the shared application store, creates the adapter, then calls
 * addRecyclerItems, which walks the groups in map order while fillChilds appends a header item and
 * that group's cards. The adapter must exist before addRecyclerItems runs, since fillChilds adds
 * straight into mAdapter. On resume a stats call is sent with the user id that matches the login
 * state.
 */
package com.selvedor.banfield.fragments.playersmanagers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.ManagersRecycleAdapter;
import com.selvedor.banfield.adapters.players.HeaderItem;
import com.selvedor.banfield.adapters.players.ManagerChildItem;
import com.selvedor.banfield.fragments.FragmentToolbar;
import com.selvedor.banfield.pojo.Managers;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import com.selvedor.banfield.settings.Constants;

public class ManagerFragment extends FragmentToolbar {
    /**
     * Holds the group list most recently handed to fillChilds; each addRecyclerItems pass
     * overwrites it.
     */
    ArrayList<Managers> managerses;
    private ArrayList<String> headers;
    private ManagersRecycleAdapter mAdapter;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_manager, container, false);
        context = view.getContext();
        Bundle bundle = getArguments();



        TextView header = (TextView) view.findViewById(R.id.header_name);

        // A "basquet" value of 1 selects the "menuManag1" term; any other value, or no arguments
        // at all, selects "menuManag". When the term is missing, the header falls back to the
        // fixed English title.
        if (bundle!=null) {
            if (bundle.getInt("basquet", 0) == 1) {
               if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuManag1")==null) {
                   header.setText("Technical staff".toUpperCase());
               }
                else{
                   header.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuManag1").getTerm().toUpperCase());
               }
            }

            else{
               if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuManag")==null) {
                   header.setText("Technical staff".toUpperCase());
               }
                else{
                   header .setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuManag").getTerm().toUpperCase());
               }
            }
        }

        else{
            if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuManag")==null) {
                header.setText("Technical staff".toUpperCase());
            }
            else{
                header .setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuManag").getTerm().toUpperCase());
            }
        }

            FragmentManager fragmentManager = getFragmentManager();
            RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.managmentRecyclerView);

        // Two spans per row; fillChilds relies on this count of two when it pads an odd-sized
        // group with one extra card.
        GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 2);

            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter flag and the data source follow the same "basquet" rule as the title: 1
            // gives true and "hashmapBasquetManagers", anything else gives false and
            // "hashmapManagers".
            if(bundle!=null) {
                if (bundle.getInt("basquet", 0) == 1) {
                    mAdapter = new ManagersRecycleAdapter(view.getContext(), mLayoutManager, fragmentManager, true);
                    addRecyclerItems((LinkedHashMap<String,ArrayList<Managers>>) MyApplication.getInstance().get("hashmapBasquetManagers"));
                } else {
                    mAdapter = new ManagersRecycleAdapter(view.getContext(), mLayoutManager, fragmentManager, false);
                    addRecyclerItems((LinkedHashMap<String,ArrayList<Managers>>) MyApplication.getInstance().get("hashmapManagers"));
                }
            }

            else{
                mAdapter = new ManagersRecycleAdapter(view.getContext(), mLayoutManager, fragmentManager, false);
                addRecyclerItems((LinkedHashMap<String,ArrayList<Managers>>) MyApplication.getInstance().get("hashmapManagers"));

            }





        mRecyclerView.setAdapter(mAdapter);
        // Stores this fragment and its adapter in the application-wide store, replacing whatever
        // an earlier view stored under those keys.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);
        return view;
    }


    /**
     * Loop state kept as fields: headerIndex is the group being filled, and counter counts the
     * cards added for the current group and is reset by fillChilds.
     */
    int headerIndex = 0;
    int counter = 0;


    /**
     * Header keys are first copied in the LinkedHashMap's insertion order, then each key's list is
     * found by scanning the entries, so groups reach the adapter in that order. A null map adds
     * nothing, and a null list is skipped with no header.
     */
    public void addRecyclerItems(LinkedHashMap<String, ArrayList<Managers>> recyclerItems) {
        headers = new ArrayList<>();
        if(recyclerItems!=null) {

            for (Map.Entry<String, ArrayList<Managers>> entry : recyclerItems.entrySet()) {
                String key = entry.getKey();
                headers.add(key);
            }

            for (headerIndex = 0; headerIndex < headers.size(); headerIndex++) {

                for (Map.Entry<String, ArrayList<Managers>> entry : recyclerItems.entrySet()) {
                    if (entry.getKey().equals(headers.get(headerIndex))) {
                        managerses = entry.getValue();
                        if (managerses != null) {
                            fillChilds(headers.get(headerIndex), managerses);
                        }
                    }
                }

            }


        }
    }

    /**
     * The header text comes from the first manager's position, not from the group key passed in,
     * so every non-null list must hold at least one manager. Cards alternate color, starting with
     * true at index 0: three managers give true, false, true, and since 3 is odd a "fake" card
     * with false is appended, making four cells or two full rows.
     */
    private void fillChilds(String string, ArrayList<Managers> managerses) {
        counter = 0;
        String positionName = managerses.get(0).getManagerPosition();
        mAdapter.addItem(new HeaderItem(positionName));


        // placeholder item that fills the last grid row when the count is odd
        Managers obj = new Managers();
        obj.setManagerName("fake");

        for (int i = 0; i < managerses.size(); i++) {
            boolean color = (i%2 != 0 ? false : true);
            if(!managerses.get(i).equals(null)) {
                mAdapter.addItem(new ManagerChildItem(managerses.get(i), color));
                counter++;
            }
        }


        if (managerses.size()%2 != 0) {
            mAdapter.addItem(new ManagerChildItem(obj, false));
        }


    }


    /**
     * Reads the context saved in onCreateView. Logged-in users are reported by Settings.getUserR
     * and others by Settings.getUserD, both with the same "200" value.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "200");
        } else {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "200");
        }
    }




}
