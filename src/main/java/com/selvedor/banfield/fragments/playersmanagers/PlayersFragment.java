/*
 * Builds the players screen: a title taken from the global app terms and a two-column grid of
 * player cards grouped by section. The "basquet" argument picks both the title term and the global
 * section map that feeds the list, either "allBasquetPlayerSection" or "allPlayerSections".
 * addRecyclerItems walks the sections in map order, and fillChilds appends to the shared adapter a
 * header and one card per player for each section, each card carrying a running index and a
 * left/right flag. The fragment and its adapter are then stored in the global MyApplication
 * registry, and every resume reports a usage stat.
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
import com.selvedor.banfield.adapters.players.ChildItem;
import com.selvedor.banfield.adapters.players.HeaderItem;
import com.selvedor.banfield.adapters.players.PlayersAdapter;
import com.selvedor.banfield.fragments.FragmentToolbar;
import com.selvedor.banfield.pojo.Player;
import com.selvedor.banfield.pojo.extraInfoPlayer;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import com.selvedor.banfield.settings.Constants;

public class PlayersFragment extends FragmentToolbar {

    /**
     * Created in onCreateView just before addRecyclerItems runs, and fillChilds appends to it, so
     * items cannot be loaded before the view has been created.
     */
    private PlayersAdapter mAdapter;
    private LinkedHashMap<String, ArrayList<Player>> players;
    /**
     * Running index given to cards across all sections. addRecyclerItems resets it to 0, but it
     * does not clear the adapter.
     */
    private int counter;
    private Context context;
    public PlayersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        View rootView = inflater.inflate(R.layout.fragment_players, container, false);
        TextView headerName = (TextView) rootView.findViewById(R.id.header_name);

        Bundle bundle = getArguments();
        if(bundle!=null){
            // A "basquet" value of 1 uses the "menuPlayers1" term; any other value, or no
            // arguments at all, uses "menuPlayers". A missing term falls back to "PLAYERS". The
            // global "appTerms" map is read without a null check, so it must be set before this
            // view is created.
            if(bundle.getInt("basquet", 0)==1){
                if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuPlayers1")==null){
                    headerName.setText("Players".toUpperCase());
                }else{
                    headerName.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuPlayers1").getTerm().toUpperCase());
                }
            }else{
                if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuPlayers")==null){
                    headerName.setText("Players".toUpperCase());
                }else{
                    headerName.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuPlayers").getTerm().toUpperCase());
                }
            }
        }else{
            if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuPlayers")==null){
                headerName.setText("Players".toUpperCase());
            }else{
                headerName.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuPlayers").getTerm().toUpperCase());
            }
        }


        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.playersRecyclerView);
        FragmentManager fragmentManager = getFragmentManager();
        counter = 0;
        // Two spans per row. The isLeft flag and the filler card in fillChilds both assume this
        // two-column layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // From this point the adapter is built with the inflated view's context, while the grid
        // manager above was built with the application context.
        context = rootView.getContext();
        if(bundle!=null){
            if(bundle.getInt("basquet", 0)==1){
                mAdapter = new PlayersAdapter(context,gridLayoutManager,fragmentManager,true);
                // The section map comes from the global registry. It must be present, and every
                // section list must be non-empty, because fillChilds reads the first player of
                // each section.
                addRecyclerItems((LinkedHashMap<String, ArrayList<Player>>)MyApplication.getInstance().get("allBasquetPlayerSection"));
            }else{
                mAdapter = new PlayersAdapter(context,gridLayoutManager,fragmentManager,false);
                addRecyclerItems((LinkedHashMap<String, ArrayList<Player>>)MyApplication.getInstance().get("allPlayerSections"));
            }
        }else{
            mAdapter = new PlayersAdapter(context,gridLayoutManager,fragmentManager,false);
            addRecyclerItems((LinkedHashMap<String, ArrayList<Player>>)MyApplication.getInstance().get("allPlayerSections"));
        }

        recyclerView.setAdapter(mAdapter);


        // Publishes this fragment and its adapter to other code through the global registry. Each
        // new view replaces the previous entries.
        MyApplication.getInstance().set("fragment",this);
        MyApplication.getInstance().set("adapter",mAdapter);
        return rootView;
    }

    /**
     * Collects the keys first, then finds the matching entry for each key. Sections are therefore
     * added in the map's insertion order, each one once, since map keys are unique. An empty map
     * adds nothing.
     */
    public void addRecyclerItems(LinkedHashMap<String, ArrayList<Player>>sectionsAndPlayers){
        ArrayList<String>sectionNames = new ArrayList<>();
        counter=0;

        for (Map.Entry<String, ArrayList<Player>> entry : sectionsAndPlayers.entrySet()) {
            sectionNames.add(entry.getKey());
        }

        for(int i = 0; i<sectionNames.size();i++){
            for (Map.Entry<String, ArrayList<Player>> entry : sectionsAndPlayers.entrySet()) {

                if(entry.getKey().equals(sectionNames.get(i))){
                    ArrayList<Player>sectionPlayers  = entry.getValue();

                    fillChilds(sectionNames.get(i),sectionPlayers);
                }

            }
        }
    }



    /**
     * Appends one section: a header titled with the first player's position rather than the
     * section name, then one card per player, then a filler when the count is odd. For example,
     * three players starting at counter c get indices c, c+1 and c+2 with isLeft true, false,
     * true, and the filler takes index c+3 on the right so the last row is complete.
     */
    private void fillChilds(String sectionName, ArrayList<Player>sectionPlayers){

        String position = sectionPlayers.get(0).getPlayerPosition();

        mAdapter.addItem(new HeaderItem(position));

        for(int i = 0; i<sectionPlayers.size();i++){


            boolean isLeft;

            // The alternation restarts in every section, so each section's first player sits on
            // the left.
            if(i%2 ==0){
                isLeft = true;
            }else{
                isLeft = false;
            }

            if(sectionPlayers.get(i).equals(null)){
            }else{

                String shortName="";
                // When several entries carry "player_short_name", the last one wins. With none,
                // shortName stays empty and the full name is used.
                for(int h=0;h<sectionPlayers.get(i).getExtraInfoPlayer().size();h++){
                    extraInfoPlayer extraInfoPlayer = sectionPlayers.get(i).getExtraInfoPlayer().get(h);

                    if(extraInfoPlayer.getTermID().equals("player_short_name")){
                        shortName = extraInfoPlayer.getInfoValue();
                    }
                }

                String name = "";

                // Without a short name, the last space of the full name becomes a line break. For
                // example, "Juan Carlos Perez" becomes "Juan Carlos\nPerez". When a short name
                // exists, the card shows it as it is.
                if(!shortName.isEmpty()){
                    name = shortName;
                }else{
                    StringBuilder newString;

                    int space = sectionPlayers.get(i).getPlayerName().lastIndexOf(" ");
                    if(space !=-1){
                        newString  = new StringBuilder(sectionPlayers.get(i).getPlayerName());
                        newString.setCharAt(space, '\n');
                        name = newString.toString();
                    }else{
                        newString = new StringBuilder(sectionPlayers.get(i).getPlayerName());
                        name = newString.toString();
                    }
                }


                if(sectionPlayers.get(i).getPlayerPictures().size()>0 && sectionPlayers.get(i).getPlayerPictures().size()>(Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")){
                    // The picture index comes from the global "bestPLayerPictureIndex". A player
                    // with fewer pictures gets a card without a picture, and an unset key fails
                    // on unboxing.
                    mAdapter.addItem(new ChildItem(sectionPlayers.get(i).getPlayerID(),String.valueOf(sectionPlayers.get(i).getPlayerNumber()), name,sectionPlayers.get(i).getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL(),sectionPlayers.get(i).getPlayerPictures().get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime(),counter, isLeft, sectionName));
                    counter++;
                }else{
                    mAdapter.addItem(new ChildItem(sectionPlayers.get(i).getPlayerID(),String.valueOf(sectionPlayers.get(i).getPlayerNumber()), name, null, null,counter, isLeft, sectionName));
                    counter++;
                }
            }
        }

        // The filler has an empty id, number and section and the name "fake". It does not advance
        // counter, so the next section's first card gets the same index.
        if(sectionPlayers.size() % 2 !=0){
            ChildItem childItem = new ChildItem("","","fake", null,null,counter, false, "");
            mAdapter.addItem(childItem);
        }

        // The adapter gets one full refresh per section, after that section's items are appended.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same stat code is sent either way; only the source of the user id depends on the
        // login state.
        if(Settings.isLoggedIn(context)){
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "190");
        }else{
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "190");
        }
    }
}
