/*
 * Shows the signed-in user's bets as one list, read from the application-wide store under
 * "userBets", or shows a text view when there are none. onCreateView chooses between the list and
 * the empty text, fills the list through addItems, and registers this fragment and its adapter in
 * the store under "fragment" and "adapter". addItems sorts bets into live and history rows and
 * totals the live amounts for the adapter. noInternetConnection flashes an error banner on
 * MainActivity's notification view for two seconds.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.adapters.predictions.HeaderItem;
import com.selvedor.banfield.adapters.predictions.HistoryItem;
import com.selvedor.banfield.adapters.predictions.LiveItem;
import com.selvedor.banfield.adapters.predictions.NoBetsItem;
import com.selvedor.banfield.adapters.predictions.PicksAdapter;
import com.selvedor.banfield.adapters.predictions.WalletHeaderItem;
import com.selvedor.banfield.fantasygame.UserBet;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Settings;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PicksFragment extends Fragment {
    private Context context;
    private ProgressBar progressBar;
    private RecyclerView picksList;
    private TextView noBetsTxt;
    private PicksAdapter picksAdapter;
    /**
     * historyExists becomes true in addItems once any bet with isHistory 1 is seen; it is never
     * reset.
     */
    private boolean historyExists = false, liveExists = false;
    /**
     * Running total of live bet amounts; addItems resets it to 0 first and hands it to the adapter
     * last.
     */
    private float gamesInPLay = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picks, container, false);
        context = rootView.getContext();
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_web);
        progressBar.setVisibility(View.GONE);
        noBetsTxt = (TextView) rootView.findViewById(R.id.no_data_txt);
        noBetsTxt.setVisibility(View.GONE);

        // The bet list is read straight from the shared store. When it is null, only the empty
        // text is shown, with whatever text the layout holds.
        if ((ArrayList<UserBet>) MyApplication.getInstance().get("userBets") != null) {

            if (((ArrayList<UserBet>) MyApplication.getInstance().get("userBets")).size() > 0) {
                picksList = (RecyclerView) rootView.findViewById(R.id.list_picks);
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                // The adapter gets the activity's fragment manager and this fragment's progress
                // bar, which was hidden above.
                picksAdapter = new PicksAdapter(context, getActivity().getSupportFragmentManager(), progressBar);
                picksList.setLayoutManager(mLayoutManager);
                picksList.setItemAnimator(new DefaultItemAnimator());
                picksList.setAdapter(picksAdapter);
                addItems(picksAdapter);
                // Only this path, the one that built a list, registers the fragment and adapter
                // here unconditionally.
                MyApplication.getInstance().set("fragment", this);
                MyApplication.getInstance().set("adapter", picksAdapter);
            } else {
                noBetsTxt.setVisibility(View.VISIBLE);
                // The empty message uses the "noBetsYet" term when appTerms holds it, and falls
                // back to English otherwise. If appTerms is missing, the layout text stays.
                if (MyApplication.getInstance().get("appTerms") != null) {
                    noBetsTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm() : "No bets yet");
                }
            }
        }
        else {
            noBetsTxt.setVisibility(View.VISIBLE);
        }
        callOnlyFirstTimeTurtorial();

        // When this is the visible page the keys are set again. On the empty paths picksAdapter is
        // still null, so null is stored under "adapter".
        if (getUserVisibleHint()) {
            MyApplication.getInstance().set("fragment", PicksFragment.this);
            MyApplication.getInstance().set("adapter", picksAdapter);
        }
        return rootView;
    }

    private void callOnlyFirstTimeTurtorial(){
        // The flag is cleared right after the dialog is shown, so later view creations skip the
        // tutorial until the setting is set true again.
        if (Settings.isFirstTimeRegisterInApp(context)) {
            TurtorialDialog mPage = new TurtorialDialog();
            mPage.show(getFragmentManager(), "dialog");
            Settings.setFirstTimeRegisterInApp(context, false);
        }
    }

    /**
     * Appends rows and does not clear the adapter. For bets [live "10", live "5.5", history] the
     * rows are WalletHeader, Live, Live, Header, History, and gamesInPLay ends at 15.5.
     */
    public void addItems(PicksAdapter adapter) {
        gamesInPLay = 0;
        ArrayList<UserBet> betsArray = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
        adapter.addItem(new WalletHeaderItem());
        // Reads index 0 without a size check, so callers need a non-empty list; onCreateView calls
        // this only when size > 0. A leading history bet adds a NoBetsItem right after the wallet
        // header.
        if(betsArray.get(0).getIsHistory()==1){
            adapter.addItem(new NoBetsItem());
        }
        boolean firstHistory = true;

        if (betsArray != null) {
            for (int k=0;k<betsArray.size();k++) {
                if (betsArray.get(k).getIsHistory() == 0) {
                    adapter.addItem(new LiveItem(betsArray.get(k)));
                    gamesInPLay += Float.valueOf(betsArray.get(k).getBetAmount());
                    if(k == betsArray.size()+1){
                        adapter.addItem(new HeaderItem());
                    }
                } else if(betsArray.get(k).getIsHistory()==1) {
                    historyExists = true;
                    // Only the first history bet gets a HeaderItem, so all history rows sit under
                    // a single header.
                    if(firstHistory){
                        adapter.addItem(new HeaderItem());
                        firstHistory = false;
                    }
                    adapter.addItem(new HistoryItem(betsArray.get(k)));
                }
            }
            // When the last bet is live, a HeaderItem and a NoBetsItem close the list. So [live
            // "10"] gives WalletHeader, Live, Header, NoBets.
            if(betsArray.get(betsArray.size()-1).getIsHistory()==0) {
                adapter.addItem(new HeaderItem());
                adapter.addItem(new NoBetsItem());
            }
        }
        adapter.changeInPlayGames(gamesInPLay);
    }

    /**
     * Assumes context is a MainActivity and that appTerms is in the store, since both are cast and
     * used without checks.
     */
    public void noInternetConnection() {
        ((MainActivity) context).notification.setVisibility(View.VISIBLE);
        GFMinimalNotificationStyle style = GFMinimalNotificationStyle.ERROR;

        String messageNotification = "";

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") == null) {
            messageNotification = "Sin conexión a internet...";
        } else {
            messageNotification = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
        }

        Utils.makeNotification(style, context, messageNotification, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one. It hides the banner after the same 2000 ms that is passed to makeNotification.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ((MainActivity) context).notification.setVisibility(View.GONE);
            }
        }, 2000);
    }
}
