/*
 * Hosts a two-button switch that swaps a child fragment in the frament_matches_holder container:
 * the left button shows LiveMatchesFragment and the right button shows
 * LiveScoresPreditcionFragment. firstFragmentOpened and secondFragmentOpened record which child is
 * showing, so pressing the button of the visible tab does not replace it again. The savedState
 * Bundle is a field of this instance, not the saved-instance state, so it lasts only as long as
 * this object does. onDestroyView writes the current tab into it, and the next onCreateView
 * reopens that tab with matching button colours.
 */
package com.selvedor.banfield.fragments.predicitions;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;

public class MatchesFragment extends Fragment {

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Filled by onDestroyView. It stays null until this fragment's view has been destroyed once,
     * which is how onCreateView tells a first creation apart.
     */
    private Bundle savedState;
    private boolean firstFragmentOpened = false;
    private boolean secondFragmentOpened = false;
    private FrameLayout frameLayout;

    private Button start;
    private Button league;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matches, container, false);

        context = view.getContext();
        // The child manager keeps the swapped fragments nested under this one.
        fragmentManager = getChildFragmentManager();

        start = (Button) view.findViewById(R.id.left_button);
        league = (Button) view.findViewById(R.id.right_button);

        start.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));
        league.setTypeface((Typeface) MyApplication.getInstance().get("bariol"));

        // Button labels come from appTerms, with English fallbacks when a term is missing.
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("aboutToStart") != null) {
            start.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("aboutToStart").getTerm());
        } else {
            start.setText("ABOUT TO START");
        }

        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("leaguesTxt") != null) {
            league.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("leaguesTxt").getTerm());
        } else {
            league.setText("LEAGUES");
        }

        frameLayout = (FrameLayout) view.findViewById(R.id.frament_matches_holder);

        // Reopens the tab that was showing when the view was last destroyed and styles the buttons
        // to match. On first creation the first tab opens and the buttons keep their layout
        // styling.
        if(savedState != null ){
            if(savedState.getBoolean("firstFragment", false)){
                setupFrragment();
                firstButtonClicked();
            } else if (savedState.getBoolean("secondFragment", false)){
                setupSecondFragment();
                secondButtonClicked();
            }
        } else {
            setupFrragment();
        }

        // Attaches the click listeners for the two buttons.
        setupThread();

        return view;
    }

    private void setupFrragment() {
        // Skips the transaction when the first tab is already showing, so repeated taps do not
        // recreate LiveMatchesFragment.
        if(firstFragmentOpened == false){
            firstFragmentOpened = true;
            secondFragmentOpened = false;

            LiveMatchesFragment fragmentTwo = new LiveMatchesFragment();
            // replace removes whatever child sits in the holder, so only one tab's fragment is
            // shown at a time.
            fragmentManager.beginTransaction().replace(R.id.frament_matches_holder, fragmentTwo).commit();
        }
    }

    private void setupSecondFragment(){
        // Same guard for the second tab; a new LiveScoresPreditcionFragment is created each time
        // the user switches to this tab.
        if(secondFragmentOpened == false){
            secondFragmentOpened = true;
            firstFragmentOpened = false;

            LiveScoresPreditcionFragment fragmentTwo = new LiveScoresPreditcionFragment();
            fragmentManager.beginTransaction().replace(R.id.frament_matches_holder, fragmentTwo).commit();
        }
    }
    @Override
    public void onDestroyView() {
        // The flags are stored before they are reset to false. The reset lets setupFrragment or
        // setupSecondFragment run their transaction again in the next onCreateView.
        if(this.savedState == null) {
            savedState = new Bundle();
        }
        savedState.putBoolean("firstFragment", firstFragmentOpened);
        savedState.putBoolean("secondFragment", secondFragmentOpened);
        firstFragmentOpened = false;
        secondFragmentOpened = false;
        super.onDestroyView();
    }

    private void setupThread() {

        // The left button highlights itself, dims the right button and then shows the first tab.
        // The colours are set even when that tab is already showing.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
                start.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));

                league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
                league.setTextColor(ContextCompat.getColor(context, R.color.header_leagues_background_color));
                setupFrragment();

            }
        });

        // Mirror of the left button: it highlights the right button and shows the second tab.
        league.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
                start.setTextColor(ContextCompat.getColor(context, R.color.header_leagues_background_color));

                league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
                league.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
                setupSecondFragment();
            }
        });

    }

    /**
     * Styles the buttons for the first tab without switching fragments; it is used only when
     * restoring.
     */
    private void firstButtonClicked(){
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button));
        start.setTextColor(ContextCompat.getColor(context,R.color.white_color));

        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button));
        league.setTextColor(ContextCompat.getColor(context, R.color.header_leagues_background_color));
    }
    /**
     * Styles the buttons for the second tab without switching fragments; it is used only when
     * restoring.
     */
    private void secondButtonClicked() {
        start.setBackground(ContextCompat.getDrawable(context, R.drawable.left_button_white));
        start.setTextColor(ContextCompat.getColor(context, R.color.header_leagues_background_color));

        league.setBackground(ContextCompat.getDrawable(context, R.drawable.right_button_blue));
        league.setTextColor(ContextCompat.getColor(context, R.color.white_color));
    }
}
