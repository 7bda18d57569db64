/*
 * Builds the club board screen: a header whose title comes from the shared app terms, and one text
 * view filled with styled lines, each pairing a role with a name. onCreateView stores the inflated
 * view and its context in fields, and addCorrectText then uses both to resolve colors and find the
 * text view, so addCorrectText only works after those fields are set. On each resume, the screen
 * visit is recorded through Util.collectUserStats under the code "170", with a user identifier
 * chosen by login state.
 */
package com.selvedor.banfield.fragments.aboutUs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class ComisionDirectivaFragment extends Fragment {
    private TextView tvText1;
    private String text1;
    private String text2 = "";
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * Kept as a field so that addCorrectText can find the text view after inflation.
     */
    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_comision_directiva, container, false);
        this.context = view.getContext();
        TextView mHeaderName = (TextView) view.findViewById(R.id.header_name);
        // MyApplication must hold an "appTerms" map; when it lacks a "menuClub" entry, a fixed
        // Spanish title is used instead.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub") == null) {
            mHeaderName.setText("El club".toUpperCase());
        } else {
            // The title is converted to upper case with the default locale, the same as the
            // fallback.
            mHeaderName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuClub").getTerm().toUpperCase());
        }

        fragmentManager = getFragmentManager();

        // This call must follow the assignment of view and context above, because addCorrectText
        // uses both.
        addCorrectText();

        return view;
    }

    private void addCorrectText() {
        // Each label is made bold and each name gets a color span, and every span covers its whole
        // piece so it survives the append. The first name is bold in the main green color, and the
        // other names use the header title color. Each name ends with a blank line except the
        // last, which ends with a single newline.
        SpannableStringBuilder str = new SpannableStringBuilder();
        SpannableString simpleText = new SpannableString("Presidente:");
        simpleText.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText.length(), 0);
        str.append(simpleText);
        SpannableString simpleText1 = new SpannableString(" Laura Medina\n\n");
        simpleText1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, simpleText1.length(), 0);
        simpleText1.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText1.length(), 0);
        str.append(simpleText1);
        SpannableString simpleText2 = new SpannableString("Vicepresidente 1°");
        simpleText2.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText2.length(), 0);
        str.append(simpleText2);
        SpannableString simpleText3 = new SpannableString(" Jorge Paredes\n\n");
        simpleText3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, simpleText3.length(), 0);
        str.append(simpleText3);
        SpannableString simpleText4 = new SpannableString("Vicepresidente 2°:");
        simpleText4.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText4.length(), 0);
        str.append(simpleText4);
        SpannableString simpleText5 = new SpannableString(" Raúl Ferreyra\n\n");
        simpleText5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, simpleText5.length(), 0);
        str.append(simpleText5);
        SpannableString simpleText6 = new SpannableString("Secretario:");
        simpleText6.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText6.length(), 0);
        str.append(simpleText6);
        SpannableString simpleText7 = new SpannableString(" Diego Moreno\n\n");
        simpleText7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, simpleText7.length(), 0);
        str.append(simpleText7);
        SpannableString simpleText8 = new SpannableString("Prosecretario:");
        simpleText8.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText8.length(), 0);
        str.append(simpleText8);
        SpannableString simpleText9 = new SpannableString(" Pablo Ríos Acosta\n\n");
        simpleText9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, simpleText9.length(), 0);
        str.append(simpleText9);
        SpannableString simpleText10 = new SpannableString("Tesorero:");
        simpleText10.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText10.length(), 0);
        str.append(simpleText10);
        SpannableString simpleText11 = new SpannableString(" Hernán Lagos\n\n");
        simpleText11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, simpleText11.length(), 0);
        str.append(simpleText11);
        SpannableString simpleText12 = new SpannableString("Protesorero:");
        simpleText12.setSpan(new StyleSpan(Typeface.BOLD), 0, simpleText12.length(), 0);
        str.append(simpleText12);
        SpannableString simpleText13 = new SpannableString(" Tomás Quiroga\n");
        simpleText13.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, simpleText13.length(), 0);
        str.append(simpleText13);
        tvText1 = (TextView) view.findViewById(R.id.tvText1);
        // The SPANNABLE buffer type keeps the bold and color spans when the text is shown.
        tvText1.setText(str, TextView.BufferType.SPANNABLE);
    }

    public static Spanned fromHtml(String html) {
        // From Nougat on, the version with flags is used, with legacy mode; older releases only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged-in users are recorded with the identifier from Settings.getUserR, and everyone
        // else with the one from Settings.getUserD.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "170");
        } else {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "170");
        }
    }
}
