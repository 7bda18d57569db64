/*
 * Checks the predictions game reached through menu "620" against the local test backend: the hub's
 * tabs for each kind of user, the match lists, the age check and bet dialog with its amount rules,
 * picks and wallet, the weekly and monthly ranking, the result dialog and the sponsor tab. Tests
 * sign in with freshUser or logIn, open MainActivity, then find rows and dialogs by the texts they
 * show, using row, listTexts and texts to walk the views and ShadowDialog for the latest dialog.
 * Bets are read back from the backend, either the shared one or one from ownBackend when a test
 * relies on the sample users' untouched wallets and results. realBetting edits the shared AllLinks
 * in place, so it is called after the main screen has loaded that data and before the hub is
 * opened.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.activities.GuestActivity;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fantasygame.BetResultDialog;
import com.selvedor.banfield.fantasygame.SendBetData;
import com.selvedor.banfield.fragments.SportsRadarFragment;
import com.selvedor.banfield.fragments.predicitions.LiveScoresPredictionDetailsFragment;
import com.selvedor.banfield.fragments.predicitions.PredictionsFragment;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.settings.MyApplication;
import com.veldanor.service.main.UserRegister;
import com.veldanor.service.settings.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.BackendServer;

/** The predictions game (menu 620): hub, matches, placing a bet, picks, ranking, results, sponsor. */
public class PredictionsTest extends AppTestBase {

    /**
     * A stand-in of the test's own, fresh from the sample data, for tests that read the known
     * users' wallets and results (the shared one reports each settled bet once per JVM).
     */
    private static BackendServer ownBackend() throws Exception {
        return other(BackendServer.start());
    }

    // ---- jobs ----

    @Test
    public void hubShowsPicksMatchesAndRankingToAUserAndMatchesAndRankingToAGuest() {
        MainActivity guest = openMain();
        // A guest gets no "Mi cuenta" tab.
        assertEquals(List.of("Partidos", "Ranking"), tabs((PredictionsFragment) open(guest, "620")));
        // Menu "1" moves off the hub before the user is created.
        open(guest, "1");

        freshUser();
        MainActivity main = openMain();
        // Waiting for "userBets" to be stored in MyApplication keeps the hub from opening before
        // the user's bets have loaded.
        waitUntil("the user's bets", () -> MyApplication.getInstance().get("userBets") != null);
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        assertEquals(List.of("Mi cuenta", "Partidos", "Ranking"), tabs(hub));
        assertTrue(texts(hub.getView()).contains("Aún no hay pronósticos."));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // On the matches tab the side drawer is locked closed; back on the account tab it is
        // unlocked again.
        tab(hub, 1);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        tab(hub, 0);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void matchesAboutToStartAndByLeagueOpenTheMatchCentre() {
        MainActivity main = openMain();
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        // Rows are found by the texts they show, so team names pick the match wherever it sits;
        // the live one must show its score.
        View live = row(hub, R.id.matches_list, "Club Atlético Sur", "Estudiantes del Valle");
        assertTrue(texts(live).contains("1 : 0"));
        // Tapping a match opens the match centre with the match id as the "game" argument.
        row(hub, R.id.matches_list, "Club Atlético Sur", "Unión del Oeste").performClick();
        waitUntil("the match centre", () -> current(main) instanceof SportsRadarFragment);
        assertEquals("1006", current(main).getArguments().getString("game"));

        main.onBackPressed();
        // The view is awaited too, because the fragment can be current before its view exists.
        waitUntil("the predictions again", () -> current(main) instanceof PredictionsFragment && current(main).getView() != null);
        Fragment back = current(main);
        // right_button switches the hub to the by-league list read below.
        back.getView().findViewById(R.id.right_button).performClick();
        View league = row(back, R.id.expLeagues1, "Liga Profesional");
        league.performClick();
        waitUntil("the league's matches", () -> current(main) instanceof LiveScoresPredictionDetailsFragment);
        Fragment details = current(main);
        List<String> games = listTexts(details, R.id.recylerLivescoreDetails);
        assertTrue(games.containsAll(List.of("Racing del Este", "Estudiantes del Valle")));
        // Only the chosen league's matches may be listed.
        assertFalse(games.contains("Deportivo Norte"));

        // Opened while the shared list is empty, the screen shows the games its first download brings.
        MyApplication.getInstance().set("livescoreGames", new ArrayList<Games>());
        Fragment empty = new LiveScoresPredictionDetailsFragment();
        empty.setArguments(details.getArguments());
        // commitNow shows the new fragment at once, so its list can be read right away.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_main, empty).commitNow();
        List<String> downloaded = listTexts(empty, R.id.recylerLivescoreDetails);
        assertTrue(downloaded.containsAll(List.of("Racing del Este", "Estudiantes del Valle")));
        assertFalse(downloaded.contains("Deportivo Norte"));

        open(main, "1");
        // Leaving for menu "1" must remove every fragment of the predictions package from the
        // manager.
        for (Fragment left : main.getSupportFragmentManager().getFragments())
            assertFalse(left.toString(), left.getClass().getPackage().equals(PredictionsFragment.class.getPackage()));
    }

    @Test
    public void aBetGoesThroughTheAgeCheckToTheStandInAndComesBack() {
        freshUser();
        MainActivity main = openMain();
        String userR = Settings.getUserR(main);
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        tab(hub, 1);
        // For a signed-in user, tapping an odds button first shows the age-check dialog with the
        // user's full name.
        odds(hub, "Racing del Este", "Estudiantes del Valle", R.id.home_odd_button);
        Dialog age = dialog();
        assertTrue(texts(age).contains("Nombre Apellido"));
        age.findViewById(R.id.confirm_button).performClick();
        // The bet dialog replaces the age check; confirming it must also store the name as the
        // user's nick on the backend.
        waitUntil("the bet dialog", () -> dialog() != age);
        assertEquals("Nombre Apellido", backend.nick(userR));

        Dialog bet = dialog();
        ((EditText) bet.findViewById(R.id.edit_text)).setText("100");
        // The possible win is stake times odd: 100 × 2.30 = 230.00, shown with two decimals.
        assertEquals("230.00", ((TextView) bet.findViewById(R.id.win_ammount)).getText().toString());
        bet.findViewById(R.id.confirm_button).performClick();
        waitUntil("the bet reply", () -> dialog() != bet);
        assertTrue(texts(dialog()).contains("¡Pronóstico registrado!"));
        List<BackendServer.Bet> bets = backend.bets(userR);
        assertEquals(1, bets.size());
        // The stored bet carries the match id, the value picked, the odd and the amount, all as
        // strings.
        assertEquals(List.of("1007", "1", "2.30", "100"), List.of(bets.get(0).matchId, bets.get(0).value, bets.get(0).odd, bets.get(0).amount));

        // The previous bets object is kept so the wait can tell, by reference, when the next start
        // has loaded a new one.
        Object before = MyApplication.getInstance().get("userBets");
        MainActivity again = openMain();
        waitUntil("the user's bets", () -> MyApplication.getInstance().get("userBets") != before);
        PredictionsFragment next = (PredictionsFragment) open(again, "620");
        List<String> picks = listTexts(next, R.id.list_picks);
        assertTrue(picks.toString(), picks.containsAll(List.of("1900.00", "100.00", "Pronóstico Racing del Este")));
        odds(next, "Racing del Este", "Estudiantes del Valle", R.id.home_odd_button);
        // A second tap on the same match is refused with a notice in the activity's notification
        // view rather than a dialog.
        assertTrue(texts(again.notification).contains("Ya pronosticó este partido."));
        tab(next, 2);
        // The user's name appears once the ranking tab has loaded.
        waitUntil("my place in the ranking", () -> texts(next.getView()).contains("Nombre Apellido"));
    }

    @Test
    public void picksShowWalletBetsAndTutorialAndOpenTheMatch() throws Exception {
        // A fresh server keeps this sample user's wallet and history as the assertions expect.
        ownBackend();
        logIn("lobo@example.com", "lobo123");
        MainActivity main = openMain();
        waitUntil("the user's bets", () -> MyApplication.getInstance().get("userBets") != null);
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        // The tutorial opens by itself when the hub is shown.
        waitUntil("the tutorial", () -> texts(dialog()).contains("Cómo jugar"));
        Dialog tutorial = dialog();
        // Three next taps reach the last page, where the button reads "Jugar"; one more tap closes
        // the tutorial.
        for (int page = 0; page < 3; page++)
            tutorial.findViewById(R.id.next_button).performClick();
        assertTrue(texts(tutorial).contains("Jugar"));
        tutorial.findViewById(R.id.next_button).performClick();
        waitUntil("the tutorial closed", () -> !tutorial.isShowing());

        List<String> picks = listTexts(hub, R.id.list_picks);
        assertTrue(picks.toString(), picks.containsAll(List.of("2270.00", "100.00", "Unión del Oeste", "Historial", "Ganado")));
        View list = hub.getView().findViewById(R.id.list_picks);
        // The help button opens the tutorial as a new dialog, told apart from the first by
        // identity.
        list.findViewById(R.id.help).performClick();
        waitUntil("the tutorial from help", () -> dialog() != tutorial && texts(dialog()).contains("Cómo jugar"));
        dialog().findViewById(R.id.close_button).performClick();

        // The game row opens the match centre for match 1006.
        list.findViewById(R.id.game).performClick();
        waitUntil("the match centre", () -> current(main) instanceof SportsRadarFragment);
        assertEquals("1006", current(main).getArguments().getString("game"));
    }

    @Test
    public void rankingWeeklyAndMonthly() throws Exception {
        ownBackend();
        logIn("lobo@example.com", "lobo123");
        MainActivity main = openMain();
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        tab(hub, 2);
        RecyclerView ranking = hub.getView().findViewById(R.id.ranking);
        View page = (View) ranking.getParent();
        // The weekly ranking lists three rows; above the list the page shows the user's own place,
        // "2 / 3", with name and points.
        waitUntil("the weekly ranking", () -> ranking.getChildCount() == 3);
        assertEquals(List.of("1. ", "Tigre", "630"), texts(ranking.getChildAt(0)));
        assertEquals(List.of("Semanal", "Mensual", "2 / 3", "Lobo", "360"), texts(page).subList(0, 5));

        // right_button moves to the monthly ranking, where the same user is first with 670.
        page.findViewById(R.id.right_button).performClick();
        waitUntil("the monthly ranking", () -> texts(ranking).contains("670"));
        assertEquals(List.of("1. ", "Lobo", "670"), texts(ranking.getChildAt(0)));
        assertEquals(List.of("1 / 3", "Lobo", "670"), texts(page).subList(2, 5));
    }

    @Test
    public void settledBetsShowTheResultDialogAtStart() throws Exception {
        ownBackend();
        logIn("tigre@example.com", "tigre123");
        MainActivity main = openMain();
        // The results dialog comes up at start without the hub being opened; each count is its own
        // line.
        waitUntil("the results", () -> dialog() != null && texts(dialog()).contains("RESULTADOS"));
        assertTrue(texts(dialog()).containsAll(List.of("Ganó 1 pronósticos", "Perdió 1 pronósticos", "Empató 1 pronósticos")));
        dialog().findViewById(R.id.close_btn).performClick();

        // the bet of 100 on the called-off 2004 is a push: its stake is back in the wallet
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        List<String> picks = listTexts(hub, R.id.list_picks);
        assertTrue(picks.toString(), picks.containsAll(List.of("2180.00", "Ganado", "Perdido", "Anulado")));
    }

    @Test
    public void wonBetsPayTheOddBoostThePicksShow() throws Exception {
        // The sample main data is served with droid_odds_boost raised from 0 to 10, so won bets
        // pay 10 % over the odd.
        backendWith("main_data_new25.xml", "droid_odds_boost=\"0\"", "droid_odds_boost=\"10\"");
        logIn("lobo@example.com", "lobo123");
        MainActivity main = openMain();
        waitUntil("the user's bets", () -> MyApplication.getInstance().get("userBets") != null);
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        // 2000 less stakes 400, plus 1.80 × 200 and 3.10 × 100 each raised by 10 %
        List<String> picks = listTexts(hub, R.id.list_picks);
        // Worked: 1.80 × 200 = 360 and 360 × 1.10 = 396; 3.10 × 100 = 310 and 310 × 1.10 = 341;
        // 2000 − 400 + 396 + 341 = 2337.
        assertTrue(picks.toString(), picks.containsAll(List.of("396.00", "341.00", "2337.00")));
    }

    @Test
    public void sponsorTabOpensTheSponsorsLink() {
        freshUser();
        MainActivity main = openMain();
        // With no start date the sponsor tab is added as a fourth tab.
        realBetting("", "1");
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        assertEquals(List.of("Mi cuenta", "Partidos", "Ranking", "Patrocinador"), tabs(hub));
        tab(hub, 3);
        waitUntil("the sponsor page", () -> hub.getView().findViewById(R.id.sponsor_button) != null);
        assertTrue(texts(hub.getView()).contains("Casa de apuestas"));
        // The button starts an ACTION_VIEW intent for the sponsor's URL.
        hub.getView().findViewById(R.id.sponsor_button).performClick();
        Intent link = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://sponsor.example/juego", link.getDataString());
    }

    // ---- rules ----

    @Test
    public void amountMustBeGivenAndWithinWalletAndLimit() throws Exception {
        BackendServer server = ownBackend();
        logIn("lobo@example.com", "lobo123");
        MainActivity main = openMain();
        waitUntil("the user's bets", () -> MyApplication.getInstance().get("userBets") != null);
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        tab(hub, 1);
        odds(hub, "Racing del Este", "Estudiantes del Valle", R.id.x_odd_button);
        Dialog bet = dialog();
        EditText amount = bet.findViewById(R.id.edit_text);
        // Each case sets an amount and expects its own message: with the 2270 wallet this user
        // shows in the picks test, 2300 fails the wallet check while 2100 fits the wallet but
        // exceeds the 2000 maximum.
        String[][] cases = {{"", "Ingrese un monto."}, {"2300", "El monto supera su saldo."}, {"2100", "El monto máximo es 2000."}};
        for (String[] c : cases) {
            amount.setText(c[0]);
            bet.findViewById(R.id.confirm_button).performClick();
            waitUntil("the message " + c[1], () -> texts(bet.findViewById(R.id.rlSplashScreenMessageNotification)).contains(c[1]));
        }
        waitUntil("nothing sent", () -> true);
        assertTrue(bet.isShowing());
        // The dialog stays open and the server still holds only the three bets stored under "501".
        assertEquals(3, server.bets("501").size());
    }

    @Test
    public void aSecondBetOnTheSameMatchIsRefused() {
        freshUser();
        MainActivity main = openMain();
        String userR = Settings.getUserR(main);
        String[] reply = new String[1];
        // A bet of 50 on match 1008 is placed straight through the app's own task, before the hub
        // is opened.
        SendBetData elsewhere = new SendBetData(main, "1008", "2", "2.05", "50");
        elsewhere.delegate = out -> reply[0] = out;
        elsewhere.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        waitUntil("the bet from another device", () -> reply[0] != null);

        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        tab(hub, 1);
        // The same match is then picked in the app; the server must refuse it and keep the first
        // bet of 50.
        odds(hub, "Atlético Ribera", "Club Atlético Sur", R.id.away_odd_button);
        Dialog age = dialog();
        age.findViewById(R.id.confirm_button).performClick();
        waitUntil("the bet dialog", () -> dialog() != age);
        Dialog bet = dialog();
        ((EditText) bet.findViewById(R.id.edit_text)).setText("80");
        bet.findViewById(R.id.confirm_button).performClick();
        waitUntil("the bet reply", () -> dialog() != bet);
        assertTrue(texts(dialog()).contains("Ya pronosticó este partido."));
        assertEquals(1, backend.bets(userR).size());
        assertEquals("50", backend.bets(userR).get(0).amount);
    }

    @Test
    public void aGuestIsAskedToRegister() {
        MainActivity main = openMain();
        // Read before the attempt, to show that a guest's bet never reaches placebet.
        int placed = backend.count("placebet");
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        odds(hub, "Racing del Este", "Estudiantes del Valle", R.id.home_odd_button);
        Dialog bet = dialog();
        ((EditText) bet.findViewById(R.id.edit_text)).setText("100");
        bet.findViewById(R.id.confirm_button).performClick();
        // For a guest no age check comes first; confirming the bet shows the register prompt
        // straight away.
        assertTrue(texts(dialog()).contains("Regístrese para jugar."));
        dialog().findViewById(R.id.button_register).performClick();
        assertEquals(GuestActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Register must open GuestActivity and finish the main screen.
        assertTrue(main.isFinishing());
        assertEquals(placed, backend.count("placebet"));
    }

    @Test
    public void resultDialogShowsWonLostAndDrawCounts() {
        MainActivity main = openMain();
        // The counts are stored as strings in the app's own Settings, and the dialog must show
        // them as given.
        com.selvedor.banfield.settings.Settings.setUserWonGames(main, "2");
        com.selvedor.banfield.settings.Settings.setUserLostGames(main, "1");
        com.selvedor.banfield.settings.Settings.setUserDrawGames(main, "3");
        new BetResultDialog(main).showDialog();
        assertTrue(texts(dialog()).containsAll(List.of("Ganó 2 pronósticos", "Perdió 1 pronósticos", "Empató 3 pronósticos")));
    }

    @Test
    public void realBettingStartingLaterLeavesTheSponsorOutAndStillOpensTheBetDialog() {
        freshUser();
        MainActivity main = openMain();
        // A start date three days ahead (3 × 86400000 ms) keeps the sponsor tab out, leaving three
        // tabs, while the odds tap still leads through the age check to the amount dialog.
        realBetting(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L)), "1");
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        assertEquals(3, tabs(hub).size());
        tab(hub, 1);
        odds(hub, "Racing del Este", "Estudiantes del Valle", R.id.home_odd_button);
        Dialog age = dialog();
        age.findViewById(R.id.confirm_button).performClick();
        waitUntil("the bet dialog", () -> dialog() != age);
        assertTrue(dialog().findViewById(R.id.edit_text) != null);
    }

    @Test
    public void betCountFollowsTheStandInOverRepeatedStarts() throws Exception {
        ownBackend();
        logIn("lobo@example.com", "lobo123");
        MainActivity main = null;
        // Three starts, each waiting for a new bets object, must leave the count at the backend's
        // three, which does not exceed the popup threshold 3, so the amount dialog still opens.
        for (int start = 0; start < 3; start++) {
            Object before = MyApplication.getInstance().get("userBets");
            main = openMain();
            waitUntil("the user's bets", () -> MyApplication.getInstance().get("userBets") != before);
        }
        realBetting("", "3");
        PredictionsFragment hub = (PredictionsFragment) open(main, "620");
        tab(hub, 1);
        odds(hub, "Racing del Este", "Estudiantes del Valle", R.id.home_odd_button);
        assertTrue("three bets are not more than the popup threshold 3", dialog().findViewById(R.id.edit_text) != null);
    }

    // ---- helpers ----

    /** Registers a new account through the app's own task and logs it in. */
    private static void freshUser() {
        // System.nanoTime makes each call register a new address.
        String email = "jugador" + System.nanoTime() + "@example.com";
        String[] reply = new String[1];
        UserRegister register = new UserRegister();
        register.delegate = out -> reply[0] = out;
        // The task runs on the thread pool and reports through its delegate; the wait ends once
        // any reply arrives, and that reply must start with OK before logging in.
        register.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, RuntimeEnvironment.getApplication(), "25", email, "secret1",
                "Apellido", "Nombre", "", "", "", "", "", "", "ES", "");
        waitUntil("the registration", () -> reply[0] != null);
        assertTrue(reply[0], reply[0].startsWith("OK"));
        logIn(email, "secret1");
    }

    /** The main data turning real betting on, as it comes before the screens read it. */
    private static void realBetting(String fromDate, String popup) {
        // The object held in MyApplication is changed in place, so every screen that reads it
        // afterwards sees these values.
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        links.setDroidRealBet("1");
        links.setActiveRealBetFromDate(fromDate);
        links.setDroidBetPopup(popup);
        links.setSponsorTitle("Patrocinador");
        links.setSponsorName("Casa de apuestas");
        links.setSponsorUrl("https://sponsor.example/juego");
    }

    private static Dialog dialog() {
        // The most recently created dialog, which may be one that has already closed.
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> tabs(PredictionsFragment hub) {
        // Reads each tab's title from its R.id.text child, in tab order.
        ViewGroup widget = ((TabHost) hub.getView().findViewById(R.id.tabHost)).getTabWidget();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < widget.getChildCount(); i++)
            names.add(((TextView) widget.getChildAt(i).findViewById(R.id.text)).getText().toString());
        return names;
    }

    private static void tab(PredictionsFragment hub, int index) {
        ((TabHost) hub.getView().findViewById(R.id.tabHost)).getTabWidget().getChildAt(index).performClick();
        waitUntil("tab " + index, () -> true);
    }

    /** Taps an odds button of a match in the about-to-start list. */
    private static void odds(Fragment page, String home, String away, int button) {
        row(page, R.id.matches_list, home, away).findViewById(button).performClick();
        waitUntil("the tap", () -> true);
    }

    private static RecyclerView list(Fragment page, int list) {
        // A one-element array lets the lambda hand back the view it finds; the wait ends only when
        // the list has an adapter with at least one item.
        RecyclerView[] rows = new RecyclerView[1];
        waitUntil("the list", () -> (rows[0] = page.getView().findViewById(list)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 0);
        return rows[0];
    }

    /** The list row showing all these texts, scrolling the list to it. */
    private static View row(Fragment page, int list, String... shown) {
        RecyclerView rows = list(page, list);
        // Only rows on screen exist as children, so the list is scrolled to each position in turn
        // and its children are searched after every scroll.
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            waitUntil("the scroll", () -> true);
            for (int c = 0; c < rows.getChildCount(); c++) {
                if (texts(rows.getChildAt(c)).containsAll(List.of(shown)))
                    return rows.getChildAt(c);
            }
        }
        // fail throws, so the return below is never reached; it exists because the method must
        // return a value.
        fail("no row with " + List.of(shown));
        return null;
    }

    /** The texts of every row of a list, scrolling through it and back to the top. */
    private static List<String> listTexts(Fragment page, int list) {
        RecyclerView rows = list(page, list);
        List<String> found = new ArrayList<>();
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            waitUntil("the scroll", () -> true);
            // Texts are gathered after every scroll, so a row visible at several positions is
            // added more than once; callers only check with contains, which duplicates don't
            // affect.
            found.addAll(texts(rows));
        }
        // Scrolling back to the top leaves the list at its start for later lookups.
        rows.scrollToPosition(0);
        waitUntil("the scroll", () -> true);
        return found;
    }

    private static List<String> texts(Dialog dialog) {
        // A missing dialog gives an empty list, so waits can poll before any dialog exists.
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** The texts of the visible text views, in layout order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return found;
        // Subclasses of TextView such as Button and EditText are counted too.
        if (view instanceof TextView)
            found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }
}
