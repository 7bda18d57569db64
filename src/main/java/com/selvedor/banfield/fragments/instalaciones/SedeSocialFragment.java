/*
 * Shows the social headquarters screen. onCreateView inflates the layout and sets only the header
 * title, which comes from the "appTerms" map under "menuClub2" or falls back to "INSTALACIONES".
 * onResume records a visit with Util.collectUserStats on every resume.
 */
package com.selvedor.banfield.fragments.instalaciones;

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

public class SedeSocialFragment extends Fragment {

    private Context context;
    private String text1;
    private String text2 = "";
    private FragmentManager fragmentManager;
    View view = null;
    /*


        This methods is used for inflate views and get their ID from xml

    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sede_social, container, false);
        // Saved for onResume, which passes it to Settings and Util and runs only after this view
        // has been created.
        context = view.getContext();

        TextView header = (TextView) view.findViewById(R.id.header_name);
        // A missing "menuClub2" entry falls back to the literal "Instalaciones". Either way the
        // title is upper-cased.
        if (((LinkedHashMap<String,AppTerm>)(MyApplication.getInstance().get("appTerms"))).get("menuClub2") == null) {
            header.setText("Instalaciones".toUpperCase());
        }
        else {
            header.setText(((LinkedHashMap<String,AppTerm>)(MyApplication.getInstance().get("appTerms"))).get("menuClub2").getTerm().toUpperCase());
        }

        //Getting Fragment Manager for easy access to fragments//
        fragmentManager = getFragmentManager();

        return view;
    }

    /**
     * Picks the FROM_HTML_MODE_LEGACY overload on API 24 and later, and the single-argument form
     * before that.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        }else{
            result = Html.fromHtml(html);
        }
        return  result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged-in users are reported with getUserR and others with getUserD. The literal "473"
        // is the same in both branches.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserR(context),"473");
        } else {
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserD(context),"473");
        }
    }
}
