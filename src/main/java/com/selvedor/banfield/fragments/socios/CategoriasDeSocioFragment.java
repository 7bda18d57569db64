/*
 * Shows membership categories and their prices as a grid of eight text cells, filled two per row
 * by four row-builder methods. Each cell is assembled from spans: labels in the black colour
 * resource and prices in the green one. The colours are resolved through the Context stored in
 * onCreateView, so that Context must be set before the row methods run. onResume reuses the same
 * Context to report a view statistic.
 */
package com.selvedor.banfield.fragments.socios;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class CategoriasDeSocioFragment extends Fragment {

    View view = null;

    // Used to Log Statistics
    private Context context;

    /**
     * The eight cells run left, right row by row: tvText1 and tvText2 form the first row, up to
     * tvText7 and tvText8 in the fourth. Each row method writes exactly one pair.
     */
    private TextView tvText1;
    private TextView tvText2;
    private TextView tvText3;
    private TextView tvText4;
    private TextView tvText5;
    private TextView tvText6;
    private TextView tvText7;
    private TextView tvText8;

    public CategoriasDeSocioFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_categorias_de_socio, container, false);

        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // Falls back to the literal "Categorías de Socio" in upper case when the shared term map
        // has no "menuSocio" entry. Otherwise it shows that term, even though the same key also
        // titles the benefits screen.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio") == null)
            headerName.setText("Categorías de Socio".toUpperCase());
        else
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSocio").getTerm().toUpperCase());

        //set context
        context = view.getContext();

        // Every cell id must exist in fragment_categorias_de_socio, because the row methods call
        // setText on these fields with no null check.
        tvText1 = (TextView)view.findViewById(R.id.tvText1);
        tvText2 = (TextView)view.findViewById(R.id.tvText2);
        tvText3 = (TextView)view.findViewById(R.id.tvText3);
        tvText4 = (TextView)view.findViewById(R.id.tvText4);
        tvText5 = (TextView)view.findViewById(R.id.tvText5);
        tvText6 = (TextView)view.findViewById(R.id.tvText6);
        tvText7 = (TextView)view.findViewById(R.id.tvText7);
        tvText8 = (TextView)view.findViewById(R.id.tvText8);

        // These calls have to come after context is assigned above, because each one resolves its
        // colours with ContextCompat.getColor(context, ...).
        addCorrectTextFirstRow();
        addCorrectTextSecondRow();
        addCorrectTextThirdRow();
        addCorrectTextFourthRow();

        return view;
    }

    /**
     * Builds two SpannableStringBuilders, cs for the left cell and ss for the right, by appending
     * separately coloured SpannableStrings. The left cell is a title block followed by one price.
     * The right cell lists three label and price pairs.
     */
    private void addCorrectTextFirstRow() {
        // left text
        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString s1 = new SpannableString("SOCIO MENOR\nde 3 a 9 años\n\n");
        // The span covers the whole segment, from 0 to length(), with flags 0. Appending it to the
        // builder carries the colour over, so each segment keeps its own colour inside the
        // combined text.
        s1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s1.length(), 0);
        cs.append(s1);
        SpannableString s2 = new SpannableString("$320\n");
        s2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s2.length(), 0);
        cs.append(s2);

        //right text
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // Labels on the right have no trailing newline, so each price follows on the same line,
        // for example "Activo o Dama:$260". The newline at the end of each price starts the next
        // pair.
        SpannableString s3 = new SpannableString("SOCIO INTERIOR\nActivo o Dama:");
        s3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s3.length(), 0);
        ss.append(s3);
        SpannableString s4 = new SpannableString("$260\n");
        s4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s4.length(), 0);
        ss.append(s4);
        SpannableString s5 = new SpannableString("Cadete o Menor:");
        s5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s5.length(), 0);
        ss.append(s5);

        SpannableString s6 = new SpannableString("$200\n");
        s6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s6.length(), 0);
        ss.append(s6);

        SpannableString s7 = new SpannableString("Grupo Familiar:");
        s7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s7.length(), 0);
        ss.append(s7);
        SpannableString s8 = new SpannableString("$650\n");
        s8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s8.length(), 0);
        ss.append(s8);

        // Passing BufferType.SPANNABLE keeps the text as spannable, so the coloured segments built
        // above stay attached when the TextView stores it.
        tvText1.setText(cs, TextView.BufferType.SPANNABLE);
        tvText2.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Same layout as the first row, but the right cell holds a single heading, description and
     * price instead of three pairs.
     */
    private void addCorrectTextSecondRow() {
        // left text
        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString s1 = new SpannableString("SOCIO CADETE\nde 10 a 17 años\n\n");
        s1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s1.length(), 0);
        cs.append(s1);
        SpannableString s2 = new SpannableString("$450\n");
        s2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s2.length(), 0);
        cs.append(s2);

        //right text
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // This heading's description ends with a single newline, so the price sits directly under
        // it with no blank line, unlike the left cells, which end with "\n\n".
        SpannableString s3 = new SpannableString("GRUPO FAMILIAR\nDos mayores c/hijos menores de 18 años\n");
        s3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s3.length(), 0);
        ss.append(s3);
        SpannableString s4 = new SpannableString("$1250\n");
        s4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s4.length(), 0);
        ss.append(s4);

        tvText3.setText(cs, TextView.BufferType.SPANNABLE);
        tvText4.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Fills tvText5 and tvText6 in the same black-label, green-price pattern.
     */
    private void addCorrectTextThirdRow() {
        // left text
        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString s1 = new SpannableString("SOCIO ACTIVO\nMayor de 18 años\n\n");
        s1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s1.length(), 0);
        cs.append(s1);
        SpannableString s2 = new SpannableString("$720\n");
        s2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s2.length(), 0);
        cs.append(s2);

        //right text
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // Again a single newline before the price, so "$350" follows the description line
        // immediately.
        SpannableString s3 = new SpannableString("SOCIO INFANTIL\nPago único hasta cumplir los 3 años.\n");
        s3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s3.length(), 0);
        ss.append(s3);
        SpannableString s4 = new SpannableString("$350\n");
        s4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s4.length(), 0);
        ss.append(s4);

        tvText5.setText(cs, TextView.BufferType.SPANNABLE);
        tvText6.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Last row, filling tvText7 and tvText8. Both cells end their description with "\n\n", leaving
     * a blank line before the price.
     */
    private void addCorrectTextFourthRow() {
        // left text
        SpannableStringBuilder cs = new SpannableStringBuilder();
        SpannableString s1 = new SpannableString("SOCIO DAMAS\nMayores de 18 años\n\n");
        s1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s1.length(), 0);
        cs.append(s1);
        SpannableString s2 = new SpannableString("$600\n");
        s2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s2.length(), 0);
        cs.append(s2);

        //right text
        SpannableStringBuilder ss = new SpannableStringBuilder();
        SpannableString s3 = new SpannableString("PASE 70%\nMayores de 18 años\n\n");
        s3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, s3.length(), 0);
        ss.append(s3);
        SpannableString s4 = new SpannableString("$550\n");
        s4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, s4.length(), 0);
        ss.append(s4);

        tvText7.setText(cs, TextView.BufferType.SPANNABLE);
        tvText8.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Same version switch as the benefits fragment: two-argument Html.fromHtml with
     * FROM_HTML_MODE_LEGACY from API 24, the one-argument form below it.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the context set in onCreateView. The code "72" is the same in both branches; only
        // the user value changes with login state.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "72");
        else
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "72");

    }
}
