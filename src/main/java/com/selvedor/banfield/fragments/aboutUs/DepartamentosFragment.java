/*
 * Shows the departments list: onCreateView sets a header title, fills items with one HeaderItem
 * per department plus a single ChildItem carrying a description, and hands items, the fragment
 * manager, context and a fade animation to DepartamentosAdapter on a vertical RecyclerView. The
 * items list is a field that addCorrectText clears and refills on each onCreateView. Every
 * onResume reports a usage statistic tagged "251" for either the logged-in user or a device-level
 * value.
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
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.R;
import com.selvedor.banfield.adapters.departamentos.ChildItem;
import com.selvedor.banfield.adapters.departamentos.DepartamentosAdapter;
import com.selvedor.banfield.adapters.departamentos.HeaderItem;
import com.selvedor.banfield.adapters.departamentos.Item;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Util;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import com.selvedor.banfield.settings.Constants;

public class DepartamentosFragment extends Fragment {

    View view = null;

    private RecyclerView exDepartamentosList;

    private Context context;

    private String description = "";
    private List<Item> items = new ArrayList<>();
    private FragmentManager fragmentManager;

    /**
     * Fades from full opacity to 0.2; no duration is set here, and the adapter receives this one
     * shared instance.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_departamentos, container, false);
        context = view.getContext();

        TextView headerText = (TextView) view.findViewById(R.id.header_name);
        // The header uses the "menuClub1" term from the app-wide "appTerms" map when present; when
        // that entry is null it falls back to "DEPARTAMENTOS" in upper case.
        if(((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuClub1") == null){
            headerText.setText("Departamentos".toUpperCase());
        } else {
            headerText.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuClub1")).getTerm().toUpperCase());
        }

        // Captured before the adapter is built because the adapter receives it in its constructor.
        fragmentManager = getFragmentManager();

        // Must run before the adapter is created, since the adapter is given this same items list.
        addCorrectText();

        exDepartamentosList = (RecyclerView) view.findViewById(R.id.exDepartamentosList);

        DepartamentosAdapter departamentosAdapter = new DepartamentosAdapter(items, fragmentManager, context, animation);
        exDepartamentosList.setAdapter(departamentosAdapter);

        exDepartamentosList.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    private void addCorrectText() {
        // The view is built again on coming back to this screen, so the rows start afresh.
        items.clear();

        // The numbers run 1 to 10 across all rows, child included; this is the only header with
        // false as its last argument and the only one followed by a ChildItem.
        items.add(new HeaderItem("Dirección Institucional", 1, 0, false));
        description = "Esta conformada por:\n\n   •    Relaciones Internacionales\n   •    Peñas y Filiales\n   •    Subcomisión de Socios\n   •    Marketing\n   •    Relaciones Públicas\n   •    Sede y Microestadio\n\nIdea, planifica, desarrolla e implementa las políticas necesarias para el correcto funcionamiento de cada uno de éstos departamentos, que a su vez inciden sobre el resto de las áreas del Club.\n";
        items.add(new ChildItem(description,2));

        // The remaining headers all pass true and have no ChildItem after them in the list.
        items.add(new HeaderItem("Dirección de Deportes", 3, 0, true));
        items.add(new HeaderItem("Dirección de Estadio", 4, 0, true));
        items.add(new HeaderItem("Dirección de Economía", 5, 0, true));
        items.add(new HeaderItem("Dir. de Fútbol Profesional", 6, 0, true));
        items.add(new HeaderItem("Dir. de Fútbol Juvenil", 7, 0, true));
        items.add(new HeaderItem("Comunicación y Auditoría Interna", 8, 0, true));
        items.add(new HeaderItem("Departamento de Prensa", 9, 0, true));
        items.add(new HeaderItem("Departamento de Marketing", 10, 0, true));
    }

    /**
     * Uses the two-argument Html.fromHtml with FROM_HTML_MODE_LEGACY on API 24 (N) and above, and
     * the single-argument form on older versions where the mode parameter does not exist.
     */
    public static Spanned fromHtml(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same app id and the code "251"; only the user value differs,
        // getUserR when logged in and getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserR(context), "251");
        } else {
            Util.collectUserStats(context, Constants.APP_ID, Settings.getUserD(context), "251");
        }
    }
}
