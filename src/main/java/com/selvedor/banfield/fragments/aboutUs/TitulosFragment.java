/*
 * Shows the titles screen, which holds only a header. Its text is the "menuTitles" term from the
 * app-wide map, or "Títulos" when that term is absent, and is upper-cased in both cases. onResume
 * reports a visit with code "460", and fromHtml converts HTML for both old and new platform
 * levels.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class TitulosFragment extends Fragment {
    //campos de la vista
    View view = null;
    private String text1;
    private String text2 = "";

    private Context context;
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_titulos, container, false);
        context = view.getContext();

        TextView titleTextView = view.findViewById(R.id.header_name);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuTitles") == null){
            // Upper-cased at run time with the default locale, giving "TÍTULOS".
            titleTextView.setText("Títulos".toUpperCase());
        }else {
            titleTextView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuTitles").getTerm().toUpperCase());
        }

        fragmentManager = getFragmentManager();

        return view;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        // API 24 (N) and later take the mode flag; earlier levels use the deprecated one-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users report through getUserR, everyone else through getUserD.
        if (Settings.isLoggedIn(context)) Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "460");
        else  Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "460");
    }
}
