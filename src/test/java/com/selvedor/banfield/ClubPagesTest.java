/*
 * Opens club menu screens in MainActivity by their menu codes and checks the text they render,
 * read through a recursive walk of visible TextViews. Lists are RecyclerViews whose rows exist
 * only once laid out, so row scrolls to a position and waits for the layout manager to produce it;
 * tap and back wait until the main container holds a new fragment, or the expected one, with a
 * view. The last test checks that list adapters neither lose nor repeat rows when a page is left
 * for a web page and returned to, or when the activity goes to the background and back.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.pojo.Banner;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.WebSocialFragment;
import com.selvedor.banfield.fragments.playersmanagers.PlayersDetailsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Club pages from the menu: players, staff, history, board, departments, titles, sports,
 * facilities and membership.
 */
public class ClubPagesTest extends AppTestBase {

    /** The visible texts under a view, " | " between them. */
    private static String texts(View view) {
        // The result always starts with the separator, so a row holding the texts 2 and a name
        // gives " | 2 | name", the exact shape some tests compare against.
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped along with all its children.
        if (!view.isShown())
            return;
        // Empty texts add nothing, not even a separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            sb.append(" | ").append(((TextView) view).getText());
        // Children are walked in index order, which fixes the order of texts in the result.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), sb);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout, so the row's view exists only after the looper
        // runs; the wait idles until findViewByPosition stops returning null.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A tap that opens another screen in the main container. */
    private static Fragment tap(MainActivity main, View view) {
        // Comparing with the fragment held before the tap, and also requiring a view, waits out
        // both the transaction and the new fragment's view creation.
        Fragment before = current(main);
        view.performClick();
        waitUntil("the next screen", () -> current(main) != before && current(main).getView() != null);
        return current(main);
    }

    private static void back(MainActivity main, Fragment to) {
        // The wait requires that same earlier fragment instance to be current again, with its view
        // recreated after the back press.
        main.onBackPressed();
        waitUntil("coming back", () -> current(main) == to && to.getView() != null);
    }

    /** All rows of a list, each scrolled into view. */
    private static String allRows(RecyclerView list) {
        // Each row is scrolled into view before reading, because rows off screen have no view; the
        // texts are joined in position order.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            sb.append(texts(row(list, i)));
        return sb.toString();
    }

    @Test
    public void playerCardOpensThePlayersFacts() {
        MainActivity main = openMain();
        Fragment players = open(main, "190");
        RecyclerView grid = list(players, R.id.playersRecyclerView);
        // Position 0 holds a position group name and position 1 the first player card, whose name
        // is split over two lines.
        assertTrue(texts(row(grid, 0)).contains("Arqueros"));
        assertTrue(texts(row(grid, 1)).contains("Martín\nAguirre"));

        Fragment details = tap(main, row(grid, 1));
        assertTrue(details instanceof PlayersDetailsFragment);
        assertTrue(texts(details.getView()).contains("Martín Aguirre"));
        // Facts are read across all rows so those below the first screen are included.
        String facts = allRows(list(details, R.id.player_details_list));
        assertTrue(facts, facts.contains("Posición: Arqueros"));
        assertTrue(facts, facts.contains("Nacionalidad: Argentina"));
        // Only the text before the opening parenthesis is checked.
        assertTrue(facts, facts.contains("Nacimiento: 14/03/1995 ("));
        assertTrue(facts, facts.contains("Altura: 1,88 m"));
    }

    @Test
    public void playerCardShowsTheShortNameWhenThereIsOne() {
        MainActivity main = openMain();
        RecyclerView grid = list(open(main, "190"), R.id.playersRecyclerView);
        // Defensores: Nicolás Benítez has the short name "N. Benítez", Facundo Ríos has none.
        assertTrue(texts(row(grid, 3)).contains("Defensores"));
        // Exact match on whole rows: a card with a short name shows it on one line, while one
        // without shows first and last name split by a newline.
        assertEquals(" | 2 | N. Benítez", texts(row(grid, 4)));
        assertEquals(" | 6 | Facundo\nRíos", texts(row(grid, 5)));
    }

    @Test
    public void basketballMenusShowTheBasketballRosterAndStaff() {
        MainActivity main = openMain();
        RecyclerView grid = list(open(main, "191"), R.id.playersRecyclerView);
        // Three rows are expected, the first holding a position group name; row 2 is then tapped.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(texts(row(grid, 0)).contains("Bases"));
        Fragment details = tap(main, row(grid, 2));
        assertTrue(texts(details.getView()).contains("Bruno Acosta"));

        // The basketball staff list must not include the staff member shown in the code 200 test.
        String staff = allRows(list(open(main, "201"), R.id.managmentRecyclerView));
        assertTrue(staff, staff.contains("Entrenador") && staff.contains("Pablo\nHerrera"));
        assertFalse(staff, staff.contains("Molina"));
    }

    @Test
    public void staffMemberOpensTheManagersDetails() {
        MainActivity main = openMain();
        RecyclerView grid = list(open(main, "200"), R.id.managmentRecyclerView);
        assertTrue(texts(row(grid, 0)).contains("Director técnico"));
        Fragment details = tap(main, row(grid, 1));
        String shown = texts(details.getView());
        assertTrue(shown, shown.contains("Ricardo Molina"));
        assertTrue(shown, shown.contains("Posición: Director técnico"));
        assertTrue(shown, shown.contains("Edad: 52"));
        assertTrue(shown, shown.contains("Nacionalidad: Argentina"));
    }

    @Test
    public void historyPeriodOpensItsText() {
        MainActivity main = openMain();
        RecyclerView periods = list(open(main, "140"), R.id.exDepartamentosList);
        assertTrue(texts(row(periods, 1)).contains("Origen y nacimiento"));
        // Tapping row 2 opens a detail screen whose period range and body are read together.
        Fragment period = tap(main, row(periods, 2));
        String shown = texts(period.getView());
        assertTrue(shown, shown.contains("1897 – 1911"));
        assertTrue(shown, shown.contains("Mientras Kingsland fue presidente"));
    }

    @Test
    public void boardDepartmentsAndTitles() {
        MainActivity main = openMain();
        // This page shows its text directly, so the whole view is searched instead of a list.
        assertTrue(texts(open(main, "170").getView()).contains("Presidente: Laura Medina"));

        RecyclerView departments = list(open(main, "251"), R.id.exDepartamentosList);
        assertTrue(texts(row(departments, 1)).contains("Relaciones Internacionales"));
        Fragment department = tap(main, row(departments, 2));
        String shown = texts(department.getView());
        assertTrue(shown, shown.contains("Dirección de Deportes"));
        assertTrue(shown, shown.contains("Encabezada por Carlos Ruiz es la encargada de"));

        assertTrue(texts(open(main, "460").getView()).contains("TÍTULOS"));
    }

    @Test
    public void amateurSportsListTheirStaff() {
        MainActivity main = openMain();
        RecyclerView sports = list(open(main, "530"), R.id.exDeportesList);
        // 26 rows are expected; row 24 is checked to confirm the list is filled near its end.
        assertEquals(26, sports.getAdapter().getItemCount());
        assertTrue(texts(row(sports, 0)).contains("Tenis"));
        assertTrue(texts(row(sports, 1)).contains("Coordinador:\nRamiro Quiroga"));
        assertTrue(texts(row(sports, 24)).contains("Acondicionamiento Físico"));
    }

    @Test
    public void facilitiesSlideThroughTheirPhotos() {
        MainActivity main = openMain();
        View stadium = open(main, "160").getView();
        assertTrue(texts(stadium).contains("Estadio Florencio Sola"));
        stadium.findViewById(R.id.arrow_rifht).performClick();
        LinearLayout dots = stadium.findViewById(R.id.ll_dots);
        // One step right makes dot 1 the highlight colour and turns dot 0 back to the plain
        // colour.
        assertEquals(Color.parseColor("#439741"), ((TextView) dots.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#dbdbdb"), ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        View campo = open(main, "580").getView();
        TextView number = campo.findViewById(R.id.imageNumber);
        // The counter is one-based over 20 photos; from 2/20, two left clicks still end at 1/20,
        // so going left from the first photo does not wrap to 20/20.
        assertEquals("1/20", number.getText().toString());
        campo.findViewById(R.id.arrow_rifht).performClick();
        assertEquals("2/20", number.getText().toString());
        campo.findViewById(R.id.arrow_left).performClick();
        campo.findViewById(R.id.arrow_left).performClick();
        assertEquals("1/20", number.getText().toString());

        assertTrue(texts(open(main, "473").getView()).contains("Sede Social"));
    }

    @Test
    public void membershipCategoriesBenefitsAndSupportersClubs() {
        MainActivity main = openMain();
        assertTrue(texts(open(main, "72").getView()).contains("SOCIO ACTIVO\nMayor de 18 años"));
        assertTrue(texts(open(main, "472").getView()).contains("Beneficios para socios"));
        RecyclerView clubs = list(open(main, "540"), R.id.exPenasList);
        assertTrue(texts(row(clubs, 1)).contains("Subcomisión de Peñas y Filiales"));
        assertTrue(texts(row(clubs, 2)).contains("Presidente: Tomás Ferrero"));
    }

    /** Back from a page opened over a list, or from the background, shows each row once. */
    @Test
    public void listsKeepTheirRowsOnComingBack() {
        startApp();
        // Built here rather than with launch so the test holds the controller and can drive the
        // activity's lifecycle itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        waitUntil("the home page", () -> current(main) != null);

        Banner banner = new Banner();
        // A banner with openInApp "0" and a target URL, given to openWeb.openLink, replaces the
        // list page with a WebSocialFragment, which is left again with back.
        banner.setOpenInApp("0");
        banner.setTargetUrl("http://club-site.example/");
        String[] codes = {"530", "540", "140", "251"};
        // Parallel to codes: the list id each page holds, with codes 140 and 251 sharing one id.
        int[] lists = {R.id.exDeportesList, R.id.exPenasList, R.id.exDepartamentosList, R.id.exDepartamentosList};
        for (int i = 0; i < codes.length; i++) {
            Fragment page = open(main, codes[i]);
            int count = list(page, lists[i]).getAdapter().getItemCount();
            main.openWeb.openLink(banner);
            waitUntil("the web page", () -> current(main) instanceof WebSocialFragment);
            back(main, page);
            // The code serves as the failure message; the count after coming back must equal the
            // count before leaving, so rows added again when the view is recreated fail the test.
            assertEquals(codes[i], count, list(page, lists[i]).getAdapter().getItemCount());
        }

        Fragment history = open(main, "140");
        // Pause and stop, then restart, start and resume, take the activity to the background and
        // back while keeping the same history fragment instance.
        controller.pause().stop();
        controller.restart().start().resume();
        RecyclerView periods = list(history, R.id.exDepartamentosList);
        // Requesting a layout and waiting until none is pending makes the list lay out after
        // resuming, before its count and rows are read.
        periods.requestLayout();
        waitUntil("the list laid out", () -> !periods.isLayoutRequested());
        // 24 rows are expected, with row 2 still the 1897 period the history test opens.
        assertEquals(24, periods.getAdapter().getItemCount());
        assertTrue(texts(row(periods, 2)).contains("1897 – 1911"));
    }
}
