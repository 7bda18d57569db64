/*
 * Builds a sports listing screen: one header row (a title and a decoded drawable) per sport, each
 * followed by a child row holding up to three styled text blocks. onCreateView inflates the layout
 * and sets the screen title from the shared "appTerms" map in MyApplication, falling back to a
 * literal. It then attaches a DeportesAdapter built on the items list and fills that list in the
 * same call, before the view is returned. The setup methods share the items list and the context
 * field, so they need onCreateView to have set context first. onResume records a usage statistic
 * each time the screen comes back to the foreground.
 */
package com.selvedor.banfield.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.deportes.ChildItem;
import com.selvedor.banfield.adapters.deportes.DeportesAdapter;
import com.selvedor.banfield.adapters.deportes.HeaderItem;
import com.selvedor.banfield.adapters.deportes.Item;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import com.selvedor.banfield.settings.Constants;

/**
 * Fragment whose list content is fixed in code; the only external inputs are the title term, the
 * drawables, one color resource and the login state used for statistics.
 */
public class DeportesFragment extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the framework; it is replaced each time
     * the view is recreated.
     */
    View view = null;
    private RecyclerView exDeportesList;
    /**
     * Created once per fragment instance, so it outlives view recreation; rows alternate strictly
     * as HeaderItem then ChildItem, 13 of each, 26 in all after addCorrectText.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Set from the inflated view in onCreateView; the setup methods read it to resolve the value
     * color, and onResume passes it to Settings and Util, which relies on the framework calling
     * onResume only after onCreateView.
     */
    private Context context;

    /**
     * Public no-argument constructor, which the Android framework needs in order to recreate the
     * fragment after a configuration change or process restore.
     */
    public DeportesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container supplies layout parameters, while attachToRoot is false because
        // the fragment framework adds the returned view to the container itself.
        view = inflater.inflate(R.layout.fragment_deportes, container, false);
        // Must be set before addCorrectText runs, since each setup method calls
        // ContextCompat.getColor with this context.
        context = view.getContext();

        TextView headerTitle = (TextView) view.findViewById(R.id.header_name);
        // The "appTerms" entry is read as a raw LinkedHashMap; a missing "menuSports" key or one
        // mapped to null both give null here, so either case shows the fallback title, uppercased
        // to "DEPORTES".
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuSports") == null) {
            headerTitle.setText("Deportes".toUpperCase());

        } else {
            // The map value is cast to AppTerm and its term is uppercased, so the title looks the
            // same whether it comes from the map or from the fallback.
            headerTitle.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuSports")).getTerm().toUpperCase());
        }
        exDeportesList = view.findViewById(R.id.exDeportesList);
        // The adapter receives the same items list that addCorrectText fills further down, before
        // this method returns the view.
        final DeportesAdapter adapter = new DeportesAdapter(items, context);
        exDeportesList.setAdapter(adapter);
        // A vertical LinearLayoutManager stacks the header and child rows in the exact order they
        // were added to items.
        exDeportesList.setLayoutManager(new LinearLayoutManager(getContext()));


        // Runs after the adapter is attached but still inside onCreateView, so the rows are in
        // place before the first layout of the returned view.
        addCorrectText();
        return view;
    }


    /**
     * Appends every sport as a header row immediately followed by that sport's child row; the
     * setup call must come right after its header's add, because the adapter relies on list
     * position alone to pair them.
     */
    private void addCorrectText() {
        // The view is built again on coming back to this screen, so the rows start afresh.
        items.clear();


        // Each decodeResource call decodes a new full-size bitmap from the drawable resource, and
        // each one stays referenced by its HeaderItem for as long as the list holds it.
        Bitmap tennisBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_tenis);
        // The header title is a literal, not looked up through appTerms the way the screen title
        // is.
        items.add(new HeaderItem("Tenis", tennisBMP));
        setupTennisText();

        Bitmap patinBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_patin);
        items.add(new HeaderItem("Patín", patinBMP));
        setupPatinText();

        Bitmap taekwondoBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_taekwondo);
        items.add(new HeaderItem("Taekwondo", taekwondoBMP));
        setupTaekwondoText();

        Bitmap hockeyBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_hockey);
        items.add(new HeaderItem("Hockey sobre Césped", hockeyBMP));
        setupHockeyText();

        Bitmap voleyBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_voley);
        items.add(new HeaderItem("Voley", voleyBMP));
        setupVoleyText();

        Bitmap gimnasiaBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_gimnasia);
        items.add(new HeaderItem("Gimnasia Artíst.", gimnasiaBMP));
        setupGimnasiaText();

        Bitmap ajedrezBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_ajedrez);
        items.add(new HeaderItem("Ajedrez", ajedrezBMP));
        setupAjedrezText();

        // The same futbol drawable is decoded here and again for the next two headers, giving
        // three separate bitmaps with identical pixels.
        Bitmap futbolJuvenilBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_futbol);
        items.add(new HeaderItem("Fútbol Juvenil", futbolJuvenilBMP));
        setupFutbolJuvenilText();


        // Second header using the futbol drawable; its child row comes from
        // setupFutbolInfantilesText.
        Bitmap futbolInfantilesBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_futbol);
        items.add(new HeaderItem("Fútbol Infantiles", futbolInfantilesBMP));
        setupFutbolInfantilesText();


        // Third header using the futbol drawable, followed by the school section's child row.
        Bitmap escuelaFutbolBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_futbol);
        items.add(new HeaderItem("Escuela Fútbol", escuelaFutbolBMP));
        setupEscuelaFutbolText();

        // Futsal has its own drawable, unlike the three football headers above.
        Bitmap futsalBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_futsal);
        items.add(new HeaderItem("Fútsal", futsalBMP));
        setupFutsalText();

        Bitmap handballBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_handball);
        items.add(new HeaderItem("Handball", handballBMP));
        setupHandballText();

        // The last header; its child row, like the chess one, fills only the first of the three
        // text blocks.
        Bitmap acondicionamientoBMP = BitmapFactory.decodeResource(getResources(), R.drawable.deportes_acondicio);
        items.add(new HeaderItem("Acondicionamiento Físico", acondicionamientoBMP));
        setupAcondicionamientoText();


    }

    /**
     * Builds the tennis child row from two blocks, each a bold label followed by a colored value.
     * SpannableStringBuilder.append keeps the spans of each appended SpannableString, so the
     * styling set on ss0 to ss3 carries into sb and sb2.
     */
    private void setupTennisText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador:\n");
        // The bold span covers the whole label, including its trailing newline, so the value
        // appended next starts on its own line; "Coordinador:\n" is 13 characters, so the bold
        // range is 0 to 13 and the value begins at offset 13 in sb.
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Ramiro Quiroga");
        // The color is resolved from resources on every call; the flags argument 0 is passed to
        // every setSpan in this class.
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        // The second block is a separate builder, so its label and value styling never mixes with
        // the first block's spans.
        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Entrenadores\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        // Several names share one span; the embedded newlines put one per line, and the last has
        // no trailing newline, so the block ends without a line break.
        SpannableString ss3 = new SpannableString("Quiroga, Ramiro Oscar\n" +
                "Ferreyra, Bruno Ivan\n" +
                "Godoy, Ignacio Ruben");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        // A null third argument means this sport fills no third block; how a null block is shown
        // is up to the adapter.
        items.add(new ChildItem(sb, sb2, null));

    }

    /**
     * Same two-block layout as tennis, with the singular female label form in the first block.
     */
    private void setupPatinText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinadora:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Luna, Leandro Osvaldo");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Entrenadores\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        // This value ends with a newline, unlike the tennis list, so this block ends with a line
        // break after the last name.
        SpannableString ss3 = new SpannableString("Acosta, Paula Lorena\n" +
                "Vega, Natalia Valeria\n" +
                "Molina, Julieta Roxana\n");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        // Only the first two blocks are filled; the third is passed as null.
        items.add(new ChildItem(sb, sb2, null));

    }

    /**
     * Two-block layout whose trainer list holds a single entry ending in a newline.
     */
    private void setupTaekwondoText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Cabrera, Franco");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Entrenadores\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        SpannableString ss3 = new SpannableString("Suarez, Carolina Ines\n");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        items.add(new ChildItem(sb, sb2, null));

    }

    /**
     * Two-block layout whose second block holds one long list: twenty newline-terminated lines
     * inside a single color span, so the whole list shares one color.
     */
    private void setupHockeyText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Rios Peralta, Adrian Raul");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Entrenadores\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        SpannableString ss3 = new SpannableString("Villalba, Noelia\n" +
                "Correa, Horacio\n" +
                "Ibarra, Micaela\n" +
                "Paz, Thiago Norberto\n" +
                "Ramos, Valentin\n" +
                "Maldonado, Lisandro\n" +
                "Toledo, Agostina\n" +
                "Vera, Josefina Abril\n" +
                "Sanchez, Octavio\n" +
                "Romero, Patricio Ulises\n" +
                "Ponce, Fabricio\n" +
                "Juarez, Ricardo\n" +
                "Herrera, Sergio Andres\n" +
                "Castro, Luciana\n" +
                "Ortiz, Benjamin Victor\n" +
                "Moreno, Barbara\n" +
                "Dominguez, Rolando\n" +
                "Dominguez, Rogelio\n" +
                "Gomez, Nahuel Ismael\n" +
                "Ruiz, Marcial\n");
        // The span end is ss3.length(), which covers every concatenated line, including the final
        // newline.
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        // Passes null for the third block, matching the other single-list sports.
        items.add(new ChildItem(sb, sb2, null));

    }

    /**
     * Two-block layout; the first block uses the plural label but holds a single value.
     */
    private void setupVoleyText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinadores:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Arias, Sofia Milagros");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Entrenadores\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        // Five names with no trailing newline after the last one.
        SpannableString ss3 = new SpannableString("Soria, Simon\n" +
                "Bravo, Elias\n" +
                "Campos, Mauro\n" +
                "Campos, Bautista\n" +
                "Aguilar Carrizo, Joel");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        items.add(new ChildItem(sb, sb2, null));

    }

    /**
     * Two-block layout with three names in the second block.
     */
    private void setupGimnasiaText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Miranda, Veronica");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Entrenadores\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        SpannableString ss3 = new SpannableString("Villegas, Lucia Belen\n" +
                "Ferrari, Lucia Antonella\n" +
                "Mansilla, Lucia Rocio");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        items.add(new ChildItem(sb, sb2, null));

    }

    /**
     * Builds only the first block: a label and a single value, with nothing in the second or
     * third.
     */
    private void setupAjedrezText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Alfonso Quintero");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        // Both the second and third blocks are null, so this child row carries one text block
        // only.
        items.add(new ChildItem(sb, null, null));

    }

    /**
     * Builds all three blocks. The second block is a run of bold role labels, each followed by a
     * colored name, covering several youth categories. A value ending in "\n\n" closes a category
     * group with a blank line, while a single "\n" keeps the next role in the same group.
     */
    private void setupFutbolJuvenilText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador de Fútbol Amateur:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Rafael Zarate");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Coordinador de PF:\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        // The double newline leaves a blank line between the coordinator entry and the first
        // category group.
        SpannableString ss3 = new SpannableString("Jose Luis Farias\n\n");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        // From here each category adds its label and name pairs in the same order of roles: the
        // head coach, then an assistant where the category has one, then the fitness coach.
        SpannableString ss4 = new SpannableString("DT Cuarta:\n");
        ss4.setSpan(new StyleSpan(Typeface.BOLD), 0, ss4.length(), 0);
        sb2.append(ss4);

        SpannableString ss5 = new SpannableString("Emilio Valdez\n");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss5.length(), 0);
        sb2.append(ss5);

        SpannableString ss6 = new SpannableString("PF Cuarta:\n");
        ss6.setSpan(new StyleSpan(Typeface.BOLD), 0, ss6.length(), 0);
        sb2.append(ss6);

        // A fitness coach name ending in "\n\n" marks the end of a category's group.
        SpannableString ss7 = new SpannableString("Rene Rojas\n\n");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss7.length(), 0);
        sb2.append(ss7);

        SpannableString ss8 = new SpannableString("DT Quinta:\n");
        ss8.setSpan(new StyleSpan(Typeface.BOLD), 0, ss8.length(), 0);
        sb2.append(ss8);

        SpannableString ss9 = new SpannableString("Wilson Vazquez\n");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss9.length(), 0);
        sb2.append(ss9);

        SpannableString ss10 = new SpannableString("PF Quinta:\n");
        ss10.setSpan(new StyleSpan(Typeface.BOLD), 0, ss10.length(), 0);
        sb2.append(ss10);

        SpannableString ss11 = new SpannableString("Mateo Montenegro\n\n");
        ss11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss11.length(), 0);
        sb2.append(ss11);

        SpannableString ss12 = new SpannableString("DT Sexta:\n");
        ss12.setSpan(new StyleSpan(Typeface.BOLD), 0, ss12.length(), 0);
        sb2.append(ss12);

        SpannableString ss13 = new SpannableString("Alan Chaparro\n");
        ss13.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss13.length(), 0);
        sb2.append(ss13);

        SpannableString ss14 = new SpannableString("AC Sexta:\n");
        ss14.setSpan(new StyleSpan(Typeface.BOLD), 0, ss14.length(), 0);
        sb2.append(ss14);

        SpannableString ss15 = new SpannableString("Cesar Sequeira\n");
        ss15.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss15.length(), 0);
        sb2.append(ss15);

        SpannableString ss16 = new SpannableString("PF Sexta:\n");
        ss16.setSpan(new StyleSpan(Typeface.BOLD), 0, ss16.length(), 0);
        sb2.append(ss16);

        SpannableString ss17 = new SpannableString("Dario Gallardo\n\n");
        ss17.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss17.length(), 0);
        sb2.append(ss17);

        SpannableString ss18 = new SpannableString("DT Séptima:\n");
        ss18.setSpan(new StyleSpan(Typeface.BOLD), 0, ss18.length(), 0);
        sb2.append(ss18);

        SpannableString ss19 = new SpannableString("Kevin Ocampo\n");
        ss19.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss19.length(), 0);
        sb2.append(ss19);

        SpannableString ss20 = new SpannableString("AC Séptima:\n");
        ss20.setSpan(new StyleSpan(Typeface.BOLD), 0, ss20.length(), 0);
        sb2.append(ss20);

        SpannableString ss21 = new SpannableString("Maximo Roldan\n");
        ss21.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss21.length(), 0);
        sb2.append(ss21);

        SpannableString ss22 = new SpannableString("PF Séptima:\n");
        ss22.setSpan(new StyleSpan(Typeface.BOLD), 0, ss22.length(), 0);
        sb2.append(ss22);

        SpannableString ss23 = new SpannableString("Luciano Escobar\n\n");
        ss23.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss23.length(), 0);
        sb2.append(ss23);

        SpannableString ss24 = new SpannableString("DT Octava:\n");
        ss24.setSpan(new StyleSpan(Typeface.BOLD), 0, ss24.length(), 0);
        sb2.append(ss24);

        SpannableString ss25 = new SpannableString("Eugenio Cardozo\n");
        ss25.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss25.length(), 0);
        sb2.append(ss25);


        // Same label and value pattern as the categories above; the blank line before it in the
        // source has no effect on the text.
        SpannableString ss26 = new SpannableString("AC Octava:\n");
        ss26.setSpan(new StyleSpan(Typeface.BOLD), 0, ss26.length(), 0);
        sb2.append(ss26);

        SpannableString ss27 = new SpannableString("Ivo Coria\n");
        ss27.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss27.length(), 0);
        sb2.append(ss27);

        SpannableString ss28 = new SpannableString("PF Octava:\n");
        ss28.setSpan(new StyleSpan(Typeface.BOLD), 0, ss28.length(), 0);
        sb2.append(ss28);

        SpannableString ss29 = new SpannableString("Hector Barrios\n\n");
        ss29.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss29.length(), 0);
        sb2.append(ss29);

        SpannableString ss30 = new SpannableString("DT Novena:\n");
        ss30.setSpan(new StyleSpan(Typeface.BOLD), 0, ss30.length(), 0);
        sb2.append(ss30);

        SpannableString ss31 = new SpannableString("Lionel Navas\n");
        ss31.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss31.length(), 0);
        sb2.append(ss31);

        SpannableString ss32 = new SpannableString("AC Novena:\n");
        ss32.setSpan(new StyleSpan(Typeface.BOLD), 0, ss32.length(), 0);
        sb2.append(ss32);

        SpannableString ss33 = new SpannableString("Ciro Aranda\n");
        ss33.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss33.length(), 0);
        sb2.append(ss33);

        SpannableString ss34 = new SpannableString("PF Novena:\n");
        ss34.setSpan(new StyleSpan(Typeface.BOLD), 0, ss34.length(), 0);
        sb2.append(ss34);

        // The last value in the second block ends with a single newline, so that block ends with
        // one line break rather than a blank line.
        SpannableString ss35 = new SpannableString("Jonas Bustos\n");
        ss35.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss35.length(), 0);
        sb2.append(ss35);

        // Third builder, holding only the goalkeeper coach entry.
        SpannableStringBuilder sb3 = new SpannableStringBuilder();


        SpannableString ss36 = new SpannableString("Entrenador de Arqueros:\n");
        ss36.setSpan(new StyleSpan(Typeface.BOLD), 0, ss36.length(), 0);
        sb3.append(ss36);

        SpannableString ss37 = new SpannableString("Gabino Frias");
        ss37.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss37.length(), 0);
        sb3.append(ss37);

        // The only shown child rows with all three blocks filled are this one and the next two
        // sports.
        items.add(new ChildItem(sb, sb2, sb3));


    }

    /**
     * Three-block layout. The second block lists coordinators, then birth-year category headings,
     * each followed by one span that holds several role-prefixed lines.
     */
    private void setupFutbolInfantilesText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador de DT Fútbol Infantiles:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Emir Pacheco");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Coordinador de DT Pre Infantiles:\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        SpannableString ss3 = new SpannableString("Axel Salinas\n");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        SpannableString ss4 = new SpannableString("Coordinador de PF:\n");
        ss4.setSpan(new StyleSpan(Typeface.BOLD), 0, ss4.length(), 0);
        sb2.append(ss4);

        SpannableString ss5 = new SpannableString("Teo Arce\n");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss5.length(), 0);
        sb2.append(ss5);

        // The leading newline adds a blank line after the preceding coordinator value, which ends
        // with a single newline; later headings need no leading newline because each earlier
        // category value ends in "\n\n".
        SpannableString ss6 = new SpannableString("\nCategoría 2005\n");
        ss6.setSpan(new StyleSpan(Typeface.BOLD), 0, ss6.length(), 0);
        sb2.append(ss6);

        // Three lines in one color span, each starting with a short role prefix; the closing
        // "\n\n" separates this category from the next heading.
        SpannableString ss7 = new SpannableString("DT: Milton Rivas\n" +
                "DT: Enzo Varela\n" +
                "PF: Fermin Zalazar\n\n");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss7.length(), 0);
        sb2.append(ss7);

        SpannableString ss8 = new SpannableString("Categoría 2006\n");
        ss8.setSpan(new StyleSpan(Typeface.BOLD), 0, ss8.length(), 0);
        sb2.append(ss8);

        SpannableString ss9 = new SpannableString("DT: Lorenzo Cordoba\n" +
                "DT: Enzo Varela\n" +
                "PF: Benicio Maciel\n\n");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss9.length(), 0);
        sb2.append(ss9);

        SpannableString ss10 = new SpannableString("Categoría 2007\n");
        ss10.setSpan(new StyleSpan(Typeface.BOLD), 0, ss10.length(), 0);
        sb2.append(ss10);

        SpannableString ss11 = new SpannableString("DT: Renzo Bianchi\n" +
                "DT: Dante Ferro\n" +
                "PF: Mateo Montenegro\n\n");
        ss11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss11.length(), 0);
        sb2.append(ss11);

        // A heading can cover several birth years and squads; it is plain text and is styled bold
        // like the others.
        SpannableString ss12 = new SpannableString("Categorías 2008/09 (Lomaverde y Lomaverde A)\n");
        ss12.setSpan(new StyleSpan(Typeface.BOLD), 0, ss12.length(), 0);
        sb2.append(ss12);

        SpannableString ss13 = new SpannableString("DT: Axel Salinas\n" +
                "DT: Genaro Lanza\n" +
                "PF: Dario Gallardo\n\n");
        ss13.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss13.length(), 0);
        sb2.append(ss13);

        SpannableString ss14 = new SpannableString("Categoría 2010/11 (Lomaverde y Lomaverde A)\n");
        ss14.setSpan(new StyleSpan(Typeface.BOLD), 0, ss14.length(), 0);
        sb2.append(ss14);

        // This category lists four lines, two of them with the PF prefix.
        SpannableString ss15 = new SpannableString("DT: Ricardo Juarez\n" +
                "DT: Felipe Galvan\n" +
                "PF: Camilo Aguero\n" +
                "PF: Elian Sotelo\n\n");
        ss15.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss15.length(), 0);
        sb2.append(ss15);

        SpannableString ss16 = new SpannableString("Categoría 2012\n");
        ss16.setSpan(new StyleSpan(Typeface.BOLD), 0, ss16.length(), 0);
        sb2.append(ss16);

        // The last category value ends with a single newline, so the second block does not end
        // with a blank line.
        SpannableString ss17 = new SpannableString("DT: Gael Caceres\n" +
                "DT: Luca Palacios\n");
        ss17.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss17.length(), 0);
        sb2.append(ss17);

        // Goalkeeper coach entry, built the same way as the third block of the youth football row.
        SpannableStringBuilder sb3 = new SpannableStringBuilder();

        SpannableString ss18 = new SpannableString("Entrenador de Arqueros:\n");
        ss18.setSpan(new StyleSpan(Typeface.BOLD), 0, ss18.length(), 0);
        sb3.append(ss18);

        SpannableString ss19 = new SpannableString("Saul Lucena");
        ss19.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss19.length(), 0);
        sb3.append(ss19);

        // All three blocks are filled for this sport.
        items.add(new ChildItem(sb, sb2, sb3));


    }

    /**
     * Three blocks, each a single label and value pair: the two coordinators by location, then a
     * trainer list.
     */
    private void setupEscuelaFutbolText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador en el Campo de Deportes:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Ivo Coria");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Coordinador en la Sede Social:\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        // Written as surname, then given name, unlike the first block's value; the text is shown
        // exactly as written.
        SpannableString ss3 = new SpannableString("Roldan, Maximo");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        SpannableStringBuilder sb3 = new SpannableStringBuilder();

        SpannableString ss4 = new SpannableString("Entrenadores:\n");
        ss4.setSpan(new StyleSpan(Typeface.BOLD), 0, ss4.length(), 0);
        sb3.append(ss4);

        // Seventeen names in one color span, the last with no trailing newline.
        SpannableString ss5 = new SpannableString("Robledo, Efrain\n" +
                "Maciel, Benicio\n" +
                "Almada, Ramon\n" +
                "Almada, Bernardo\n" +
                "Aranda, Ciro\n" +
                "Nunez, Pedro Alejo\n" +
                "Caceres, Gael Amado\n" +
                "Quinteros, Jeremias Abel\n" +
                "Ferro, Dante\n" +
                "Leiva, Santino Ezio\n" +
                "Zalazar, Fermin\n" +
                "Gauna, Lucio\n" +
                "Gauna, Eloy\n" +
                "Vallejos Teodoro\n" +
                "Brizuela, Tobias\n" +
                "Burgos, Isaias\n" +
                "Medrano, Nazareno");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss5.length(), 0);
        sb3.append(ss5);

        // All three blocks are filled, the third holding the trainer list.
        items.add(new ChildItem(sb, sb2, sb3));


    }

    /**
     * Two-block layout. The second block is divided by division headings that each start with
     * "\n", while each value ends with a single "\n", so every heading after the first is preceded
     * by a blank line.
     */
    private void setupFutsalText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Baltasar Arrieta");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Primera:\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        // Each line starts with a role prefix; the last line joins several names on one line.
        SpannableString ss3 = new SpannableString("DT: Leon Heredia\n" +
                "PF: Eliseo Insaurralde\n" +
                "AC: Jano Lencina, Mirko Mino y Anibal Arrieta\n");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        SpannableString ss4 = new SpannableString("\nTercera y Cuarta:\n");
        ss4.setSpan(new StyleSpan(Typeface.BOLD), 0, ss4.length(), 0);
        sb2.append(ss4);

        SpannableString ss5 = new SpannableString("DT: Jano Lencina\n" +
                "PF: Mirko Mino\n");
        ss5.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss5.length(), 0);
        sb2.append(ss5);

        SpannableString ss6 = new SpannableString("\nQuinta:\n");
        ss6.setSpan(new StyleSpan(Typeface.BOLD), 0, ss6.length(), 0);
        sb2.append(ss6);

        SpannableString ss7 = new SpannableString("DT: Osmar Oviedo\n");
        ss7.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss7.length(), 0);
        sb2.append(ss7);

        SpannableString ss8 = new SpannableString("\nSexta:\n");
        ss8.setSpan(new StyleSpan(Typeface.BOLD), 0, ss8.length(), 0);
        sb2.append(ss8);

        SpannableString ss9 = new SpannableString("DT: Mirko Mino\n");
        ss9.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss9.length(), 0);
        sb2.append(ss9);

        SpannableString ss10 = new SpannableString("\nSéptima y Octava:\n");
        ss10.setSpan(new StyleSpan(Typeface.BOLD), 0, ss10.length(), 0);
        sb2.append(ss10);

        SpannableString ss11 = new SpannableString("DT: Rodolfo Prieto\n" +
                "DT: Cristobal Quevedo\n");
        ss11.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss11.length(), 0);
        sb2.append(ss11);

        // These headings are longer multi-division labels but follow the same leading-newline
        // pattern.
        SpannableString ss12 = new SpannableString("\nLiga F5 Primera, Tercera, Cuarta y Quinta División:\n");
        ss12.setSpan(new StyleSpan(Typeface.BOLD), 0, ss12.length(), 0);
        sb2.append(ss12);

        SpannableString ss13 = new SpannableString("DT: Augusto Rey\n" +
                "PF: Amadeo Sarmiento\n");
        ss13.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss13.length(), 0);
        sb2.append(ss13);

        SpannableString ss14 = new SpannableString("\nLiga Promocionales 2008, 2009, 2010 y 2011:\n");
        ss14.setSpan(new StyleSpan(Typeface.BOLD), 0, ss14.length(), 0);
        sb2.append(ss14);

        // The last value ends with a newline, leaving the second block with a trailing line break.
        SpannableString ss15 = new SpannableString("DT: Simon Soria\n" +
                "DT: Rodolfo Prieto\n" +
                "DT: Dario Gallardo\n");
        ss15.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss15.length(), 0);
        sb2.append(ss15);

        // Passes null as the third block, so the division list stays in the second block.
        items.add(new ChildItem(sb, sb2, null));
    }

    /**
     * Two-block layout: a coordinator, then seven trainer names with no trailing newline.
     */
    private void setupHandballText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinador:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Leonel Trejo");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();

        SpannableString ss2 = new SpannableString("Entrenadores:\n");
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), 0);
        sb2.append(ss2);

        SpannableString ss3 = new SpannableString("Urquiza, Jazmin\n" +
                "Villar, Ludmila\n" +
                "Yanez, Rufino\n" +
                "Zapata, Ana Clara\n" +
                "Benavidez, Nestor Aldo\n" +
                "Toranzo, Gregorio\n" +
                "Moyano, Fausto");
        ss3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss3.length(), 0);
        sb2.append(ss3);

        // The third block is null, as for the other two-block sports.
        items.add(new ChildItem(sb, sb2, null));

    }

    /**
     * Builds only the first block, like the chess row.
     */
    private void setupAcondicionamientoText() {

        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss0 = new SpannableString("Coordinadora:\n");
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), 0);
        sb.append(ss0);

        SpannableString ss1 = new SpannableString("Mara Funes");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_title_color)), 0, ss1.length(), 0);
        sb.append(ss1);

        // The second and third blocks are null, so this last child row in the list carries one
        // text block.
        items.add(new ChildItem(sb, null, null));

    }

    /**
     * Converts an HTML string to styled text using whichever Html.fromHtml overload the running
     * API level offers. The annotation suppresses the deprecation warning from the single-argument
     * call.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // API level 24 (Android N) and above take a mode flag; FROM_HTML_MODE_LEGACY keeps the
        // block spacing of the older single-argument behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // The only choice below API 24; this single-argument form is deprecated from API 24
            // onward, so it is used only on older devices.
            return Html.fromHtml(html);
        }
    }

    /**
     * Runs on every return to the foreground, not only on the first display, so each resume
     * records one statistics call.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The login state chooses which Settings value is sent as the user argument; the app ID
        // and the final string argument are the same in both branches.
        if (Settings.isLoggedIn(context)) {
            // The logged-in branch passes the value from Settings.getUserR.
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "530");
        } else {
            // The logged-out branch passes Settings.getUserD instead.
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "530");
        }
    }

}
