/*
 * Tests live scores by league (menu code "50"): the league list, the games of one league, the
 * match centre with its tabs, and leagues that can't be opened. openLeague finds a league row by
 * its name and waits for LiveScoresDetailsFragment to lay out the games. Those rows are described
 * by their adapter view types through types and by their visible texts through row. The match
 * centre is checked by the widget URL each tab loads, built by widget. flags runs ParseLiveScores
 * on a hand-made feed and reads each parsed game's flag back from the shared store, showing where
 * the separator goes.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.download.parsers.ParseLiveScores;
import com.selvedor.banfield.fragments.LiveScoresDetailsFragment;
import com.selvedor.banfield.fragments.SportsRadarFragment;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.Tournament;
import com.selvedor.banfield.settings.MyApplication;
import com.veldanor.service.settings.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/** Live scores by league (menu 50) and the match centre of a game. */
public class LiveScoresTest extends AppTestBase {

    @Test
    public void leagueRowOpensItsHistoryLiveAndUpcomingGames() {
        MainActivity main = openMain();
        Fragment leagues = open(main, "50");
        // Only visible TextViews count: the screen header, the country, then its two leagues.
        assertEquals(Arrays.asList("Posiciones", "Argentina", "Liga Profesional", "Copa Nacional"), texts(leagues.getView()));

        RecyclerView games = openLeague(main, leagues, "Liga Profesional");
        assertEquals("Resultados", ((TextView) current(main).getView().findViewById(R.id.header_name)).getText().toString());
        // schedule_155: history 1001, 1009, 1002, 1003; live 1004, 1005; the separator; upcoming 1006, 1007, 1008
        assertEquals("0000113222", types(games));
        // The list scrolls itself so that the first live game, position 4, is the first visible
        // row.
        waitUntil("the list at the first live game", () -> ((LinearLayoutManager) games.getLayoutManager()).findFirstVisibleItemPosition() == 4);
        assertTrue(row(games, 0).containsAll(Arrays.asList("Club Atlético Sur", "2 : 1", "Deportivo Norte")));
        // A live row shows its score with wider spacing than a finished one, plus the period.
        assertTrue(row(games, 4).containsAll(Arrays.asList("Club Atlético Sur", "1  :  0", "1T", "Estudiantes del Valle")));
        // The separator row shows no visible text.
        assertEquals(new ArrayList<String>(), row(games, 6));
        // An upcoming row shows both club names, then the short names and the draw label of its
        // odds.
        assertTrue(row(games, 7).containsAll(Arrays.asList("Club Atlético Sur", "Unión del Oeste", "SUR", "EMPATE", "UNI")));
    }

    @Test
    public void matchCentreLoadsEachTabAndItsOddsOpenTheBetDialog() {
        MainActivity main = openMain();
        RecyclerView games = openLeague(main, open(main, "50"), "Liga Profesional");
        // Position 7 is the first upcoming game, match 1006.
        holder(games, 7).performClick();
        waitUntil("the match centre", () -> current(main) instanceof SportsRadarFragment && current(main).getView() != null);
        View centre = current(main).getView();
        WebView web = centre.findViewById(R.id.wvWeb);
        assertEquals(widget(0, 1006), shadowOf(web).getLastLoadedUrl());
        int[] tabs = {R.id.head_to_head, R.id.statistics, R.id.news, R.id.comentary, R.id.main_home};
        // Widget number for each tab, paired by index: head to head 6, statistics 4, news 1,
        // commentary 5, and back to 0 for the main tab.
        int[] wn = {6, 4, 1, 5, 0};
        for (int i = 0; i < tabs.length; i++) {
            centre.findViewById(tabs[i]).performClick();
            assertEquals(widget(wn[i], 1006), shadowOf(web).getLastLoadedUrl());
        }

        // The centre's visible texts are just the prompt and the three odds labels.
        assertEquals(Arrays.asList("Pronostique el próximo partido", "SUR", "EMPATE", "UNI"), texts(centre));
        centre.findViewById(R.id.home_odd_button).performClick();
        Dialog bet = ShadowDialog.getLatestDialog();
        assertTrue(bet.isShowing());
        // The bet dialog takes its league and club names from the game tapped.
        assertEquals("Liga Profesional", ((TextView) bet.findViewById(R.id.league_name)).getText().toString());
        assertEquals("Club Atlético Sur", ((TextView) bet.findViewById(R.id.first_club_name)).getText().toString());
    }

    @Test
    public void separatorGoesOnceBeforeTheFirstUpcomingGame() {
        startApp();
        // History gives flag 0 and live flag 1; with no upcoming games, no separator 3 is added.
        assertEquals("01", flags("<historyGames>" + game(1) + "</historyGames><liveGames>" + game(2) + "</liveGames>"));
        // Upcoming games give 2 each with one 3 before the first, so two games give "322", not
        // "3232".
        assertEquals("322", flags("<upcomingGames>" + game(3) + game(4) + "</upcomingGames>"));
    }

    @Test
    public void leagueWithNoGamesOrNoScheduleStaysOnTheList() {
        MainActivity main = openMain();
        ArrayList<Tournament> argentina = ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("livescoreData")).get("Argentina");
        // The first Argentine league, Liga Profesional, gets an id with no schedule behind it, so
        // its download fails.
        argentina.get(0).setTourUID(999);
        // The second, Copa Nacional, is marked as having no games.
        argentina.get(1).setGameCount(0);
        Fragment leagues = open(main, "50");

        View noGames = leagueRow(leagues, "Copa Nacional");
        // A league without games shows its arrow at exactly 0.2 alpha.
        assertEquals(0.2f, noGames.findViewById(R.id.arrov_new_right).getAlpha(), 0f);
        // performClick returns false when no click listener is set, so this row ignores taps and
        // shows no loading animation.
        assertFalse(noGames.performClick());
        assertEquals(View.INVISIBLE, noGames.findViewById(R.id.animation).getVisibility());

        View noSchedule = leagueRow(leagues, "Liga Profesional");
        View loading = noSchedule.findViewById(R.id.animation);
        // This row has a listener, which shows the loading animation while the schedule downloads.
        assertTrue(noSchedule.performClick());
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitUntil("the failed schedule download", () -> loading.getVisibility() != View.VISIBLE);
        // After the failed download the animation hides and the league list stays on screen.
        assertSame(leagues, current(main));
    }

    /**
     * Expected widget URL: a widget number, the match id, the daylight-saving time-zone part from
     * Utils, app id 25 and Spanish as the language.
     */
    private static String widget(int wn, int match) {
        return "http://www.statsfeed.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=" + wn + "&match=" + match
                + Utils.dayLightSavingTime() + "&apid=25&lang=ES";
    }

    private static String game(int id) {
        // A game with fixed teams, a date far ahead and three odds; only the section it sits in
        // decides its flag.
        return "<Events match_id=\"" + id + "\" homeID=\"10\" awayID=\"11\" dtime=\"2030-01-01 18:00:00\" outcome1=\"1.5\" outcomeX=\"3\" outcome2=\"4\"/>";
    }

    private static String flags(String sections) {
        // The sections are wrapped in one root element so the parser reads them all in one pass;
        // the parsed games are then read from "livescoreGames".
        new ParseLiveScores().ParseScores(new StringBuffer("<meritum>" + sections + "</meritum>"));
        StringBuilder flags = new StringBuilder();
        for (Games g : (ArrayList<Games>) MyApplication.getInstance().get("livescoreGames"))
            flags.append(g.getFlag());
        return flags.toString();
    }

    private static View leagueRow(Fragment leagues, String name) {
        // Searches only rows attached to the RecyclerView, so the league must be laid out; a
        // missing row fails with its name.
        RecyclerView list = leagues.getView().findViewById(R.id.expLeagues1);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.league_name);
            if (text != null && text.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no league row " + name);
    }

    private static RecyclerView openLeague(MainActivity main, Fragment leagues, String name) {
        leagueRow(leagues, name).performClick();
        // Waiting for at least one child means the schedule has been downloaded and bound, not
        // just the fragment created.
        waitUntil("the league's games", () -> current(main) instanceof LiveScoresDetailsFragment && current(main).getView() != null
                && ((RecyclerView) current(main).getView().findViewById(R.id.recylerLivescoreDetails)).getChildCount() > 0);
        return current(main).getView().findViewById(R.id.recylerLivescoreDetails);
    }

    private static String types(RecyclerView list) {
        StringBuilder types = new StringBuilder();
        // Iterates adapter positions rather than attached children, so off-screen rows count too:
        // ten positions give a ten-digit string.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            types.append(list.getAdapter().getItemViewType(i));
        return types.toString();
    }

    private static View holder(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the list
        // scrolls there first and waits.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> row(RecyclerView list, int position) {
        return texts(holder(list, position));
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that isn't VISIBLE is skipped with its whole subtree, so hidden labels and the
        // blank separator add no text.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
