/*
 * Shows the club's history screen: a title taken from the app-wide term map, or a fixed fallback,
 * above a RecyclerView of timeline rows drawn by HistoryAdapter. onCreateView inflates the layout
 * and sets the title, then refills the shared items list through addCorrectText before handing
 * that list, the fragment manager, the context and the fade animation to the adapter. onResume
 * reports a screen visit with code "140", choosing the user id by login state. fromHtml turns HTML
 * text into a Spanned, picking the Html call that suits the platform level.
 */
package com.selvedor.banfield.fragments.aboutUs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.history.ChildItem;
import com.selvedor.banfield.adapters.history.HeaderItem;
import com.selvedor.banfield.adapters.history.HistoryAdapter;
import com.selvedor.banfield.adapters.history.Item;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import com.selvedor.banfield.settings.Constants;

public class HistoryFragment extends Fragment {
    //campos de la vista
    View view = null;
    private RecyclerView exHistoryList;
    private String text1;
    private String text2 = "";
    /**
     * Filled by addCorrectText and passed to the adapter as this same list reference, so it must
     * be filled before the adapter is created.
     */
    private List<Item> items = new ArrayList<>();

    private Context context;
    private FragmentManager fragmentManager;

    /**
     * One fade, from full opacity to 0.2 alpha, made per fragment and given to the adapter.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_history, container, false);
        context = view.getContext();

        TextView titleTextView = view.findViewById(R.id.header_name);
        // The "appTerms" entry is cast unchecked to a map of terms and looked up twice; if it has
        // no "menuHistory" key, the fixed Spanish title is used instead.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuHistory") == null){
            titleTextView.setText("HISTORIA");
        }else {
            titleTextView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuHistory").getTerm().toUpperCase());
        }

        fragmentManager = getFragmentManager();

        // Runs before the adapter is built so that the adapter receives the full row list.
        addCorrectText();

        exHistoryList = view.findViewById(R.id.exDepartamentosList);
        HistoryAdapter adapter = new HistoryAdapter(items, fragmentManager, context, animation);
        exHistoryList.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        exHistoryList.setLayoutManager(layoutManager);

        return view;
    }

    /**
     * Builds the rows in display order: the 1896 header with its text row, then 23 headers for
     * later periods. The second argument counts up by one per row, the text row included, from 1
     * to 24. Only the 1896 header passes false as its last argument and is followed by a
     * ChildItem; every later header passes true and has no text row.
     */
    private void addCorrectText(){
        // The view is built again on coming back to this screen, so the rows start afresh.
        items.clear();
        items.add(new HeaderItem("1896",1,0,false));
        text1 = "Origen y nacimiento";
        // The body is plain text whose paragraphs are split by blank lines ("\n\n"), not HTML.
        text2 = "En la segunda mitad de la década de 1880, numerosas familias de origen anglosajón se radicaron en el pueblo de Banfield, situado a 14 kilómetros al sur de la ciudad de Buenos Aires. Estas familias, con sus casas al estilo de las villas inglesas y su dinámica social victoriana, le dieron al suburbio un perfil netamente británico.\n" +
                "\n" +
                "El 21 de enero de 1896, un grupo de profesionales y comerciantes ingleses residentes en Banfield decidieron fundar un club al que bautizaron con el nombre del pueblo. Este nombre respondía al de la estación del ferrocarril, establecida en 1873 en honor a Edward Banfield, primer gerente de la empresa Gran Ferrocarril Sur. A la cabeza del grupo de fundadores estaban Daniel Kingsland y George Burton, primeros presidente y vice. Kingsland era exportador de ganado a Gran Bretaña y Burton un contador graduado en Cambridge.\n" +
                "\n" +
                "El club nació como una institución destinada a cumplir un rol social por encima de lo deportivo y como partido inaugural el 26 de enero se disputó un encuentro de cricket, deporte del que era fanático el presidente Kingsland.\n" +
                "\n" +
                "La primera cancha del club fue un descampado destinado al pastoreo ubicado a dos cuadras al norte de la estación del ferrocarril, junto a las vías sobre el lado este.";

        // Takes number 2, between the 1896 header (1) and the next header (3).
        items.add(new ChildItem(text1, text2,2));

        items.add(new HeaderItem("1897 – 1911",3,0,true));

        items.add(new HeaderItem("1912",4,0,true));

        items.add(new HeaderItem("1929",5,0,true));

        items.add(new HeaderItem("1937",6,0,true));

        items.add(new HeaderItem("1949",7,0,true));

        items.add(new HeaderItem("1953-1958",8,0,true));

        items.add(new HeaderItem("1959 – 1962",9,0,true));

        items.add(new HeaderItem("1963 – 1978",10,0,true));

        items.add(new HeaderItem("1979 – 1993",11,0,true));

        items.add(new HeaderItem("1993 – 1997",12,0,true));

        items.add(new HeaderItem("1997 – 2000",13,0,true));

        items.add(new HeaderItem("2001 – 2006",14,0,true));

        items.add(new HeaderItem("2007 – 2009",15,0,true));

        items.add(new HeaderItem("2009",16,0,true));

        items.add(new HeaderItem("2010",17,0,true));

        items.add(new HeaderItem("2011",18,0,true));

        items.add(new HeaderItem("2012",19,0,true));

        items.add(new HeaderItem("2013",20,0,true));

        items.add(new HeaderItem("2014",21,0,true));

        items.add(new HeaderItem("2015",22,0,true));

        items.add(new HeaderItem("2016",23,0,true));

        items.add(new HeaderItem("2017 – 2018",24,0,true));
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        // From API 24 (N) on, the two-argument form with FROM_HTML_MODE_LEGACY is used; older
        // levels only have the one-argument form, which is deprecated, hence the suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The context is set in onCreateView, which runs before onResume. Logged-in users are
        // counted by getUserR and others by getUserD.
        if (Settings.isLoggedIn(context)) Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "140");
        else  Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "140");
    }
}
