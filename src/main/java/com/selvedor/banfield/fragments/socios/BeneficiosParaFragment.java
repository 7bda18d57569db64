/*
 * Shows a members' benefits screen whose header text comes from the shared "appTerms" map, with a
 * fixed fallback when that term is missing. onCreateView inflates the layout and keeps its
 * Context. onResume then uses that Context to report a view statistic.
 */
package com.selvedor.banfield.fragments.socios;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class BeneficiosParaFragment extends Fragment {

    // Used to Log Statistics
    private Context context;

    View view = null;

    public BeneficiosParaFragment() {
        // Required empty public constructor
    }

    /**
     * Turns an HTML string into styled text. From Android N (API 24) on, it calls the two-argument
     * Html.fromHtml with FROM_HTML_MODE_LEGACY; older releases only have the one-argument form.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_beneficios_para, container, false);

        //set context
        context = view.getContext();

        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // The "appTerms" entry is cast to a LinkedHashMap of AppTerm. If it has no "menuSocio"
        // term, the header shows the built-in "SOCIOS"; otherwise it shows that term's text in
        // upper case.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio") == null)
            headerName.setText("Socios".toUpperCase());
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio").getTerm().toUpperCase());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the Context that onCreateView stored, so it depends on the view being created
        // before the fragment resumes. Both branches send the same code "472"; only the user value
        // differs, getUserR when logged in and getUserD otherwise.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "472");
        else
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "472");

    }
}
