/*
 * Tests the navigation drawer as built from the menu data object stored under "wParser", in four
 * styles: a plain expandable list, or square cells with their sub-cells in a grid below the row, a
 * scrolling strip below it, or a popup. The style comes from three header fields, menu type, menu
 * dialog and sub-row scroll, which startWithStyle sets after the app has started and before
 * launchMain opens the main screen. Each tap goes through tap, which waits for the new fragment
 * and checks it against SCREENS. Codes not in SCREENS are checked against WebSocialFragment, with
 * the link each code takes from AllLinks. runFor moves the main looper's clock in 16 ms frames and
 * draws the window each frame, so drawer and expand animations run and rows get laid out; the
 * tall-screen qualifier lets many rows be laid out at once, since the row helpers reach only rows
 * on screen.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.ContactFragment;
import com.selvedor.banfield.fragments.DeportesFragment;
import com.selvedor.banfield.fragments.LiveScoresFragment;
import com.selvedor.banfield.fragments.WebSocialFragment;
import com.selvedor.banfield.fragments.aboutUs.ComisionDirectivaFragment;
import com.selvedor.banfield.fragments.aboutUs.DepartamentosFragment;
import com.selvedor.banfield.fragments.aboutUs.HistoryFragment;
import com.selvedor.banfield.fragments.aboutUs.TitulosFragment;
import com.selvedor.banfield.fragments.home_swipe.NewsHomeFragment;
import com.selvedor.banfield.fragments.instalaciones.CampoDeportesFragment;
import com.selvedor.banfield.fragments.instalaciones.EstadioFragment;
import com.selvedor.banfield.fragments.instalaciones.SedeSocialFragment;
import com.selvedor.banfield.fragments.news.NewsFragment;
import com.selvedor.banfield.fragments.playersmanagers.ManagerFragment;
import com.selvedor.banfield.fragments.playersmanagers.PlayersFragment;
import com.selvedor.banfield.fragments.predicitions.PredictionsFragment;
import com.selvedor.banfield.fragments.socios.BeneficiosParaFragment;
import com.selvedor.banfield.fragments.socios.CategoriasDeSocioFragment;
import com.selvedor.banfield.fragments.socios.PenasFilialesFragment;
import com.selvedor.banfield.fragments.standings.LeaguesFragment;
import com.selvedor.banfield.fragments.video.TvFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The navigation drawer as the menu data builds it, and taps on its cells. */
@Config(qualifiers = "h1400dp")
public class MenuTest extends AppTestBase {

    /**
     * Maps each menu code to the fragment it opens, 22 codes in all; 191 and 201 share classes
     * with 190 and 200 and differ only by a "basquet" argument of 1.
     */
    private static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("1", NewsHomeFragment.class);
        SCREENS.put("10", NewsFragment.class);
        SCREENS.put("20", TvFragment.class);
        SCREENS.put("50", LiveScoresFragment.class);
        SCREENS.put("620", PredictionsFragment.class);
        SCREENS.put("740", LeaguesFragment.class);
        SCREENS.put("190", PlayersFragment.class);
        SCREENS.put("191", PlayersFragment.class);
        SCREENS.put("200", ManagerFragment.class);
        SCREENS.put("201", ManagerFragment.class);
        SCREENS.put("140", HistoryFragment.class);
        SCREENS.put("170", ComisionDirectivaFragment.class);
        SCREENS.put("251", DepartamentosFragment.class);
        SCREENS.put("460", TitulosFragment.class);
        SCREENS.put("530", DeportesFragment.class);
        SCREENS.put("160", EstadioFragment.class);
        SCREENS.put("580", CampoDeportesFragment.class);
        SCREENS.put("473", SedeSocialFragment.class);
        SCREENS.put("72", CategoriasDeSocioFragment.class);
        SCREENS.put("472", BeneficiosParaFragment.class);
        SCREENS.put("540", PenasFilialesFragment.class);
        SCREENS.put("130", ContactFragment.class);
    }

    /** Runs frames for this long: the main looper's clock goes on and the screen is drawn. */
    private static void runFor(MainActivity main, long ms) {
        // A 1-by-1 bitmap is enough: drawing only drives the draw pass, and its pixels are never
        // read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // One step per 16 ms frame; 500 ms runs 32 frames, t from 0 to 496, which moves the clock
        // 512 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private static WraperParser menuData() {
        // The same object the main screen builds its drawer from, so changes made here before
        // launch show in the drawer.
        return (WraperParser) MyApplication.getInstance().get("wParser");
    }

    /** The app started and the data's menu style changed (as the data could) before the main screen opens. */
    private static WraperParser startWithStyle(String menuType, String menuDialog, String subrowScroll) {
        startApp();
        // Changing the header in place after startApp and before launchMain lets one data set
        // drive every style.
        menuData().getHeader().setMenuType(menuType);
        menuData().getHeader().setMenuDialog(menuDialog);
        menuData().getHeader().setSubrowScroll(subrowScroll);
        return menuData();
    }

    private static MainActivity launchMain() {
        // Launched directly so the altered data is used as it stands; the wait ends once a first
        // fragment is current.
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil("the home page", () -> current(main) != null);
        return main;
    }

    private static void openDrawer(MainActivity main) {
        main.findViewById(R.id.menu_button).performClick();
        // 500 ms lets the drawer's opening slide finish before the assertion.
        runFor(main, 500);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** A tap on a drawer cell; checks the screen it opens for the code and that the drawer closed. */
    private static void tap(MainActivity main, View cell, String code) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Fragment before = current(main);
        cell.performClick();
        // A new current fragment with a view means the tap's screen has replaced the one before.
        waitUntil("the screen for " + code, () -> current(main) != before && current(main).getView() != null);
        // The drawer's closing slide needs frames too before it can be checked as closed.
        runFor(main, 500);
        Fragment screen = current(main);
        assertFalse(code, drawer.isDrawerOpen(GravityCompat.START));
        if (SCREENS.containsKey(code)) {
            assertEquals(code, SCREENS.get(code), screen.getClass());
            // These codes reuse the classes of 190 and 200 and are told apart only by this
            // argument.
            if (code.equals("191") || code.equals("201"))
                assertEquals(1, screen.getArguments().getInt("basquet"));
        } else {
            AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
            // Pairs each of the eight web codes with the AllLinks link it must pass to
            // WebSocialFragment.
            Map<String, String> web = new HashMap<>();
            web.put("210", links.getFacebookURL());
            web.put("220", links.getTwitterURL());
            web.put("230", links.getInstagramURL());
            web.put("240", links.getYoutubeUrl());
            web.put("300", links.getStoreURL());
            web.put("340", links.getTicketsURL());
            web.put("30", links.getMagazineUrl());
            web.put("850", links.getEclecticaLink());
            // A code found in neither map fails here, since no other class is accepted.
            assertEquals(code, WebSocialFragment.class, screen.getClass());
            assertEquals(code, web.get(code), screen.getArguments().getString("link"));
        }
    }

    private static View row(ExpandableListView list, long packedPosition) {
        // ExpandableListView children are only the rows on screen, so the flat position is made
        // relative to the first visible one; a row off screen gives null or a different row.
        return list.getChildAt(list.getFlatListPosition(packedPosition) - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String term(String key) {
        AppTerm term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key);
        // Falls back to the key itself when no term is stored under it.
        return term == null ? key : term.getTerm();
    }

    @Test
    public void menuShowsTheDataCells() {
        MainActivity main = openMain();
        openDrawer(main);
        ExpandableListView list = main.findViewById(com.tordebex.R.id.menu_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The plain list style hides all three square containers.
        assertEquals(View.GONE, main.findViewById(com.tordebex.R.id.menu_sqare).getVisibility());
        assertEquals(View.GONE, main.findViewById(com.tordebex.R.id.menu_sqare_p).getVisibility());
        assertEquals(View.GONE, main.findViewById(com.tordebex.R.id.recycleView).getVisibility());

        ArrayList<MenuCell> cells = new ArrayList<>();
        // Cells from every data row, in row order, match the list's groups one for one.
        for (MenuRow row : menuData().getMenuRowmap().values())
            cells.addAll(row.getMenuCells());
        assertEquals(17, cells.size());
        assertEquals(cells.size(), list.getExpandableListAdapter().getGroupCount());
        // Group headers show their term in upper case; sub-cells, checked below, don't.
        for (int g = 0; g < cells.size(); g++)
            assertEquals(term(cells.get(g).getTerm()).toUpperCase(),
                    text(row(list, ExpandableListView.getPackedPositionForGroup(g)), com.tordebex.R.id.header_name));
        // The first group is the home page cell.
        assertEquals("INICIO", text(list.getChildAt(0), com.tordebex.R.id.header_name));

        // A cell with sub-cells opens them in place.
        int squad = cells.indexOf(cells.stream().filter(c -> c.getIndex().equals("190")).findFirst().get());
        View group = row(list, ExpandableListView.getPackedPositionForGroup(squad));
        // A click on the group row expands it in place.
        list.performItemClick(group, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(squad)), 0);
        runFor(main, 300);
        ArrayList<SubMenuCell> subs = cells.get(squad).getSubMenuCells();
        assertEquals(4, subs.size());
        for (int c = 0; c < subs.size(); c++)
            assertEquals(term(subs.get(c).getSubMenuTerm()),
                    text(row(list, ExpandableListView.getPackedPositionForChild(squad, c)), com.tordebex.R.id.header_name));
        // The second sub-cell of 190 reads "Básquet".
        assertEquals("Básquet", text(row(list, ExpandableListView.getPackedPositionForChild(squad, 1)), com.tordebex.R.id.header_name));
    }

    @Test
    public void tapOnEachCellOpensItsScreen() {
        MainActivity main = openMain();
        ExpandableListView list = main.findViewById(com.tordebex.R.id.menu_list);
        ArrayList<String> opened = new ArrayList<>();
        // Walks every group once; a cell with sub-cells is tested through each of its children
        // instead of itself.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            MenuCell cell = (MenuCell) list.getExpandableListAdapter().getGroup(g);
            long groupPosition = ExpandableListView.getPackedPositionForGroup(g);
            if (cell.getSubMenuCells().isEmpty()) {
                // Each tap closes the drawer, so it is opened again before every tap.
                openDrawer(main);
                tap(main, row(list, groupPosition), cell.getIndex());
                opened.add(cell.getIndex());
                continue;
            }
            for (int c = 0; c < cell.getSubMenuCells().size(); c++) {
                openDrawer(main);
                // The group may or may not still be expanded after the drawer reopens, so it is
                // expanded only when needed.
                if (!list.isGroupExpanded(g)) {
                    list.performItemClick(row(list, groupPosition), list.getFlatListPosition(groupPosition), 0);
                    runFor(main, 300);
                }
                tap(main, row(list, ExpandableListView.getPackedPositionForChild(g, c)), cell.getSubMenuCells().get(c).getSubMenuIndex());
                opened.add(cell.getSubMenuCells().get(c).getSubMenuIndex());
            }
            // Collapsing restores the flat positions of the groups after this one before the next
            // pass.
            list.collapseGroup(g);
            runFor(main, 300);
        }
        // With 30 entries that contain the 22 screen codes and 8 distinct web codes, each code was
        // opened exactly once.
        assertEquals(30, opened.size());
        assertTrue(opened.containsAll(SCREENS.keySet()));
        assertTrue(opened.containsAll(Arrays.asList("210", "220", "230", "240", "300", "340", "30", "850")));
    }

    /** Square, sub-cells in a grid under the row (menu_type 2, menu_dialog 1, subrow_scroll 0). */
    @Test
    public void squareMenuOpensSubCellScreen() {
        startWithStyle("2", "1", "0");
        MainActivity main = launchMain();
        ExpandableListView list = main.findViewById(com.tordebex.R.id.menu_sqare);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(com.tordebex.R.id.menu_list).getVisibility());
        openDrawer(main);
        // In this style child 7 is the institution row of square cells.
        assertEquals("INSTITUCIÓN", text(list.getChildAt(7), com.tordebex.R.id.text));
        // Tapping the cell's main layout expands its sub-row, which appears as child 8.
        list.getChildAt(7).findViewById(com.tordebex.R.id.mainLayout).performClick();
        runFor(main, 500);
        RecyclerView grid = list.getChildAt(8).findViewById(com.tordebex.R.id.no_scroll_child);
        assertEquals(4, grid.getChildCount());
        // Compared in lower case, so the case of the cell's text doesn't matter.
        assertEquals("historia", text(grid.getChildAt(0), com.tordebex.R.id.text).toLowerCase());
        // The second sub-cell opens code 170.
        tap(main, grid.getChildAt(1), "170");
    }

    /** Square, sub-cells in a scrolling strip (menu_type 2, menu_dialog 1, subrow_scroll 1). */
    @Test
    public void squarePullMenuOpensSubCellScreen() {
        startWithStyle("2", "1", "1");
        MainActivity main = launchMain();
        ExpandableListView list = main.findViewById(com.tordebex.R.id.menu_sqare_p);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(com.tordebex.R.id.menu_list).getVisibility());
        openDrawer(main);
        // Square cells carry their menu code as their view tag, so a cell is found by its code.
        list.findViewWithTag("140").performClick();
        runFor(main, 500);
        // Cell 140 belongs to group 7, which its tap expands.
        assertTrue(list.isGroupExpanded(7));
        // The strip lives in the sub-row under group 7, which is child 8.
        View strip = list.getChildAt(8).findViewById(com.tordebex.R.id.llayout_child);
        assertEquals(4, ((ViewGroup) strip).getChildCount());
        // Sub-cells in the strip carry their code as a tag too.
        tap(main, strip.findViewWithTag("170"), "170");
    }

    /** Square cells, sub-cells in a popup over the drawer (menu_type 2, menu_dialog 2). */
    @Test
    public void squareDialogMenuOpensSubCellScreen() {
        startWithStyle("2", "2", "0");
        MainActivity main = launchMain();
        RecyclerView grid = main.findViewById(com.tordebex.R.id.recycleView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, main.findViewById(com.tordebex.R.id.menu_list).getVisibility());
        openDrawer(main);
        assertEquals("INSTITUCIÓN", text(grid.getChildAt(7), com.tordebex.R.id.text));
        // In the dialog style a tap on the grid's cell opens a popup instead of expanding
        // anything.
        grid.getChildAt(7).performClick();
        runFor(main, 300);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // A blur screen covers the drawer while the popup shows.
        assertEquals(View.VISIBLE, main.findViewById(com.tordebex.R.id.blur_screen).getVisibility());
        RecyclerView childs = popup.getContentView().findViewById(com.tordebex.R.id.menu_childs);
        assertEquals(4, childs.getChildCount());
        tap(main, childs.getChildAt(1), "170");
        // After the tap the sub-cell's image is VISIBLE, the popup is dismissed and the blur
        // screen is GONE.
        assertEquals(View.VISIBLE, childs.getChildAt(1).findViewById(com.tordebex.R.id.image).getVisibility());
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, main.findViewById(com.tordebex.R.id.blur_screen).getVisibility());
    }

    /**
     * Data the square menus can get: an empty subrow_bg_color (the parser makes it "#"), and rows
     * of different lengths, where a tap in a longer row moves the open sub-row there.
     */
    @Test
    public void squareMenusTakeEmptySubrowColourAndRowsOfUnevenLength() {
        // An empty sub-row colour reaches the menu as "#", so it is set directly to check that the
        // pull style still opens.
        startWithStyle("2", "1", "1").getHeader().setSubRowBgColor("#");
        MainActivity pull = launchMain();
        ExpandableListView pullList = pull.findViewById(com.tordebex.R.id.menu_sqare_p);
        openDrawer(pull);
        // Cell 190's sub-row appears as child 7 and holds its 4 sub-cells.
        pullList.findViewWithTag("190").performClick();
        runFor(pull, 500);
        assertEquals(4, ((ViewGroup) pullList.getChildAt(7).findViewById(com.tordebex.R.id.llayout_child)).getChildCount());

        // A second start, this time with the grid style; its rows are rearranged before launch.
        ArrayList<MenuRow> rows = new ArrayList<>(startWithStyle("2", "1", "0").getMenuRowmap().values());
        MenuRow institution = rows.get(7);
        // Row 7 starts with the institution cell 140.
        assertEquals("140", institution.getMenuCells().get(0).getIndex());
        // Row 9's cells join row 7, making it two cells long; the removal shifts the later rows
        // down by one.
        institution.getMenuCells().addAll(rows.remove(9).getMenuCells());
        LinkedHashMap<String, MenuRow> map = new LinkedHashMap<>();
        // Keys 0 to n-1 rebuild the row map so that its order matches the list's group positions.
        for (int i = 0; i < rows.size(); i++)
            map.put(String.valueOf(i), rows.get(i));
        menuData().setMenuRowmap(map);
        MainActivity main = launchMain();
        ExpandableListView list = main.findViewById(com.tordebex.R.id.menu_sqare);
        openDrawer(main);
        ((ViewGroup) list.getChildAt(6).findViewById(com.tordebex.R.id.container)).getChildAt(0)
                .findViewById(com.tordebex.R.id.mainLayout).performClick();
        runFor(main, 500);
        ViewGroup institutionCells = list.getChildAt(8).findViewById(com.tordebex.R.id.container);
        // Row 7 now holds its own cell and the one moved from row 9.
        assertEquals(2, institutionCells.getChildCount());
        // A tap in this longer row must move the open sub-row there.
        institutionCells.getChildAt(1).findViewById(com.tordebex.R.id.mainLayout).performClick();
        runFor(main, 500);
        // The sub-row of row 6 closes and row 7's opens, so row 7 is back at child 7 with its
        // sub-row at child 8.
        assertFalse(list.isGroupExpanded(6));
        assertTrue(list.isGroupExpanded(7));
        View stadium = list.getChildAt(7).findViewById(com.tordebex.R.id.container);
        // The tapped cell, index 1 in row 7, shows its bottom line.
        assertEquals(View.VISIBLE, ((ViewGroup) stadium).getChildAt(1).findViewById(com.tordebex.R.id.botom_line).getVisibility());
        RecyclerView grid = list.getChildAt(8).findViewById(com.tordebex.R.id.no_scroll_child);
        // Its sub-row holds 3 sub-cells, and the second one opens code 580.
        assertEquals(3, grid.getChildCount());
        tap(main, grid.getChildAt(1), "580");
    }
}
