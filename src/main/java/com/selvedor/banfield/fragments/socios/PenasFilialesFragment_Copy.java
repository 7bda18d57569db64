/*
 * Builds a fixed information screen listing several groups, each with its officers, contacts,
 * area, meeting times and place, drawn as coloured text. onCreateView inflates the layout and sets
 * an upper-case header from a shared term map, falling back to a fixed label. It then binds nine
 * TextViews and runs six builder methods. Each builder joins SpannableStrings, green for labels
 * and gray for values, and assigns the result to one or two of those views. The builders read the
 * context field and the TextView fields set earlier in onCreateView, so they must run after them.
 * onResume sends a stats event and picks the user identifier by login state.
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

/**
 * All displayed text is literal and rebuilt whenever the view is created, so nothing in this
 * fragment needs saving across configuration changes or view recreation.
 */
public class PenasFilialesFragment_Copy extends Fragment {

    /**
     * Assigned from the inflated view in onCreateView and null before that; the builders and
     * onResume dereference it, relying on onCreateView having run first.
     */
    private Context context;
    /**
     * Root of the inflated layout, kept in the field after onCreateView returns it; within this
     * class it is read only inside onCreateView.
     */
    View view = null;
    /**
     * Views and builders do not pair one to one. Builders 1 to 3 fill tvText1 to tvText3. Builder
     * 4 fills tvText4 and tvText5, builder 5 fills tvText6 and tvText7, and builder 6 fills
     * tvText8 and tvText9, so each field is written exactly once per view creation.
     */
    private TextView tvText1,tvText2,tvText3,tvText4,tvText5,tvText6,tvText7,tvText8,tvText9;

    /**
     * Runs on every view creation, including after the fragment's view is destroyed and recreated,
     * so the header and all nine texts are rebuilt each time and the fields are rebound to the new
     * view objects.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout root take matching layout
        // parameters.
        view = inflater.inflate(R.layout.fragment_penas_filiales_copy, container, false);
        // Taking the context from the inflated view gives the builders a context with the layout's
        // theme, which ContextCompat.getColor uses to resolve the colour resources.
        context = view.getContext();
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // The shared store returns the term map under the "appTerms" key; only its "menuTitles"
        // entry is read here.
        LinkedHashMap<String, AppTerm> appTermList = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        // When no "menuTitles" term exists, the fixed Spanish label is shown instead, upper-cased
        // the same way as the term so both paths render alike.
        if(appTermList.get("menuTitles") == null) {
            headerName.setText("Títulos".toUpperCase());
        }else{
            // The entry is looked up a second time rather than kept from the check above; with no
            // change to the map in between, both lookups return the same AppTerm.
            headerName.setText(appTermList.get("menuTitles").getTerm().toUpperCase());
        }
        // All nine lookups must finish before the builder calls below, which write to these fields
        // directly.
        tvText1=view.findViewById(R.id.tvText1);
        tvText2=view.findViewById(R.id.tvText2);
        tvText3=view.findViewById(R.id.tvText3);
        tvText4=view.findViewById(R.id.tvText4);
        tvText5=view.findViewById(R.id.tvText5);
        tvText6=view.findViewById(R.id.tvText6);
        tvText7=view.findViewById(R.id.tvText7);
        tvText8=view.findViewById(R.id.tvText8);
        tvText9=view.findViewById(R.id.tvText9);
        // The relative order of the six calls does not affect the result, since each writes its
        // own views and they share only the read-only context.
        setupTextForTextView1();
        setupTextForTextView2();
        setupTextForTextView3();
        setupTextForTextView4();
        setupTextForTextView5();
        setupTextForTextView6();
        // The returned view is what the fragment manager attaches; the same object also stays in
        // the view field.
        return view;
    }


    /**
     * Builds the first group's block by appending pieces in order, each wrapped whole in a single
     * colour span. A value's leading space separates it from its label, and its trailing newline
     * starts the next label on a new line.
     */
    private void setupTextForTextView1() {
        SpannableStringBuilder ssb1=new SpannableStringBuilder();
        // Worked length: the first label is 13 chars, the two newlines 2 and the second label 11,
        // so this piece is 26 chars. Its green span covers 0 to 26 in the builder, and the next
        // gray piece starts at offset 26. The double newline leaves a blank line under the
        // heading.
        SpannableString ss1 = new SpannableString("Responsables:\n\nPresidente:");
        // The span runs from 0 to the piece's own length, so the whole piece is coloured.
        // ContextCompat.getColor turns the resource id into an ARGB int. The last argument is the
        // span flag, which only controls how a span grows when text is inserted at its edges; this
        // text is not edited after it is set.
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss1.length(), 0);
        // append copies the piece's spans into the builder and shifts them by the builder's
        // current length, so spans set at offset 0 on each piece land in the right place.
        ssb1.append(ss1);
        SpannableString ss2 = new SpannableString(" Ramiro Acosta\nLucas Rosario (Eventos), Sergio Paredes (Peñas), Julio Castro (Socios del Interior/Exterior)\n");
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss2.length(), 0);
        ssb1.append(ss2);
        SpannableString ss3 = new SpannableString("Colaboradores:");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss3.length(), 0);
        ssb1.append(ss3);
        // Ends with two newlines, which puts a blank line between the officers part and the
        // meetings part of this block.
        SpannableString ss4 = new SpannableString(" Algunos Integrantes de las peñas activas que nos brindan colaboración: Carla Ríos, Valeria Ponce, Rosario Suárez, Raúl Benítez\n\n");
        ss4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss4.length(), 0);
        ssb1.append(ss4);
        // This one piece holds a label, a schedule line and a second label under a single green
        // span, so the schedule is drawn in the label colour. The gray piece after it supplies the
        // place value.
        SpannableString ss5 = new SpannableString("Reuniones:\nLunes y Miércoles a las 18:30 hs.\nLugar:");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss5.length(), 0);
        ssb1.append(ss5);
        SpannableString ss6 = new SpannableString(" Sede Social CAB, Calle Ejemplo 100, Banfield, Buenos Aires, Argentina.");
        ss6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss6.length(), 0);
        ssb1.append(ss6);

        // BufferType.SPANNABLE has the TextView keep its text as a Spannable, so its spans can be
        // changed later without setting the text again.
        tvText1.setText(ssb1, TextView.BufferType.SPANNABLE);

    }

    /**
     * Second group's block uses the same alternating label and value pattern, with single newlines
     * only. Besides the heading's own double newline, no blank lines appear.
     */
    private void setupTextForTextView2() {
        SpannableStringBuilder ssb1=new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("Responsables:\n\nPresidente:");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss1.length(), 0);
        ssb1.append(ss1);
        SpannableString ss2 = new SpannableString(" Martín Olmedo\n");
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss2.length(), 0);
        ssb1.append(ss2);
        SpannableString ss3 = new SpannableString("Contacto:");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss3.length(), 0);
        ssb1.append(ss3);
        SpannableString ss4 = new SpannableString(" 15-5555-0101\n");
        ss4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss4.length(), 0);
        ssb1.append(ss4);
        SpannableString ss5 = new SpannableString("Zona de Influencia:");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss5.length(), 0);
        ssb1.append(ss5);
        SpannableString ss6 = new SpannableString(" Temperley, Lomas Este, Banfield Este\n");
        ss6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss6.length(), 0);
        ssb1.append(ss6);
        SpannableString ss7 = new SpannableString("Reuniones:");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss7.length(), 0);
        ssb1.append(ss7);
        SpannableString ss8 = new SpannableString(" 1° viernes y el 3° lunes de cada mes, a partir de las 21 horas\n");
        ss8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss8.length(), 0);
        ssb1.append(ss8);
        SpannableString ss9 = new SpannableString("Lugar:");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss9.length(), 0);
        ssb1.append(ss9);
        SpannableString ss10 = new SpannableString(" Club Las Brisas, Calle Ejemplo 200, Villa Galicia, Lomas de Zamora, Buenos Aires, Argentina.");
        ss10.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss10.length(), 0);
        ssb1.append(ss10);

        // The final gray piece has no trailing newline, so the view does not end with an empty
        // line. Every builder ends each of its blocks this way.
        tvText2.setText(ssb1, TextView.BufferType.SPANNABLE);

    }

    /**
     * Third group's block lists officer roles only, with no contact, area, meeting or place
     * pieces, and fills tvText3 alone.
     */
    private void setupTextForTextView3() {
        SpannableStringBuilder ssb1=new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("Responsables:\n\nPresidente:");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss1.length(), 0);
        ssb1.append(ss1);
        SpannableString ss2 = new SpannableString(" Gonzalo Vidal\n");
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss2.length(), 0);
        ssb1.append(ss2);
        SpannableString ss3 = new SpannableString("Vicepresidente:");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss3.length(), 0);
        ssb1.append(ss3);
        SpannableString ss4 = new SpannableString(" Andrés Molina\n");
        ss4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss4.length(), 0);
        ssb1.append(ss4);
        SpannableString ss5 = new SpannableString("Secretario:");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss5.length(), 0);
        ssb1.append(ss5);
        SpannableString ss6 = new SpannableString(" Pablo Herrera\n");
        ss6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss6.length(), 0);
        ssb1.append(ss6);
        SpannableString ss7 = new SpannableString("Prosecretario:");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss7.length(), 0);
        ssb1.append(ss7);
        SpannableString ss8 = new SpannableString(" Diego Navarro\n");
        ss8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss8.length(), 0);
        ssb1.append(ss8);
        SpannableString ss9 = new SpannableString("Tesorero:");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss9.length(), 0);
        ssb1.append(ss9);
        SpannableString ss10 = new SpannableString(" Bruno Vidal\n");
        ss10.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss10.length(), 0);
        ssb1.append(ss10);
        SpannableString ss11 = new SpannableString("Revisor de Cuentas:");
        ss11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss11.length(), 0);
        ssb1.append(ss11);
        SpannableString ss12 = new SpannableString(" Leandro Javier Cabrera");
        ss12.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss12.length(), 0);
        ssb1.append(ss12);

        tvText3.setText(ssb1, TextView.BufferType.SPANNABLE);

    }

    /**
     * Fourth group: fills two views. The main block goes to tvText4, and a short founding line
     * built separately goes to tvText5, so this method is the only writer of both.
     */
    private void setupTextForTextView4() {
        SpannableStringBuilder ssb1=new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("Responsables:\n\nPresidente:");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss1.length(), 0);
        ssb1.append(ss1);
        SpannableString ss2 = new SpannableString(" Óscar Daniel Ríos\n");
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss2.length(), 0);
        ssb1.append(ss2);
        SpannableString ss3 = new SpannableString("Vicepresidente:");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss3.length(), 0);
        ssb1.append(ss3);
        SpannableString ss4 = new SpannableString(" Marcos Emiliano Rojas\n");
        ss4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss4.length(), 0);
        ssb1.append(ss4);
        SpannableString ss5 = new SpannableString("Contactos:");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss5.length(), 0);
        ssb1.append(ss5);
        SpannableString ss6 = new SpannableString(" 15-5555-0102 / 15-5555-0103\n");
        ss6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss6.length(), 0);
        ssb1.append(ss6);
        SpannableString ss7 = new SpannableString("Zona de Influencia:");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss7.length(), 0);
        ssb1.append(ss7);
        SpannableString ss8 = new SpannableString(" Esteban Echeverría, Barrio Lindo, Lllavallol\n");
        ss8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss8.length(), 0);
        ssb1.append(ss8);
        SpannableString ss9 = new SpannableString("Reuniones:");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss9.length(), 0);
        ssb1.append(ss9);
        SpannableString ss10 = new SpannableString(" todos los jueves a las 20:00\n");
        ss10.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss10.length(), 0);
        ssb1.append(ss10);
        SpannableString ss11 = new SpannableString("Lugar:");
        ss11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss11.length(), 0);
        ssb1.append(ss11);
        SpannableString ss12 = new SpannableString(" Club Sociedad de Fomento Barrio Lindo, Calle Ejemplo 300, Barrio Lindo, Buenos Aires, Argentina.");
        ss12.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss12.length(), 0);
        ssb1.append(ss12);
        tvText4.setText(ssb1, TextView.BufferType.SPANNABLE);
        // A fresh builder keeps the founding line apart from the main block, so tvText5 shows just
        // its green label and gray value.
        SpannableStringBuilder ssb2=new SpannableStringBuilder();
        SpannableString ss20 = new SpannableString("Fecha Fundación:");
        ss20.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss20.length(), 0);
        ssb2.append(ss20);
        SpannableString ss21 = new SpannableString(" 17/06/2016");
        ss21.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss21.length(), 0);
        ssb2.append(ss21);
        tvText5.setText(ssb2, TextView.BufferType.SPANNABLE);
    }

    /**
     * Fifth group: the longest block, ten label and value pairs for tvText6, followed by a
     * separately built founding line for tvText7.
     */
    private void setupTextForTextView5() {
        SpannableStringBuilder ssb1=new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("Responsables:\n\nPresidente:");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss1.length(), 0);
        ssb1.append(ss1);
        SpannableString ss2 = new SpannableString(" Jorge Alberto Peralta\n");
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss2.length(), 0);
        ssb1.append(ss2);
        SpannableString ss3 = new SpannableString("Vicepresidente:");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss3.length(), 0);
        ssb1.append(ss3);
        SpannableString ss4 = new SpannableString(" Gustavo Luna\n");
        ss4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss4.length(), 0);
        ssb1.append(ss4);
        SpannableString ss5 = new SpannableString("Secretario:");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss5.length(), 0);
        ssb1.append(ss5);
        SpannableString ss6 = new SpannableString(" Florencia Aguirre\n");
        ss6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss6.length(), 0);
        ssb1.append(ss6);
        SpannableString ss7 = new SpannableString("Tesorero:");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss7.length(), 0);
        ssb1.append(ss7);
        SpannableString ss8 = new SpannableString(" Patricia Correa\n");
        ss8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss8.length(), 0);
        ssb1.append(ss8);
        SpannableString ss9 = new SpannableString("Revisor de Cuentas:");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss9.length(), 0);
        ssb1.append(ss9);
        SpannableString ss10 = new SpannableString(" Ricardo Sosa\n");
        ss10.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss10.length(), 0);
        ssb1.append(ss10);
        SpannableString ss11 = new SpannableString("Vocal 1:");
        ss11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss11.length(), 0);
        ssb1.append(ss11);
        SpannableString ss12 = new SpannableString(" Silvina Toledo\n");
        ss12.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss12.length(), 0);
        ssb1.append(ss12);
        SpannableString ss13 = new SpannableString("Contactos:");
        ss13.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss13.length(), 0);
        ssb1.append(ss13);
        SpannableString ss14 = new SpannableString(" 15-5555-0104\n");
        ss14.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss14.length(), 0);
        ssb1.append(ss14);
        SpannableString ss15 = new SpannableString("Zona de Influencia:");
        ss15.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss15.length(), 0);
        ssb1.append(ss15);
        SpannableString ss16 = new SpannableString(" San Vicente, Brandsen, Domsellar, A.Korn\n");
        ss16.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss16.length(), 0);
        ssb1.append(ss16);
        SpannableString ss17 = new SpannableString("Reuniones:");
        ss17.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss17.length(), 0);
        ssb1.append(ss17);
        SpannableString ss18 = new SpannableString(" 2° Domingo del mes\n");
        ss18.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss18.length(), 0);
        ssb1.append(ss18);
        SpannableString ss19 = new SpannableString("Lugar:");
        ss19.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss19.length(), 0);
        ssb1.append(ss19);
        SpannableString ss20 = new SpannableString(" Calle Ejemplo 400, San Vicente, Buenos Aires, Argentina.");
        ss20.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss20.length(), 0);
        ssb1.append(ss20);
        tvText6.setText(ssb1, TextView.BufferType.SPANNABLE);
        // Founding line for tvText7, built the same two-piece way as the one in the fourth group's
        // method.
        SpannableStringBuilder ssb2=new SpannableStringBuilder();
        SpannableString ss21 = new SpannableString("Fecha Fundación:");
        ss21.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss21.length(), 0);
        ssb2.append(ss21);
        SpannableString ss22 = new SpannableString(" 22/10/2016");
        ss22.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss22.length(), 0);
        ssb2.append(ss22);
        tvText7.setText(ssb2, TextView.BufferType.SPANNABLE);
    }

    /**
     * Sixth group: six label and value pairs for tvText8 with no place piece, so the block ends on
     * the meeting schedule; a founding line follows for tvText9.
     */
    private void setupTextForTextView6() {
        SpannableStringBuilder ssb1=new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString("Responsables:\n\nPresidente:");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss1.length(), 0);
        ssb1.append(ss1);
        SpannableString ss2 = new SpannableString(" Domínguez, Jorge Alberto (Pelusa)\n");
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss2.length(), 0);
        ssb1.append(ss2);
        SpannableString ss3 = new SpannableString("Vicepresidente:");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss3.length(), 0);
        ssb1.append(ss3);
        SpannableString ss4 = new SpannableString(" Moreno, Germán Ariel\n");
        ss4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss4.length(), 0);
        ssb1.append(ss4);
        SpannableString ss5 = new SpannableString("Secretario:");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss5.length(), 0);
        ssb1.append(ss5);
        SpannableString ss6 = new SpannableString(" Ibarra Julio\n");
        ss6.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss6.length(), 0);
        ssb1.append(ss6);
        SpannableString ss7 = new SpannableString("Contacto:");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss7.length(), 0);
        ssb1.append(ss7);
        SpannableString ss8 = new SpannableString(" 15-5555-0105\n");
        ss8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss8.length(), 0);
        ssb1.append(ss8);
        SpannableString ss9 = new SpannableString("Zona de Influencia:");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss9.length(), 0);
        ssb1.append(ss9);
        SpannableString ss10 = new SpannableString(" Ferrocarril Linea Roca\n");
        ss10.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss10.length(), 0);
        ssb1.append(ss10);
        SpannableString ss11 = new SpannableString("Reuniones:");
        ss11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss11.length(), 0);
        ssb1.append(ss11);
        SpannableString ss12 = new SpannableString(" 2° Martes del mes");
        ss12.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss12.length(), 0);
        ssb1.append(ss12);
        tvText8.setText(ssb1, TextView.BufferType.SPANNABLE);
        // Same two-piece pattern as the other founding lines: a green label, then a gray value
        // with a leading space.
        SpannableStringBuilder ssb2=new SpannableStringBuilder();
        SpannableString ss21 = new SpannableString("Fecha Fundación:");
        ss21.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, ss21.length(), 0);
        ssb2.append(ss21);
        SpannableString ss22 = new SpannableString(" 01/03/2017");
        ss22.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_gray_color)), 0, ss22.length(), 0);
        ssb2.append(ss22);
        tvText9.setText(ssb2, TextView.BufferType.SPANNABLE);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Runs each time the fragment resumes, not once, so a stats event is sent again whenever the
     * user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // context is already set because onCreateView runs before onResume in the fragment
        // lifecycle. The login check only decides which stored user identifier is sent; the app id
        // and the "140" argument are the same on both paths.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "140");
        } else {
            // When not logged in, the same call is made with the identifier from the other getter.
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "140");
        }
    }

}
