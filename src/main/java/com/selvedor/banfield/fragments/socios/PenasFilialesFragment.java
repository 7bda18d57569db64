/*
 * Builds a scrolling screen of fixed text about a list of groups: their officers, contacts, area,
 * meetings and founding dates. onCreateView inflates the layout, sets an uppercase title from an
 * app-wide term lookup with a fixed fallback, and attaches a PenasFilialesAdapter and a
 * LinearLayoutManager to a RecyclerView. It then fills the items list through addCorrectText,
 * which adds a picture row and the header rows itself. Between the headers it calls the nineteen
 * setupTextForTextView methods in a fixed order, and each appends one ChildItem built from bold
 * label pieces and colored value pieces. The context field must be set before any of those
 * builders run, because every color lookup reads it; onResume sends a usage stat whose user value
 * depends on the login state.
 */
package com.selvedor.banfield.fragments.socios;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.selvedor.banfield.adapters.penasFiliales.ChildItem;
import com.selvedor.banfield.adapters.penasFiliales.HeaderItem;
import com.selvedor.banfield.adapters.penasFiliales.Item;
import com.selvedor.banfield.adapters.penasFiliales.PenasFilialesAdapter;
import com.selvedor.banfield.adapters.penasFiliales.PictureItem;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import com.selvedor.banfield.settings.Constants;

/**
 * All list content except the title is text written into this class and assembled again on every
 * onCreateView. Changing what the screen shows means editing the header strings in addCorrectText
 * or the piece strings in a setupTextForTextView method. The call order must stay as it is,
 * because rows appear in exactly the order they are appended.
 */
public class PenasFilialesFragment extends Fragment {
    /**
     * Looked up from the inflated layout once per onCreateView, where it receives both the adapter
     * and the layout manager. Nothing else in the class reads it after that.
     */
    private RecyclerView exPenasList;
    /**
     * Holds the rows in display order. addCorrectText clears it, then it and the
     * setupTextForTextView methods append to it.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Assigned from the inflated view in onCreateView and read by every ContextCompat.getColor
     * call in the block builders and by onResume. It stays null until onCreateView runs, so no
     * builder may be called earlier; onResume comes after onCreateView in the fragment lifecycle,
     * so it sees the value.
     */
    private Context context;
    /**
     * Overwritten by each block builder that has contact text, so after addCorrectText it holds
     * the string of the last block that set it. Methods 5, 9 and 10 pass this field to ChildItem
     * instead of their local, right after assigning it. Nothing in between writes the field, so
     * the two are equal there. Moving the assignment below the ChildItem call would send the
     * previous block's contacts instead.
     */
    private String facebookText = "";
    /**
     * Package-visible reference to the root view inflated in onCreateView, which is also the value
     * handed back to the framework. It is replaced with a new view each time the fragment's view
     * is created again.
     */
    View view = null;

    /**
     * Does the whole setup synchronously on the calling thread: inflate, set the title, wire the
     * list, then build the rows. Nothing is loaded in the background, so all text and the picture
     * exist before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. Passing true would give the view a parent before the framework tries to add it.
        view = inflater.inflate(R.layout.fragment_penas_filiales, container, false);
        // Must come before addCorrectText on the last step, because the block builders resolve
        // their color through this field and would receive null otherwise.
        context = view.getContext();

        // The screen title sits in the header_name view of the inflated layout, and the branch
        // below decides its text.
        TextView tvHeaderBtn = view.findViewById(R.id.header_name);
        // The app-wide instance is read under the key appTerms and cast to a raw LinkedHashMap in
        // both branches. Only the inner menuSocio entry is checked for null, so the appTerms entry
        // itself has to be present before this screen opens or the get on it throws.
        if (((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                .get("menuSocio") == null) {
            // Fallback when no menuSocio term is stored. The fixed word is uppercased, so the
            // title reads SOCIOS.
            tvHeaderBtn.setText("Socios".toUpperCase());
        } else {
            // When the term exists, it is cast to AppTerm and its getTerm text is uppercased with
            // the default locale. A stored term of Socios also ends up as SOCIOS, so both branches
            // give the same case. Any other type stored under menuSocio would make this cast throw
            // ClassCastException.
            tvHeaderBtn.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms"))
                    .get("menuSocio")).getTerm()
                    .toUpperCase());
        }

        exPenasList = view.findViewById(R.id.exPenasList);
        // The adapter gets the items list and the context before the list has any rows.
        // addCorrectText fills the list afterwards by clearing and appending, not by assigning a
        // new list, so the object handed over here stays the one that receives every row.
        PenasFilialesAdapter adapter = new PenasFilialesAdapter(items, context);
        exPenasList.setAdapter(adapter);
        // A LinearLayoutManager in its default vertical orientation stacks the rows top to bottom
        // in list order. A RecyclerView without a layout manager lays out no children at all, so
        // this call is what makes the rows visible.
        exPenasList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs last, after context is assigned. It finishes before onCreateView returns, so the
        // list is complete before the RecyclerView is first laid out, and no adapter notification
        // is sent.
        addCorrectText();

        // Returns the same view that the view field now holds.
        return view;
    }

    /**
     * Fills items with a fixed sequence: the picture, a title header and the committee block, then
     * a HeaderItem for each group followed by the ChildItem its setupTextForTextView method
     * appends. Headers and blocks share one list, so the calls must stay interleaved exactly as
     * written. Moving a setup call away from its header would show that block under another title.
     * When it returns, the list holds 41 rows: one picture, 21 headers and 19 ChildItems.
     */
    private void addCorrectText() {
        // The view is built again on coming back to this screen, so the rows start afresh.
        items.clear();
        // Decoded from a drawable on every call, so each recreation of the view allocates a new
        // bitmap. decodeResource returns null when the resource can't be decoded, and the result
        // is passed on as returned. getResources needs the fragment to be attached, which holds
        // while onCreateView runs.
        Bitmap headerPicture = BitmapFactory.decodeResource(getResources(), R.drawable.penas_filiales_1);
        // Appended first, right after the clear, so the picture is the top row above every header.
        items.add(new PictureItem(headerPicture, 0));
        // Opens the committee section whose block setupTextForTextView1 appends on the next call.
        items.add(new HeaderItem("Subcomisión de Peñas y Filiales del C.A.Banfield", 1));
        setupTextForTextView1();

        // This header has no block of its own. The next line appends another header at once, so
        // the list shows two headers in a row here.
        items.add(new HeaderItem("Peñas GBA y Capital", 3));
        items.add(new HeaderItem("Peña Villa Galicia", 4));
        // Appends the block for the header just above. The same header-then-setup pattern repeats
        // for each group down to the end of this method.
        setupTextForTextView2();

        items.add(new HeaderItem("Peña Capital Florencio “Lencho” Sola", 6));
        setupTextForTextView3();

        items.add(new HeaderItem("Peña Luis Guillón", 8));
        setupTextForTextView4();

        items.add(new HeaderItem("Peña 1951 San Vicente", 10));
        setupTextForTextView5();

        items.add(new HeaderItem("Peña Banfileños del Roca", 12));
        setupTextForTextView6();

        items.add(new HeaderItem("Peña Banfileña del Oeste “Casimiro Olivera”", 14));
        setupTextForTextView7();

        // Its block from setupTextForTextView8 is a single bold list of names, with no labels,
        // values or contact text.
        items.add(new HeaderItem("Proyectadas a corto plazo", 16));
        setupTextForTextView8();

        // A second header without its own block. Like the one near the top, it is followed
        // directly by the header of its first group.
        items.add(new HeaderItem("Peñas Interior y Exterior", 18));

        items.add(new HeaderItem("Peña Banfileña Rosarina", 19));
        setupTextForTextView9();

        items.add(new HeaderItem("Peña Taladro Mediterráneo (Córdoba)", 20));
        setupTextForTextView10();

        items.add(new HeaderItem("Peña Banfield Puerto Madryn “Dario Cvitanich” (Chubut)", 22));
        setupTextForTextView11();

        items.add(new HeaderItem("Peña Banfileña Entrerriana", 24));
        setupTextForTextView12();

        items.add(new HeaderItem("Peña Banfield Tucumán Hilario Mansilla", 26));
        setupTextForTextView13();

        items.add(new HeaderItem("Peña La Costa Del Tuyú", 28));
        setupTextForTextView14();

        items.add(new HeaderItem("Peña Banfileña Pampeana “Aniceto Barros”", 30));
        setupTextForTextView15();

        // The header and its setup call stay adjacent, as for every group. Only their order in
        // this method decides where the rows appear.
        items.add(new HeaderItem("Peña Alto Valle Neuquén y Río Negro", 30));
        setupTextForTextView16();

        items.add(new HeaderItem("Peña Cordillerana Esquel Trevelin", 30));
        setupTextForTextView17();

        items.add(new HeaderItem("Peña Taladros Mendocinos", 30));
        setupTextForTextView18();

        // Same header text as the earlier one. Its block from setupTextForTextView19 is again one
        // bold list of names with empty contact text.
        items.add(new HeaderItem("Proyectadas a corto plazo", 30));
        // Last append: the ChildItem added here becomes the 41st and final row.
        setupTextForTextView19();
    }

    /**
     * Builds the committee block. Every piece is its own SpannableString carrying one span, and
     * SpannableStringBuilder.append copies that span into the builder, shifted to the offset where
     * the piece lands. Styling therefore covers exactly that piece's characters. Labels get a bold
     * StyleSpan and values get a ForegroundColorSpan with the black color resource.
     */
    private void setupTextForTextView1() {
        // Collects the pieces in reading order. Its current length is the start offset of whatever
        // is appended next.
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        // Two lines plus an empty one: Responsables: (13 characters), two newlines (2) and
        // Presidente: (11) make 26 characters. The bold span on the next line covers offsets 0 to
        // 26 of this piece. Because it is appended first, it also covers 0 to 26 of the builder.
        SpannableString positions = new SpannableString("Responsables:\n\nPresidente:");
        // The end index is the piece's own length, so the span adjusts on its own when the label
        // text is edited.
        positions.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, positions.length(), 0);
        charSequence.append(positions);

        // Starts with a space so the value does not touch the bold label, and ends with a newline
        // so the next label begins on its own line. The second line lists further members under
        // the same single color span.
        SpannableString names = new SpannableString(" Tomás Ferrero\n" +
                "Marcos Iturbe (Eventos), Julio Carranza (Peñas), Ricardo Olmedo (Socios del Interior/Exterior)\n");
        // ContextCompat.getColor turns the color resource into a fixed ARGB int when the block is
        // built, so the span keeps that value. A configuration change reaches it only because the
        // view and these rows are built again.
        names.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                names.length(), 0);
        charSequence.append(names);

        // The label is 14 characters, and its bold span is set on the piece before it is appended,
        // like every other label in these builders.
        SpannableString colaboradoresPosition = new SpannableString("Colaboradores:");
        colaboradoresPosition.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                colaboradoresPosition.length(), 0);
        charSequence.append(colaboradoresPosition);

        // Ends with two newlines, which leaves an empty line between the collaborators part and
        // the meetings part.
        SpannableString colaboradoresNames = new SpannableString(" Algunos Integrantes de las peñas activas que nos brindan colaboración: Paula Sosa, Carla Medina, Nora Villalba, Osvaldo Peralta\n\n");
        colaboradoresNames.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                colaboradoresNames.length(), 0);
        charSequence.append(colaboradoresNames);

        // Unlike later blocks, the meeting schedule sits inside this bold piece: the label, the
        // schedule line and the Lugar: label form one 51-character string (10 + 1 + 33 + 1 + 6).
        // All of it is bold, and only the address that follows gets the color span.
        SpannableString reunionesTitle = new SpannableString("Reuniones:\nLunes y Miércoles a las 18:30 hs.\nLugar:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        // The final value has no trailing newline, so the block's text ends right after it.
        SpannableString reunionesDate = new SpannableString(" Sede Social CAB, Calle Ejemplo 100, Banfield, Buenos Aires, Argentina.");
        reunionesDate.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reunionesDate.length(), 0);
        charSequence.append(reunionesDate);

        // Plain two-line String with no spans set on it here. It is stored in facebookText and
        // also passed straight to ChildItem below.
        String facebookString = "pena1@correo.example\n www.facebook.com/pena.ejemplo1/";
        facebookText = facebookString;
        // Passes null as the third argument because this block builds no second sequence, unlike
        // most later groups that add a founding-date sequence.
        items.add(new ChildItem(charSequence, facebookString, null, 2));
    }

    /**
     * Builds the first group's block using the usual rhythm. Each bold label has no trailing
     * space, and the colored value after it starts with a space and, except for the last one, ends
     * with a newline. Each pair therefore reads as one line, such as Label: value.
     */
    private void setupTextForTextView2() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        // The same 26-character opening as the committee block, with an empty line under the first
        // heading.
        SpannableString positions = new SpannableString("Responsables:\n\nPresidente:");
        positions.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, positions.length(), 0);
        charSequence.append(positions);

        SpannableString names = new SpannableString(" Ignacio Ledesma\n");
        names.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                names.length(), 0);
        charSequence.append(names);

        // Only values carry the newline. Removing a value piece would run the next label onto the
        // same line as this one.
        SpannableString contactoPosition = new SpannableString("Contacto:");
        // After the 26-character opening and a 17-character name value, this label lands at offset
        // 43, so its bold span ends up at 43 to 52 in the builder.
        contactoPosition.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactoPosition.length(), 0);
        charSequence.append(contactoPosition);

        // The value is 14 characters: a space, 12 characters of number and a newline. The
        // following Zona de Influencia: label therefore starts at offset 66, and its 19-character
        // bold span covers 66 to 85.
        SpannableString contactoNumber = new SpannableString(" 15-0000-0001\n");
        contactoNumber.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactoNumber.length(), 0);
        charSequence.append(contactoNumber);

        SpannableString influenciesTitle = new SpannableString("Zona de Influencia:");
        influenciesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                influenciesTitle.length(), 0);
        charSequence.append(influenciesTitle);

        SpannableString influenciesCities = new SpannableString(" Temperley, Lomas Este, Banfield Este\n");
        influenciesCities.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                influenciesCities.length(), 0);
        charSequence.append(influenciesCities);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        // Keeps its trailing newline so the Lugar: label starts a new line.
        SpannableString reunionesDate = new SpannableString(" 1° viernes y el 3° lunes de cada mes, a partir de las 21 horas\n");
        reunionesDate.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reunionesDate.length(), 0);
        charSequence.append(reunionesDate);
        SpannableString lugarTitle = new SpannableString("Lugar:");
        lugarTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lugarTitle.length(), 0);
        charSequence.append(lugarTitle);

        // The last piece of the block has no trailing newline, so the text ends on the address.
        SpannableString lugarAddress = new SpannableString(" Club Las Brisas, Calle Ejemplo 200, Villa Galicia, Lomas de Zamora, Buenos Aires, Argentina.");
        lugarAddress.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                lugarAddress.length(), 0);
        charSequence.append(lugarAddress);

        // Two-line contact text. Unlike the committee string, it has no space after the newline.
        String facebookString = "pena2@correo.example\nwww.facebook.com/pena.ejemplo2/";
        facebookText = facebookString;
        // Passes null as the third argument because no founding-date sequence is built for this
        // group. The call runs right after its header is added in addCorrectText.
        items.add(new ChildItem(charSequence, facebookString, null, 5));
    }

    /**
     * Has the longest officer list: eight role labels, each followed by one colored name piece,
     * then contact, area and meetings pairs. That makes eleven label/value pairs, all appended to
     * a single builder.
     */
    private void setupTextForTextView3() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        // Same 26-character two-line opening; only the local's name differs from the other
        // builders.
        SpannableString presidentPosition = new SpannableString("Responsables:\n\nPresidente:");
        presidentPosition.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidentPosition.length(), 0);
        charSequence.append(presidentPosition);

        SpannableString president = new SpannableString(" Bruno Arce\n");
        president.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                president.length(), 0);
        charSequence.append(president);

        // Each role label below is appended right after the previous value's newline, so every
        // role starts a new line.
        SpannableString vicePresidente1Title = new SpannableString("Vicepresidente:");
        vicePresidente1Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                vicePresidente1Title.length(), 0);
        charSequence.append(vicePresidente1Title);

        SpannableString vicePresidente1 = new SpannableString(" Franco Bustos\n");
        vicePresidente1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicePresidente1.length(), 0);
        charSequence.append(vicePresidente1);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretaio = new SpannableString(" Iván Cabral\n");
        secretaio.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretaio.length(), 0);
        charSequence.append(secretaio);

        // Prosecretario: is 14 characters long, and this role label appears only in this block.
        SpannableString prosecretarioTitle = new SpannableString("Prosecretario:");
        prosecretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                prosecretarioTitle.length(), 0);
        charSequence.append(prosecretarioTitle);

        SpannableString prosecretario = new SpannableString(" Diego Ojeda\n");
        prosecretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                prosecretario.length(), 0);
        charSequence.append(prosecretario);

        SpannableString tesoreroTitle = new SpannableString("Tesorero:");
        tesoreroTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                tesoreroTitle.length(), 0);
        charSequence.append(tesoreroTitle);

        SpannableString tesorero = new SpannableString(" Patricio Arce\n");
        tesorero.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                tesorero.length(), 0);
        charSequence.append(tesorero);

        SpannableString revisorTitle = new SpannableString("Revisor de Cuentas:");
        revisorTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                revisorTitle.length(), 0);
        charSequence.append(revisorTitle);

        SpannableString revisor = new SpannableString(" Gonzalo Ramón Rivas\n");
        revisor.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                revisor.length(), 0);
        charSequence.append(revisor);

        // This is the only block with two numbered vocal rows. Blocks 5, 9 and 10 have a single
        // vocal but still label it Vocal 1:.
        SpannableString vocal1Title = new SpannableString("Vocal 1:");
        vocal1Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vocal1Title.length(), 0);
        charSequence.append(vocal1Title);

        SpannableString vocal1 = new SpannableString(" Lautaro Aguirre\n");
        vocal1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vocal1.length(), 0);
        charSequence.append(vocal1);

        SpannableString vocal2Title = new SpannableString("Vocal 2:");
        vocal2Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vocal2Title.length(), 0);
        charSequence.append(vocal2Title);

        SpannableString vocal2 = new SpannableString(" Silvina Arce\n");
        vocal2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vocal2.length(), 0);
        charSequence.append(vocal2);

        SpannableString contactosTitle = new SpannableString("Contacto:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactosPhone = new SpannableString(" 15-0000-0002\n");
        contactosPhone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactosPhone.length(), 0);
        charSequence.append(contactosPhone);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        SpannableString zona = new SpannableString(" Capital Federal\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        // The last value has no newline. The block's main text ends here, and the contacts go in a
        // separate String below.
        SpannableString reunionesStreet = new SpannableString(" Al menos una reunión por mes");
        reunionesStreet.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reunionesStreet.length(), 0);
        charSequence.append(reunionesStreet);

        // Three lines, each starting with a space as written. The leading spaces are part of the
        // text passed on.
        String facebookString = " pena3@correo.example\n www.facebook.com/pena.ejemplo3/\n @penaejemplo3";
        facebookText = facebookString;
        // Passes null as the third argument because, as in the first two blocks, no founding-date
        // sequence is built here.
        items.add(new ChildItem(charSequence, facebookString, null, 7));
    }

    /**
     * First block with a second sequence. When the main builder is complete, a separate builder
     * gets a Fecha Fundación: label and a date value, and both builders go into the same
     * ChildItem.
     */
    private void setupTextForTextView4() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString positionTitle = new SpannableString("Responsables:\n\nPresidente:");
        positionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, positionTitle.length(), 0);
        charSequence.append(positionTitle);

        SpannableString name = new SpannableString(" Oscar Gerardo Bravo\n");
        name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                name.length(), 0);
        charSequence.append(name);

        SpannableString vicePresidenteTitle = new SpannableString("Vicepresidente:");
        vicePresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicePresidenteTitle.length(), 0);
        charSequence.append(vicePresidenteTitle);

        SpannableString vicePresidenteName = new SpannableString(" Joaquín Ariel Cano\n");
        vicePresidenteName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicePresidenteName.length(), 0);
        charSequence.append(vicePresidenteName);

        // Contactos: is 10 characters. The value holds two numbers separated by a slash, and both
        // are colored by the one span.
        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 15-0000-0003 / 15-0000-0004\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        SpannableString zona = new SpannableString(" Esteban Echeverría, Barrio Lindo, Lllavallol\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        SpannableString reuniones = new SpannableString(" todos los jueves a las 20:00\n");
        reuniones.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reuniones.length(), 0);
        charSequence.append(reuniones);

        SpannableString lugarTitle = new SpannableString("Lugar:");
        lugarTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lugarTitle.length(), 0);
        charSequence.append(lugarTitle);

        SpannableString lugar = new SpannableString(" Club Sociedad de Fomento Barrio Lindo, Calle Ejemplo 300, Barrio Lindo, Buenos Aires, Argentina.");
        lugar.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                lugar.length(), 0);
        charSequence.append(lugar);

        // Independent of charSequence, so its offsets start again at 0. The 16-character bold
        // label covers 0 to 16 here.
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        // The date is plain text made of a space and ten characters, 11 in all, so its color span
        // covers 16 to 27 of the second builder. It is never parsed, so its format is exactly what
        // is typed.
        SpannableString fecha = new SpannableString(" 17/06/2016");
        fecha.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fecha.length(), 0);
        charSequence2.append(fecha);

        // Three lines with leading spaces. The link line keeps its query string as part of the
        // text.
        String facebookString = " pena4@correo.example\n www.facebook.com/profile.php?id=100000000000004&fref=ts\n @penaejemplo4";
        facebookText = facebookString;
        // Passes the arguments in order: main text, contact text, founding-date sequence, then the
        // int.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 9));
    }

    /**
     * Same shape as the previous block with a sixth role, but the contact text is assigned before
     * the second builder is made. ChildItem then receives the facebookText field instead of the
     * local. Both hold the same string at that point because nothing in between writes the field.
     */
    private void setupTextForTextView5() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Alfredo Duarte\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Matías Escobar\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Valeria Figueroa\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString tesoreroTitle = new SpannableString("Tesorero:");
        tesoreroTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tesoreroTitle.length(), 0);
        charSequence.append(tesoreroTitle);

        SpannableString tesorero = new SpannableString(" Mónica Gallo\n");
        tesorero.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                tesorero.length(), 0);
        charSequence.append(tesorero);

        SpannableString revisorTitle = new SpannableString("Revisor de Cuentas:");
        revisorTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, revisorTitle.length(), 0);
        charSequence.append(revisorTitle);

        SpannableString revisor = new SpannableString(" Ramón Herrera\n");
        revisor.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                revisor.length(), 0);
        charSequence.append(revisor);

        SpannableString vocal1Title = new SpannableString("Vocal 1:");
        vocal1Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vocal1Title.length(), 0);
        charSequence.append(vocal1Title);

        SpannableString vocal1 = new SpannableString(" Cecilia Ibarra\n");
        vocal1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vocal1.length(), 0);
        charSequence.append(vocal1);

        // The labels switch between Contacto: and Contactos: from block to block. Each is just
        // text, and nothing depends on which one is used.
        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 15-0000-0005\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // The area value lists several places separated by commas, all under one color span.
        SpannableString zona = new SpannableString(" San Vicente, Brandsen, Domsellar, A.Korn\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        // The ordinal in the value is a degree sign after the digit, written as text.
        SpannableString reuniones = new SpannableString(" 2° Domingo del mes\n");
        reuniones.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reuniones.length(), 0);
        charSequence.append(reuniones);

        SpannableString lugarTitle = new SpannableString("Lugar:");
        lugarTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lugarTitle.length(), 0);
        charSequence.append(lugarTitle);

        SpannableString lugar = new SpannableString(" Calle Ejemplo 500, San Vicente, Buenos Aires, Argentina.");
        lugar.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                lugar.length(), 0);
        charSequence.append(lugar);

        // Assigned here and read back through the field on the ChildItem call at the end of this
        // method.
        String facebookString = "pena5@correo.example\n www.facebook.com/pena.ejemplo5/";
        facebookText = facebookString;

        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 22/10/2016");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);

        // Sends facebookText, which still equals the string assigned above, together with the
        // founding-date builder.
        items.add(new ChildItem(charSequence, facebookText, charSequence2, 11));
    }

    /**
     * Three officers followed by contact, area and meetings pairs. The meetings value is the last
     * piece of the main text and has no newline.
     */
    private void setupTextForTextView6() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Luna, Agustín (Pocho)\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Maidana, Leonel Gastón\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Navarro Pablo\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        // From this label on, the contact, area and meeting pairs follow the same pattern as the
        // officers.
        SpannableString contactosTitle = new SpannableString("Contacto:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 15-0000-0006\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        SpannableString zona = new SpannableString(" Ferrocarril Linea Roca\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        // The block's last value carries no newline, so the founding date stays in its own second
        // sequence instead of being appended here.
        SpannableString reuniones = new SpannableString(" 2° Martes del mes");
        reuniones.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reuniones.length(), 0);
        charSequence.append(reuniones);

        // The second builder starts empty. Its label and date are appended in the same order as in
        // the other dated blocks.
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 01/03/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);

        // Three-line contact text whose lines after the first start with a space.
        String facebookString = "pena6@correo.example\n www.facebook.com/pena.ejemplo6/\n @penaejemplo6";
        facebookText = facebookString;
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 13));
    }

    /**
     * Has two numbered vice-president labels. Each is 18 characters: 14 letters, a space, the
     * digit, the degree sign and the colon.
     */
    private void setupTextForTextView7() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Ortiz, Hugo\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidente1Title = new SpannableString("Vicepresidente 1°:");
        vicepresidente1Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidente1Title.length(), 0);
        charSequence.append(vicepresidente1Title);

        SpannableString vicepresidente1 = new SpannableString(" Roldán, Alcides\n");
        vicepresidente1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente1.length(), 0);
        charSequence.append(vicepresidente1);

        SpannableString vicepresidente2Title = new SpannableString("Vicepresidente 2°:");
        vicepresidente2Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidente2Title.length(), 0);
        charSequence.append(vicepresidente2Title);

        SpannableString vicepresidente2 = new SpannableString(" Suárez, Teodoro\n");
        vicepresidente2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente2.length(), 0);
        charSequence.append(vicepresidente2);

        SpannableString contactosTitle = new SpannableString("Contacto:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 15-0000-0007\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        SpannableString zona = new SpannableString(" Zona Oeste del GBA\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        // The final meetings value has no newline, like every last piece of a main text.
        SpannableString reuniones = new SpannableString(" A confirmar");
        reuniones.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reuniones.length(), 0);
        charSequence.append(reuniones);

        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 12/08/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);

        // A single line with only the link and no mail line, stored and passed on the same way.
        String facebookString = "www.facebook.com/pena.ejemplo7";
        facebookText = facebookString;
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 15));
    }

    /**
     * Builds a block with no labels or values. One bold string lists three group names on separate
     * lines, so the whole block, newlines included, lies under one StyleSpan and gets no color
     * span.
     */
    private void setupTextForTextView8() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        // Three names joined by two newlines make three lines. Adding a name means extending this
        // string, not adding pieces.
        SpannableString peña1 = new SpannableString("Peña Banfileña Glew-Guernica\nPeña Banfileña La Plata\nPeña Banfileña GBA Norte");
        peña1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, peña1.length(), 0);
        charSequence.append(peña1);

        // Passes empty contact text and a null second sequence, so this row carries only its main
        // text.
        items.add(new ChildItem(charSequence, "", null, 17));
    }

    /**
     * Lists six roles, then contacts and area. The area piece is last with no newline, and this
     * group has no meetings pair.
     */
    private void setupTextForTextView9() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Rodolfo Torres\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Eduardo Urquiza\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Marta Urquiza\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString tesoreroTitle = new SpannableString("Tesorero:");
        tesoreroTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tesoreroTitle.length(), 0);
        charSequence.append(tesoreroTitle);

        SpannableString tesorero = new SpannableString(" Norberto Vega\n");
        tesorero.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                tesorero.length(), 0);
        charSequence.append(tesorero);

        SpannableString revisorTitle = new SpannableString("Revisor de Cuentas:");
        revisorTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, revisorTitle.length(), 0);
        charSequence.append(revisorTitle);

        SpannableString revisor = new SpannableString(" Lorena Zárate\n");
        revisor.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                revisor.length(), 0);
        charSequence.append(revisor);

        SpannableString vocal1Title = new SpannableString("Vocal 1:");
        vocal1Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vocal1Title.length(), 0);
        charSequence.append(vocal1Title);

        SpannableString vocal1 = new SpannableString(" Emilio Correa\n");
        vocal1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vocal1.length(), 0);
        charSequence.append(vocal1);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 0000-000-0008\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // The main text ends here with no newline; the founding date goes into the second builder
        // below.
        SpannableString zona = new SpannableString(" Rosario y ciudades aledañas");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        // Assigned before the second builder is made and passed through the field at the end, as
        // in block 5.
        String facebookString = "pena9@correo.example\n www.facebook.com/pena.ejemplo9/";
        facebookText = facebookString;

        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        // The date piece is 11 characters, so with the 16-character label the second builder is 27
        // characters long.
        SpannableString fechaFundacion = new SpannableString(" 14/10/1994");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);

        // Reads facebookText, unchanged since it was assigned above, so this group gets its own
        // contact text.
        items.add(new ChildItem(charSequence, facebookText, charSequence2, 19));
    }

    /**
     * Lists five roles, using Secretaria: (11 characters) instead of Secretario:, then contacts,
     * area, meetings and place. The place value is last and has no newline.
     */
    private void setupTextForTextView10() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" R. Anselmo Benavídez\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Elena Rocío Benavídez\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretariaTitle = new SpannableString("Secretaria:");
        secretariaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretariaTitle.length(), 0);
        charSequence.append(secretariaTitle);

        SpannableString secretaria = new SpannableString(" Camila Inés Salinas Ponce\n");
        secretaria.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretaria.length(), 0);
        charSequence.append(secretaria);

        SpannableString revisorTitle = new SpannableString("Revisor de Cuentas:");
        revisorTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, revisorTitle.length(), 0);
        charSequence.append(revisorTitle);

        SpannableString revisor = new SpannableString(" Mauro Adolfo Godino\n");
        revisor.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                revisor.length(), 0);
        charSequence.append(revisor);

        SpannableString vocal1Title = new SpannableString("Vocal 1:");
        vocal1Title.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vocal1Title.length(), 0);
        charSequence.append(vocal1Title);

        SpannableString vocal1 = new SpannableString(" Horacio Julián Lugones\n");
        vocal1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vocal1.length(), 0);
        charSequence.append(vocal1);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 0000 000-0009\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // Keeps its newline because the meetings and place pairs follow, unlike blocks where the
        // area is the last piece.
        SpannableString zona = new SpannableString(" Ciudades de la provincia de Córdoba\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        SpannableString reuniones = new SpannableString(" 2° Sábado de cada mes\n");
        reuniones.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reuniones.length(), 0);
        charSequence.append(reuniones);

        SpannableString lugarTitle = new SpannableString("Lugar:");
        lugarTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lugarTitle.length(), 0);
        charSequence.append(lugarTitle);

        // Final piece of the main text, ending with a period and no newline.
        SpannableString lugar = new SpannableString(" Córdoba Capital.");
        lugar.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                lugar.length(), 0);
        charSequence.append(lugar);


        // Starts with a space on the first line as well, as written.
        String facebookString = " pena10@correo.example\n www.facebook.com/pena.ejemplo10/";
        facebookText = facebookString;

        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 05/11/2016");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);

        // As in blocks 5 and 9, the field is passed instead of the local. The two are equal
        // because the field was assigned a few statements earlier.
        items.add(new ChildItem(charSequence, facebookText, charSequence2, 21));
    }

    /**
     * A shorter block: three officers, contacts and area, with the area last and no meetings or
     * place pairs, plus the founding-date sequence.
     */
    private void setupTextForTextView11() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Felipe Orlando Montes (Pipo)\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Ulises Renato Montes\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Dante Rafael Molina\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 000 000-0010\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // Last piece of the main text, so no newline follows.
        SpannableString zona = new SpannableString(" Puerto Madryn y ciudades aledañas");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        // From this block on, the local string is passed to ChildItem directly; the field is only
        // written, not read.
        String facebookString = "pena11@correo.example\n www.facebook.com/pena.ejemplo11";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 17/03/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);
        // Passes the local contact string with the founding-date builder, in the same argument
        // order as the other dated blocks.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 23));
    }

    /**
     * Same seven pieces as the previous block (three officers, contacts, area) and a founding-date
     * sequence.
     */
    private void setupTextForTextView12() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Rogelio Ismael Paredes\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Cristóbal Eliseo Ferreyra\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Octavio Lisandro Robles\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 000-000-0011\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // The area ends the main text, with no trailing newline.
        SpannableString zona = new SpannableString(" Ciudades de la provincia de Entre Ríos");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        String facebookString = "pena12@correo.example\n www.facebook.com/pena.ejemplo12";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 26/03/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);
        // Built and appended right after its header, like every other group block.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 25));
    }

    /**
     * Like the previous two blocks, but a Lugar: pair follows the area. The area value therefore
     * keeps its newline here.
     */
    private void setupTextForTextView13() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Fermín Aurelio Ríos\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Simón Braulio Ríos\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Abel Marcelo Sandoval\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 000-000-0012\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // Keeps its newline because the place pair comes next.
        SpannableString zona = new SpannableString(" Ciudades de la provincia de Tucumán\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString lugarTitle = new SpannableString("Lugar:");
        lugarTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lugarTitle.length(), 0);
        charSequence.append(lugarTitle);

        // The place value is last and has no newline or period.
        SpannableString lugar = new SpannableString(" San Miguel de Tucumán");
        lugar.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                lugar.length(), 0);
        charSequence.append(lugar);

        String facebookString = "pena13@correo.example\n www.facebook.com/pena.ejemplo13";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 20/05/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);
        // Passes both builders and the local contact text in the usual argument order.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 27));
    }

    /**
     * Adds a Presidente Honorario: label (21 characters) between the president and the vice
     * president. Otherwise it follows the short officer, contacts and area shape.
     */
    private void setupTextForTextView14() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Arturo Benigno Quintero\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        // Appended right after the president's newline, so the honorary role gets its own line.
        SpannableString presidenteHonorarioTitle = new SpannableString("Presidente Honorario:");
        presidenteHonorarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteHonorarioTitle.length(), 0);
        charSequence.append(presidenteHonorarioTitle);

        SpannableString presidenteHonorario = new SpannableString(" Wenceslao Ibáñez\n");
        presidenteHonorario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidenteHonorario.length(), 0);
        charSequence.append(presidenteHonorario);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Lucio Bermúdez\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Ciro Aníbal Castaño\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 00 0000-0013\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // The area is the final piece and ends with a period and no newline.
        SpannableString zona = new SpannableString(" Partido de la Costa, Partido de Pinamar, Villa Gesell y General Madariaga.");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        // Two lines, with the link carrying a numeric profile query as text.
        String facebookString = "pena14@correo.example\n www.facebook.com/profile.php?id=100000000000014";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 02/07/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 29));
    }

    /**
     * Three officers, contacts and area, then a founding-date sequence. The area value ends the
     * main text with a period.
     */
    private void setupTextForTextView15() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Rufino P. Almada\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Ismael Bianchi\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Teófilo Ávila\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 00 0000-0015\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        SpannableString zona = new SpannableString(" Provincia de La Pampa.");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        // Two lines, with a space after the newline like most of the contact strings.
        String facebookString = "pena15@correo.example\n www.facebook.com/pena.ejemplo15/";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 21/07/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);
        // Passes the local contact string and the dated builder.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 31));
    }

    /**
     * Same shape as the previous block. The officer values are written surname first, which
     * changes only the displayed text.
     */
    private void setupTextForTextView16() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Funes, Damasio Alfonso\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Lucero, Benjamín\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Páez, Baltasar\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 0000-000-0016\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // The last piece has no newline, so the main text ends on this value.
        SpannableString zona = new SpannableString(" Localidades del Alto Valle Río Negro y Neuquén.");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        // A single link line with no mail line.
        String facebookString = "www.facebook.com/pena.ejemplo16";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 07/10/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);
        charSequence2.append(fechaFundacion);
        // Passes the local string and the founding-date builder.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 33));
    }

    /**
     * Three officers, contacts and area with a founding-date sequence, in the same piece order as
     * the previous block.
     */
    private void setupTextForTextView17() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Prieto, Leopoldo\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Cáceres, Gaspar\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Arias, Eugenio\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 00000-00-0017\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        // Ends the main text without a newline or period.
        SpannableString zona = new SpannableString(" Esquel, Trevelin, Lago Puelo");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        // A single link line, stored in the field and passed as the local below.
        String facebookString = "www.facebook.com/pena.ejemplo17/";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        // The date piece is 11 characters: a leading space and ten characters of date.
        SpannableString fechaFundacion = new SpannableString(" 10/11/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);

        charSequence2.append(fechaFundacion);
        // Passes the same argument order as the other dated blocks.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 33));
    }

    /**
     * Three officers, contacts and area, then meetings and place pairs whose two values are the
     * same text. The place value is last and has no newline.
     */
    private void setupTextForTextView18() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        SpannableString presidenteTitle = new SpannableString("Responsables:\n\nPresidente:");
        presidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, presidenteTitle.length(), 0);
        charSequence.append(presidenteTitle);

        SpannableString presidente = new SpannableString(" Salas, Rolando\n");
        presidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                presidente.length(), 0);
        charSequence.append(presidente);

        SpannableString vicepresidenteTitle = new SpannableString("Vicepresidente:");
        vicepresidenteTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, vicepresidenteTitle.length(), 0);
        charSequence.append(vicepresidenteTitle);

        SpannableString vicepresidente = new SpannableString(" Giménez, Nicanor\n");
        vicepresidente.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                vicepresidente.length(), 0);
        charSequence.append(vicepresidente);

        SpannableString secretarioTitle = new SpannableString("Secretario:");
        secretarioTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, secretarioTitle.length(), 0);
        charSequence.append(secretarioTitle);

        SpannableString secretario = new SpannableString(" Villar, Fausto\n");
        secretario.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                secretario.length(), 0);
        charSequence.append(secretario);

        SpannableString contactosTitle = new SpannableString("Contactos:");
        contactosTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, contactosTitle.length(), 0);
        charSequence.append(contactosTitle);

        SpannableString contactos = new SpannableString(" 000 000-0018\n");
        contactos.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                contactos.length(), 0);
        charSequence.append(contactos);

        SpannableString zonaTitle = new SpannableString("Zona de Influencia:");
        zonaTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, zonaTitle.length(), 0);
        charSequence.append(zonaTitle);

        SpannableString zona = new SpannableString(" Provincia de Mendoza\n");
        zona.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                zona.length(), 0);
        charSequence.append(zona);

        SpannableString reunionesTitle = new SpannableString("Reuniones:");
        reunionesTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, reunionesTitle.length(), 0);
        charSequence.append(reunionesTitle);

        // Keeps its newline so the Lugar: label that follows starts a new line.
        SpannableString reuniones = new SpannableString(" A confirmar\n");
        reuniones.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                reuniones.length(), 0);
        charSequence.append(reuniones);

        SpannableString lugarTitle = new SpannableString("Lugar:");
        lugarTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, lugarTitle.length(), 0);
        charSequence.append(lugarTitle);

        // Same text as the meetings value, but without a newline because it ends the block.
        SpannableString lugar = new SpannableString(" A confirmar");
        lugar.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                lugar.length(), 0);
        charSequence.append(lugar);

        String facebookString = "www.facebook.com/pena.ejemplo18/";
        facebookText = facebookString;
        SpannableStringBuilder charSequence2 = new SpannableStringBuilder();

        SpannableString fechaFundacionTitle = new SpannableString("Fecha Fundación:");
        fechaFundacionTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, fechaFundacionTitle.length(), 0);
        charSequence2.append(fechaFundacionTitle);

        SpannableString fechaFundacion = new SpannableString(" 10/11/2017");
        fechaFundacion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_black_color)), 0,
                fechaFundacion.length(), 0);

        charSequence2.append(fechaFundacion);
        // Passes the local contact string and the founding-date builder together with the main
        // text.
        items.add(new ChildItem(charSequence, facebookString, charSequence2, 33));
    }

    /**
     * Builds one bold string of eight names: five lines, an empty line from the double newline,
     * then three more lines. As in block 8, there is no color span, the contact text is empty and
     * no second sequence is built.
     */
    private void setupTextForTextView19() {
        SpannableStringBuilder charSequence = new SpannableStringBuilder();

        // The double newline after the fifth name makes the empty line that splits the two groups
        // of names. All nine lines share one span.
        SpannableString peña1 = new SpannableString("Peña Bahía Blanca\nPeña San Luis\nPeña San Juan\nPeña Santa Fe\nPeña Salta\n\nPeña Mar del Plata (Reoficialización)\nPeña Magdalena (Reoficialización)\nPeña Bariloche (Reoficialización)");
        peña1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, peña1.length(), 0);
        charSequence.append(peña1);

        // Passes empty contact text and null because this row has only its main text.
        items.add(new ChildItem(charSequence, "", null, 35));
    }

    /**
     * Converts an HTML string to a Spanned, choosing the overload by the running API level. Being
     * public and static, it can be called without an instance of this fragment.
     */
    public static Spanned fromHtml(String HTMLText) {
        // Build.VERSION_CODES.N is API 24, the first level that has the two-argument
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY keeps the older behavior of separating block-level elements
            // with blank lines, matching the one-argument form used below.
            return Html.fromHtml(HTMLText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // The one-argument form is the only one available below API 24.
            return Html.fromHtml(HTMLText);
        }
    }

    /**
     * Runs every time the fragment becomes active, including on coming back from another screen.
     * The stat call therefore fires once per resume, not once per view creation.
     */
    @Override
    public void onResume() {
        // The superclass call has to come first, and a Fragment subclass that skips it fails at
        // runtime.
        super.onResume();
        // The login state picks which user value is sent. Both branches pass the same app id and
        // the same fixed string, so only the third argument differs.
        if (Settings.isLoggedIn(context)) {
            // getUserR is read only in this branch, when isLoggedIn returns true.
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserR(context),"540");
        } else {
            // getUserD is used when isLoggedIn returns false, with the same app id and fixed
            // string as the other branch.
            Util.collectUserStats(context,Constants.APP_ID, Settings.getUserD(context),"540");
        }

    }
}
