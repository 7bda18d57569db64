/*
 * Shows the sports-ground screen: a header titled from the application's "appTerms" map, two
 * description texts filled in code, and a 20-image gallery paged with left and right arrows.
 * onCreateView inflates the layout and stores the Context that addCorrectText, the ImageSwitcher
 * factory and both arrow listeners use later. It then wires the switcher, whose shown image and
 * "n/20" label follow two counters that the listeners always move together. onResume reports a
 * visit through Util.collectUserStats each time the fragment comes to the foreground.
 */
package com.selvedor.banfield.fragments.instalaciones;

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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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

public class CampoDeportesFragment extends Fragment {

    private Context context;
    private ImageSwitcher imageSwitcher;
    private RelativeLayout rightArrow, leftArrow;
    private LinearLayout ll_dots;
    private TextView[] dots;
    private TextView tvText1, tvText2, imageNumber;
    private String text1;
    private String text2 = "";
    private FragmentManager fragmentManager;
    View view = null;
    private AlphaAnimation animation;
    private int counter = 0;
    /**
     * counter indexes this array, and entry 0 is the same drawable that makeView loads, so counter
     * 0 matches the image shown before any click.
     */
    private int[] imageSwitch = {R.drawable.campo_deportes_2, R.drawable.campo_deportes_3, R.drawable.campo_deportes_4, R.drawable.campo_deportes_5, R.drawable.campo_deportes_6, R.drawable.campo_deportes_7, R.drawable.campo_deportes_8, R.drawable.campo_deportes_9, R.drawable.campo_deportes_10, R.drawable.campo_deportes_11, R.drawable.campo_deportes_12, R.drawable.campo_deportes_13, R.drawable.campo_deportes_14, R.drawable.campo_deportes_15, R.drawable.campo_deportes_16, R.drawable.campo_deportes_17, R.drawable.campo_deportes_18, R.drawable.campo_deportes_19, R.drawable.campo_deportes_20, R.drawable.campo_deportes_21};
    /**
     * The largest valid counter is switcherImage - 1, which is 19 for these 20 drawables.
     */
    int switcherImage = imageSwitch.length;
    /**
     * One-based position shown in imageNumber; every change to counter changes this too, so it
     * stays equal to counter + 1 (counter 4 shows "5/20").
     */
    private int counterForDisplay = 1;
    /*


        This methods is used for inflate views and get their ID from xml

    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_campode_portes, container, false);
        // addCorrectText, makeView and the arrow listeners all read this field, so it must be set
        // before any of them runs.
        context = view.getContext();


        TextView header = (TextView) view.findViewById(R.id.header_name);
        // The menu term stored under "menuClub2" becomes the title. When the map has no such
        // entry, the literal "Instalaciones" is used instead. Either way the title is upper-cased,
        // so the fallback shows "INSTALACIONES".
        if (((LinkedHashMap<String,AppTerm>)(MyApplication.getInstance().get("appTerms"))).get("menuClub2") == null) {
            header.setText("Instalaciones".toUpperCase());
        }
        else {
            header.setText(((LinkedHashMap<String,AppTerm>)(MyApplication.getInstance().get("appTerms"))).get("menuClub2").getTerm().toUpperCase());
        }

        imageNumber = view.findViewById(R.id.imageNumber);

        //Getting Fragment Manager for easy access to fragments//
        fragmentManager = getFragmentManager();
        tvText1 = view.findViewById(R.id.tvText1);
        tvText2 = view.findViewById(R.id.tvText2);
        // Must come after context, tvText1 and tvText2 are assigned above, because it writes into
        // both views and resolves colours through context.
        addCorrectText();
        leftArrow = view.findViewById(R.id.arrow_left);
        rightArrow = view.findViewById(R.id.arrow_rifht);

        // The tapped arrow fades from full opacity to 20% alpha.
        animation = new AlphaAnimation(1, .2f);

        Animation slide_out_right = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        Animation slide_in_left = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);

        imageSwitcher = view.findViewById(R.id.image_switcher);
        imageSwitcher.setOutAnimation(slide_out_right);
        imageSwitcher.setInAnimation(slide_in_left);
        // ViewSwitcher asks the factory for both of its child views when the factory is set, so
        // makeView runs twice. Both children start on campo_deportes_2, and both calls reset the
        // label to "1/20", matching counter 0.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setImageResource(R.drawable.campo_deportes_2);
                // The "/20" total is a literal rather than imageSwitch.length, so it matches only
                // while the array holds 20 drawables.
                imageNumber.setText("1" + "/20");
                return imageView;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animations are reloaded on each click and set before setImageResource,
                // because ImageSwitcher plays whichever in and out animations are current when the
                // image changes. Here the image exits to the right and the next one enters from
                // the left.
                Animation slide_out_right = AnimationUtils.loadAnimation(context, R.anim.exit_to_right);
                Animation slide_in_left = AnimationUtils.loadAnimation(context, R.anim.enter_from_left);

                imageSwitcher.setOutAnimation(slide_out_right);
                imageSwitcher.setInAnimation(slide_in_left);

                // Going back needs counter to be at least 1. At counter 0 nothing moves or fades;
                // the label is only rewritten as "1/20".
                if (counter > 0) {
                    counter--;
                    counterForDisplay--;
                    imageNumber.setText(counterForDisplay + "/20");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {

                    imageNumber.setText(counterForDisplay + "/20");
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.exit_to_left);
                Animation slideInRight = AnimationUtils.loadAnimation(context, R.anim.enter_from_right);

                imageSwitcher.setOutAnimation(slideOutLeft);
                imageSwitcher.setInAnimation(slideInRight);

                // Going forward is allowed only while counter is below 19. From counter 18 a click
                // moves to 19 and shows "20/20"; any further click only rewrites "20/20".
                if (counter < switcherImage - 1) {
                    counter++;
                    counterForDisplay++;
                    imageNumber.setText(counterForDisplay + "/20");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    imageNumber.setText(counterForDisplay + "/20");
                }
            }
        });
        return view;
    }

    /**
     * tvText1 gets plain text. tvText2 is built from three sections, each a bold green heading
     * followed by black body lines, appended in order to one SpannableStringBuilder.
     */
    private void addCorrectText(){


        tvText1.setText("El Club Atlético Banfield cuenta con el Campo de Deportes Alfredo Palacios en Luis Guillón.\n" +
                "Se trata de un predio de 18 hectáreas donde se encuentran ubicadas las instalaciones de tenis, hockey sobre césped, fútbol " +
                "amateur, fútbol profesional y las piletas de natación.\n\n" +
                "En el Campo de Deportes el primer equipo entrena día a día, contando con una cancha exclusiva para esos trabajos, además de " +
                "tener la Concentración para los partidos de local y los encuentros que se juegan en la zona metropolitana.\n" +
                "Por otro lado, se encuentra también un gimnasio equipado con aparatos para los entrenamientos.");


        // Each piece is a separate SpannableString whose spans cover exactly its own length, so
        // after appending, the colour and bold stay confined to that piece.
        SpannableStringBuilder str = new SpannableStringBuilder();

        SpannableString sp1 = new SpannableString("SOCIOS:\n");
        sp1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, sp1.length(), 0);
        sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, sp1.length(), 0);
        str.append(sp1);

        SpannableString text = new SpannableString("Lunes a viernes: ingreso sin cargo / Estacionamiento $40\n" +
                "Fines de semana y ferias: ingreso sin cargo / Estacionamiento $60\n\n");
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)),
                0, text.length(), 0);
        str.append(text);

        SpannableString sp2 = new SpannableString("PASE 70%:\n");
        sp2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, sp2.length(), 0);
        sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, sp2.length(), 0);
        str.append(sp2);

        SpannableString str2 = new SpannableString("Luneas a viernes: $40.- / Estacionamiento $40.-\n" +
                "Fines de semana y feriados: $50.- / Estacionamiento $60.-\n\n");
        str2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)),
                0, str2.length(), 0);
        str.append(str2);

        SpannableString sp3 = new SpannableString("NO SOCIOS:\n");
        sp3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, sp3.length(), 0);
        sp3.setSpan(new StyleSpan(Typeface.BOLD), 0, sp3.length(), 0);
        str.append(sp3);

        SpannableString str3 = new SpannableString("Lunes a viernes: Menor: $40.- Mayor: $50.- / Estacionamiento $100.-\n" +
                "Fines de semana y feriados:  Menor: $50.- Mayor: $75.- / Estacionamiento $150.-");
        str3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)),
                0, str3.length(), 0);
        str.append(str3);

        tvText2.setText(str, TextView.BufferType.SPANNABLE);
    }



    /**
     * Builds styled text from HTML: on Android N (API 24) and later it calls Html.fromHtml with
     * FROM_HTML_MODE_LEGACY, and on older versions it calls the single-argument form.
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

    /**
     * Runs on every resume, not only on first creation, so each return to this screen is reported.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Logged-in users are reported with getUserR and everyone else with getUserD. Both
        // branches pass the same literal "580", so only the user value differs.
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserR(context),"580");
        } else {
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserD(context),"580");
        }
    }
}
