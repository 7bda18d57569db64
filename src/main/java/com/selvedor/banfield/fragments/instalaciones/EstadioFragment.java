/*
 * Shows the stadium screen: a header titled from the "appTerms" map, a fixed description in
 * tvText1, and a six-image gallery paged by left and right arrows, with a row of bullet dots
 * marking the current image. onCreateView stores the Context, wires the ImageSwitcher and both
 * arrow listeners, then draws the dots with addBottomDots(0). Each click moves counter by one
 * within 0..5, rebuilds the dots for the new index and then switches the image. onResume reports a
 * visit through Util.collectUserStats.
 */
package com.selvedor.banfield.fragments.instalaciones;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.LinkedHashMap;
import com.selvedor.banfield.settings.Constants;

public class EstadioFragment extends Fragment {

    private Context context;
    private ImageSwitcher imageSwitcher;
    private RelativeLayout rightArrow, leftArrow;
    private LinearLayout ll_dots;
    private TextView[] dots;
    private TextView tvText1;
    private String text1;
    private String text2 = "";
    private FragmentManager fragmentManager;
    View view = null;
    private AlphaAnimation animation;
    /**
     * Index of the shown image. It is also passed to addBottomDots as the dot to highlight.
     */
    private int counter = 0;
    /**
     * Entry 0 is the drawable that makeView loads, so counter 0 matches the image shown before any
     * click.
     */
    private int[] imageSwitch = {R.drawable.stadium_1, R.drawable.stadium_2, R.drawable.stadium_3, R.drawable.stadium_4, R.drawable.stadium_5, R.drawable.stadium_6};
    /**
     * The largest valid counter is switcherImage - 1, which is 5 here.
     */
    int switcherImage = imageSwitch.length;
    /*


        This methods is used for inflate views and get their ID from xml

    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_estadio, container, false);
        // makeView, the listeners and addBottomDots all use this field; addBottomDots also creates
        // its dot TextViews with it.
        context = view.getContext();

        TextView header = (TextView) view.findViewById(R.id.header_name);

        // If the map has no "menuClub2" entry, the literal "Instalaciones" is used. Either way the
        // title is upper-cased.
        if (((LinkedHashMap<String,AppTerm>)(MyApplication.getInstance().get("appTerms"))).get("menuClub2") == null) {
            header.setText("Instalaciones".toUpperCase());
        }
        else {
            header.setText(((LinkedHashMap<String,AppTerm>)(MyApplication.getInstance().get("appTerms"))).get("menuClub2").getTerm().toUpperCase());
        }

        //Getting Fragment Manager for easy access to fragments//
        fragmentManager = getFragmentManager();
        tvText1 = view.findViewById(R.id.tvText1);
        // There is no numeric image label on this screen; position is shown only by the dots.
        tvText1.setText("Fecha de Inauguración: 06/10/1940\n" +
                "Capacidad: 34.901 espectadores (30.600 populares y 3.301 plateas)\n" +
                "Dimensiones: 102 x 66 mts.\n\n" +
                "El Estadio Florencio Sola es nuestro “Templo Futbolístico”, y lleva el nombre de un ilustre presidente de la Institución. " +
                "Fue inaugurado el 6 de octubre de 1940 en un cotejo ante el Club Atlético Independiente, que venció por 1-0 con gol del máximo " +
                "anotador del fútbol argentino, el paraguayo Arsenio Erico.\n" +
                "Queda ubicado en la calle Arenales al 900, en pleno centro de la ciudad de Banfield, rodeado de un barrio caracterizado por " +
                "las calles de empedrado, los chalets con techos de teja y una frondosa arboleda que es siempre destacada por quienes visitan " +
                "nuestro Estadio.\n\n" +
                "Como Estadio fue uno de los primeros escenarios en poseer tribunas de cemento. En el 2006 se llevó a cabo la reconstrucción " +
                "del sector de plateas. Cuenta con palcos, cuatro vestuarios para los equipos, dos gimnasios de calentamiento previo, dos para " +
                "los árbitros, sala de antidoping, dos ascensores, confitería, 24 cabinas para el periodismo, y una inmejorable vista, además " +
                "de oficinas administrativas son parte de la nueva edificación.\n\n" +
                "¿Cómo llegar?\n\n" +
                "Colectivos: 74, 79, 160 (“Aeroparque” y “G. y Esgrima”), 278 (“San Jose”, “A”, “C”, “G”, “Santa Ana y Amenedo”, " +
                "299 (“Acevedo”, “Cementerio”, “Matanza”)\n" +
                "Tren: Tren Roca, Estación Banfield\n" +
                "Auto: Por la Avenida Hipólito Yrigoyen al 8000. Si se viene desde el norte, hay que doblar a la izquierda. " +
                "Si se viene desde el sur, a la derecha. Luego de eso, cruzar las vías, y la Avenida Alsina. El estadio queda en la calle" +
                " Arenales, la cuarta paralela a la Avenida Alsina.");
        leftArrow = view.findViewById(R.id.arrow_left);
        rightArrow = view.findViewById(R.id.arrow_rifht);

        animation = new AlphaAnimation(1, .2f);

        Animation slide_out_right = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        Animation slide_in_left = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);

        imageSwitcher = view.findViewById(R.id.image_switcher);
        imageSwitcher.setOutAnimation(slide_out_right);
        imageSwitcher.setInAnimation(slide_in_left);
        // ViewSwitcher calls makeView once for each of its two children, and both start on
        // stadium_1.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setImageResource(R.drawable.stadium_1);
                return imageView;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animations must be set before setImageResource, because the switcher plays
                // whichever animations are current when the image changes.
                Animation slide_out_right = AnimationUtils.loadAnimation(context, R.anim.exit_to_right);
                Animation slide_in_left = AnimationUtils.loadAnimation(context, R.anim.enter_from_left);

                imageSwitcher.setOutAnimation(slide_out_right);
                imageSwitcher.setInAnimation(slide_in_left);

                // At counter 0 a click does nothing at all: no dot rebuild, no fade, no switch.
                if (counter > 0) {

                    counter--;
                    // The dots are redrawn for the new index before the image changes; going from
                    // counter 1 to 0 highlights the first dot.
                    addBottomDots(counter);
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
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

                // From counter 4 a click moves to 5 and highlights the sixth dot. At counter 5 the
                // click is ignored.
                if (counter < switcherImage - 1) {
                    counter++;
                    addBottomDots(counter);
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                }
            }
        });

        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        // The first draw highlights dot 0 to match the initial counter of 0.
        addBottomDots(0);
        return view;
    }

    // Rebuilds the page indicator dots and highlights the current one
    private void addBottomDots(int currentPosition){

        // The container is looked up from view on every call, so the method depends only on view
        // having been inflated.
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
        // The size 6 equals the number of drawables. currentPosition must be in 0..5, or indexing
        // dots throws ArrayIndexOutOfBoundsException.
        dots = new TextView[6];
        // Clearing first keeps the row at exactly six dots; without it every call would append six
        // more.
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++){
            dots[i] = new TextView(context);
            // "&#8226;" is the HTML entity for a bullet character, drawn at 35sp as each dot.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // Every dot starts light grey; afterwards only the dot at currentPosition is
            // recoloured green.
            dots[i].setTextColor(Color.parseColor("#dbdbdb"));
            ll_dots.addView(dots[i]);
        }

        if (dots.length > 0){
            dots[currentPosition].setTextColor(Color.parseColor("#439741"));
        }
    }



    /**
     * On API 24 and later this uses FROM_HTML_MODE_LEGACY; older versions use the single-argument
     * Html.fromHtml.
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

        // Logged-in users are reported with getUserR and others with getUserD. Both branches pass
        // the same literal "160".
        if (Settings.isLoggedIn(context)){
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserR(context),"160");
        } else {
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserD(context),"160");
        }
    }
}
