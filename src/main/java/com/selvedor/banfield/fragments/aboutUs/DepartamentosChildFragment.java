/*
 * Shows one department's detail screen: onCreateView reads the "position" int and "title" string
 * from the fragment's arguments, puts the title in the header and fills the description TextView
 * through one add* method per position from 2 to 9. Most of those methods build a
 * SpannableStringBuilder from short pieces, giving each piece a colour span and some a
 * CustomTypefaceSpan made from the Avenir-Heavy asset font, then set the result on
 * tvHistoryDescription. The add* methods need both context and tvHistoryDescription, and
 * onCreateView assigns those before it dispatches.
 */
package com.selvedor.banfield.fragments.aboutUs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.CustomTypefaceSpan;

public class DepartamentosChildFragment extends Fragment {

    /**
     * Taken from the inflated view in onCreateView and used by every spanned add* method to
     * resolve colours and load the font asset, so those methods must not run before it is set.
     */
    private Context context;

    //VIEW
    private View view;

    public FragmentManager fragmentManager;
    public Fragment fragment;

    private TextView header;
    private TextView tvHistoryDescription;

    /**
     * Fragments must keep a public no-argument constructor so the framework can recreate them; all
     * per-screen state comes from the arguments bundle instead.
     */
    public DepartamentosChildFragment() {
    }


    /**
     * Attaches the given bundle as arguments; onCreateView expects it to carry "position" (int)
     * and "title" (String), and it reads getArguments() without a null check, so the fragment
     * needs arguments set before it is shown.
     */
    public static DepartamentosChildFragment newInstance(Bundle args) {
        DepartamentosChildFragment fragment = new DepartamentosChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        Bundle bundle = getArguments();
        // A missing key yields 0, which matches no branch below, so the description keeps whatever
        // text the layout defines.
        int position = bundle.getInt("position", 0);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_departamentos_child_main, container, false);
        context = view.getContext();

        header = (TextView) view.findViewById(R.id.headerTitle);
        // A missing title falls back to an empty string, leaving the header blank rather than
        // failing.
        header.setText(bundle.getString("title",""));

        tvHistoryDescription = (TextView) view.findViewById(R.id.tvHistoryDescription);

        // Each position from 2 to 9 maps to exactly one filler; for example position 4 calls
        // addFourdItems, which sets plain text with no spans, while any other value (1, 10, 0)
        // leaves the description untouched.
        if(position == 2) {
            addSecondItems();
        } else if(position == 3){
            addThirdItems();
        } else if(position == 4){
            addFourdItems();
        } else if(position == 5){
            addFifthItems();
        } else if(position == 6){
            addSixstItem();
        } else if(position == 7){
            addSeventItem();
        } else if(position == 8){
            addEightItem();
        } else if(position == 9){
            addNinthItem();
        }

        return view;
    }

    private void addSecondItems() {

        // Pieces are styled before they are appended, so each span covers exactly its own piece;
        // the builder keeps those spans at the shifted offsets when appending.
        SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString("Encabezada por");
        // The span runs from 0 to the piece's full length with flags 0, so it colours the whole
        // piece and nothing beyond it.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        // The font is loaded from assets on every call; Typeface.createFromAsset throws a
        // RuntimeException if the file is not present in assets.
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir-Heavy.ttf");

        // The leading space is needed because the pieces are concatenated with no separator, so
        // without it the name would run into "Encabezada por".
        spannableString = new SpannableString(" Carlos Ruiz");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        // Only the name piece gets both the colour and the CustomTypefaceSpan; here it is coloured
        // main_black_color, whereas the similar name pieces in addThirdItems and addFifthItems use
        // main_green_color.
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        spannableString = new SpannableString(" es la encargada de:\n\n   •    La coordinación de cada una de las actividades amateurs de nuestro Club.\n\n   •    Planificación y control sobre el cobro de aranceles.\n\n   •    Conformación de la Subcomisiones integradas por dirigentes, deportistas y padres que deseen colaborar.\n\n   •    Centralización de los proyectos que surjan de las distintas Subcomisiones así como también de los Socios.");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        // BufferType.SPANNABLE makes the TextView keep the text as a Spannable, so the colour and
        // typeface spans are preserved when displayed.
        tvHistoryDescription.setText(mSSBuilder, TextView.BufferType.SPANNABLE);
    }

    private void addThirdItems() {

        SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();

        SpannableString spannableString = new SpannableString("Encabezada por");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir-Heavy.ttf");

        spannableString = new SpannableString(" Pablo Suárez");
        // Same three-piece pattern as addSecondItems, but the name piece is coloured
        // main_green_color to stand out from the black text around it.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, spannableString.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        // Starts with a comma because it is appended directly after the name piece.
        spannableString = new SpannableString(", es la encargada de:\n\n   •    Presencia constante en el Estadio Florencio Sola.\n\n   •    Seguimiento de las obras, trabajos y mantenimiento realizados en el mismo.\n\n   •    Organización de los diferentes eventos que acontezcan en nuestro Estadio.");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        tvHistoryDescription.setText(mSSBuilder, TextView.BufferType.SPANNABLE);
    }

    private void addFourdItems() {

        // Set as a plain String, so the whole text takes the TextView's default colour and
        // typeface with no spans.
        tvHistoryDescription.setText("Es la encargada de:\n\n   •    Manejo de las finanzas de la Institución.\n\n   •    Gestión de pagos y cobros.\n\n   •    Revisión de contratos.\n\n   •    Gestión de proyectos cuyo objetivo es dinamizar el cobro de aranceles y cuotas sociales.");
    }

    private void addFifthItems(){

        SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();

        // Lead-in is "A cargo de" instead of "Encabezada por"; the remaining steps match
        // addThirdItems, with a green name piece followed by black text.
        SpannableString spannableString = new SpannableString("A cargo de");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir-Heavy.ttf");

        spannableString = new SpannableString(" Diego Torres");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, spannableString.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        spannableString = new SpannableString(", es la encargada de:\n\n   •    Contrataciones, préstamos y logística del primer equipo en las pretemporadas\n\n   •    Entrenamientos y partidos oficiales.\n\n   •    A cargo de la Secretaria Técnica del Fútbol Profesional (encargada de coordinar con el Fútbol Amateur la creación de un equipo selectivo, detectar jovenes promesas de inferiores, seguimiento de jugadores del Club a préstamo en otras instituciones, seguimiento de posibles refuerzos con videos, informes,  presenciar en vivo en los partidos a disputar por éstos.\n\n   •    Crear un archivo con videos, informes deportivos y médicos de todos los jugadores profesionales)");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        tvHistoryDescription.setText(mSSBuilder, TextView.BufferType.SPANNABLE);
    }

    private void addSixstItem() {

        // Plain String again, so no spans and no font asset are used for this position.
        tvHistoryDescription.setText("Es la encargada de:\n\n   •    Instalar una impronta de seriedad y claridad en un área de formación semejante.\n\n   •    Desarrollo del sector, captación de nuevos valores y contención de los juveniles.");
    }

    private void addSeventItem() {

        SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();

        // Loaded first here because the very first piece, the heading, carries the
        // CustomTypefaceSpan; its trailing "\n\n" starts the bullet list as a new paragraph.
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir-Heavy.ttf");

        SpannableString spannableString = new SpannableString("Adscriptas a la Presidencia\n\n");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        // The bullet body gets only the black colour span, so it keeps the view's own typeface.
        spannableString = new SpannableString("   •    Comunicación: Adoptar e implementar a medida  las mejores vías de comunicación con el Socio tales como: página web,  redes sociales, boletines informativos impresos, newsletters digitales y gestionar ambiciosos proyectos orientados al Socio.\n\n   •    Auditoría: Implementación de la misma para conocer la real situación de la Institución.");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        tvHistoryDescription.setText(mSSBuilder, TextView.BufferType.SPANNABLE);
    }

    private void addEightItem() {

        SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();

        // The trailing "\n\n" separates the introductory paragraph from the contact block built
        // below.
        SpannableString spannableString = new SpannableString("Desde el Departamento de Prensa se encaran diferentes acciones que contemplan la realización de éste sitio web, gacetillas informativas para los Socios, acreditación de medios de comunicación que asisten a los partidos jugados en nuestro Estadio y el desarrollo de proyectos de comunicación superadores que se implementarán en el corto plazo.\n\n");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir-Heavy.ttf");

        // The contact block alternates a label piece (green plus CustomTypefaceSpan) with a value
        // piece (black only); the first two labels end in "\n" so their values start on the next
        // line.
        spannableString = new SpannableString("Departamento de Prensa:\n");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, spannableString.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        // Each value except the last ends in "\n\n", leaving a blank line before the next label.
        spannableString = new SpannableString("prensa@club.example\n\n");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        spannableString = new SpannableString("Acreditaciones:\n");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, spannableString.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        spannableString = new SpannableString("acreditaciones@club.example\n\n");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        // This label has no trailing newline, so the value piece appended next continues on the
        // same line directly after the colon.
        spannableString = new SpannableString("Teléfono:");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, spannableString.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        spannableString = new SpannableString("+00(000) 5555 – 0100");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        tvHistoryDescription.setText(mSSBuilder, TextView.BufferType.SPANNABLE);
    }

    private void addNinthItem(){

        SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();

        // Two paragraphs, each ending in "\n\n", coloured black only; the final styled piece
        // follows after the blank line.
        SpannableString spannableString = new SpannableString("El área de Marketing del Club A. Banfield comenzó a gestarse en julio del año 2013, en donde con un club en el Nacional B, se buscó dar un salto de calidad desde la imagen y el desarrollo gerencial comercial, así se comenzó a ver una nueva estética, tanto en la disposición de los colores de la camiseta como asimismo los sponsors que comenzaron a acompañar el nuevo desafío.\n\nHoy en día con las acciones comunicacionales que se vienen desarrollando y estando en contacto con el Socio y simpatizante, hacen que el Club Atlético Banfield sea una institución que tanto marcas regionales y nacionales comienzan a ver con buenos ojos.\n\n");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/Avenir-Heavy.ttf");

        // The leading space indents the closing piece, which alone gets the green colour and
        // CustomTypefaceSpan.
        spannableString = new SpannableString(" marketing@club.example");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_green_color)), 0, spannableString.length(), 0);
        spannableString.setSpan(new CustomTypefaceSpan(type), 0, spannableString.length(), 0);
        mSSBuilder.append(spannableString);

        // As in the other spanned fillers, the whole built text replaces the description in a
        // single setText call.
        tvHistoryDescription.setText(mSSBuilder, TextView.BufferType.SPANNABLE);
    }
}
