/*
 * Tests for standings menu "740": they tap the "Liga Profesional" league, check the
 * RankingsFragment table, then open a team's TeamRankingScoreFragment and its three tabs.
 * openTable and openTeam each tap a view and then wait for the next fragment to have a view.
 * points builds every row of a figures list straight from its adapter and joins each row's texts
 * with spaces. Cell texts are read with LiveScoresTest.texts.
 */
package com.selvedor.banfield;

import static com.selvedor.banfield.LiveScoresTest.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.standings.RankingsFragment;
import com.selvedor.banfield.fragments.standings.TeamRankingScoreFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Standings (menu 740): a league's table and a team's overall, home and away figures. */
public class StandingsTest extends AppTestBase {

    @Test
    public void leagueTableOpensATeamsOverallFigures() {
        MainActivity main = openMain();
        ListView table = openTable(main);
        assertEquals("Liga Profesional", ((TextView) current(main).getView().findViewById(R.id.header_name)).getText().toString());
        // The count comes from the adapter, so all seven teams are checked, not only the laid-out
        // rows.
        assertEquals(7, table.getCount());
        // Each table row reads as position, name and five figures; row 2 gives 10, 5, 2, 3 and 17,
        // the same values as the team's Total PJ, G, E, P and PTS below.
        assertEquals(Arrays.asList("1.", "Club Atlético Sur", "10", "7", "2", "1", "23"), texts(table.getChildAt(0)));
        assertEquals(Arrays.asList("3.", "Deportivo Norte", "10", "5", "2", "3", "17"), texts(table.getChildAt(2)));

        // Row 2 is the third-placed team, which matches the "# 3" entry in its figures.
        View team = openTeam(main, table, 2);
        assertEquals("Deportivo Norte", ((TextView) team.findViewById(R.id.club_name)).getText().toString());
        assertEquals(Arrays.asList("General", "Local", "Visitante"), texts(((TabHost) team.findViewById(R.id.tabHost)).getTabWidget()));
        assertEquals(Arrays.asList("# 3", "Total PTS 17", "Total PJ 10", "Total G 5", "Total E 2", "Total P 3", "Total GF 14", "Total GC 12", "Total DIF 2"),
                points(team.findViewById(R.id.pointlist)));
    }

    @Test
    public void homeAndAwayTabsShowTheTeamsOwnFigures() {
        MainActivity main = openMain();
        View team = openTeam(main, openTable(main), 2);
        TabHost tabs = team.findViewById(R.id.tabHost);

        // Child 1 of the tab widget is the "Local" tab.
        tabs.getTabWidget().getChildAt(1).performClick();
        // The wait is for away_list, and home_list is read right after, so the test needs both
        // lists present once the tab has switched.
        waitUntil("the home tab", () -> team.findViewById(R.id.away_list) != null);
        // While the team screen is shown, the start drawer must be locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) main.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
        // Home plus away figures add up to the totals: PTS 10 + 7 = 17, GF 8 + 6 = 14, GC 5 + 7 =
        // 12, DIF 3 + (-1) = 2.
        assertEquals(Arrays.asList("Local PTS 10", "Local PJ 5", "Local G 3", "Local E 1", "Local P 1", "Local GF 8", "Local GC 5", "Local DIF 3"),
                points(team.findViewById(R.id.home_list)));

        // No wait is used here; the away list is read as soon as the third tab is tapped.
        tabs.getTabWidget().getChildAt(2).performClick();
        assertEquals(Arrays.asList("Visitante PTS 7", "Visitante PJ 5", "Visitante G 2", "Visitante E 1", "Visitante P 2", "Visitante GF 6", "Visitante GC 7", "Visitante DIF -1"),
                points(team.findViewById(R.id.away_list)));
    }

    private static ListView openTable(MainActivity main) {
        Fragment leagues = open(main, "740");
        RecyclerView list = leagues.getView().findViewById(R.id.expLeagues);
        // Only rows that are already laid out are searched; rows without a league_name view are
        // skipped through the null check, and every match is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.league_name);
            if (name != null && name.getText().toString().equals("Liga Profesional")) list.getChildAt(i).performClick();
        }
        waitUntil("the league table", () -> current(main) instanceof RankingsFragment && current(main).getView() != null);
        return current(main).getView().findViewById(R.id.rankings_list);
    }

    private static View openTeam(MainActivity main, ListView table, int row) {
        table.getChildAt(row).performClick();
        // Waiting for pointlist as well as the fragment makes sure the figures list exists before
        // the view is returned.
        waitUntil("the team's figures", () -> current(main) instanceof TeamRankingScoreFragment && current(main).getView() != null
                && current(main).getView().findViewById(R.id.pointlist) != null);
        return current(main).getView();
    }

    /** Each row of a figures list as "description value". */
    private static List<String> points(ListView list) {
        List<String> rows = new ArrayList<>();
        // Rows are built with getView(i, null, list) instead of being read from children, so rows
        // off screen are included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        return rows;
    }
}
