/*
 * Checks the home screen against the app's shared store, where parsed data sits under keys such as
 * "topNewsList", "homeScreenArrayList" and "homeMatchOdds". The tests compare what the views show
 * with those stored objects: titles gathers news titles from the pager and the list, text reads a
 * TextView by id, and homeMatch fetches the stored match. Other tests cover a tap versus a drag on
 * the match widget and the order of the top news list when few news are recent. The remaining ones
 * check the timed message banner and the message a logged-in user gets for a match already bet on.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.home_swipe.NewsHomeFragment;
import com.selvedor.banfield.fragments.homescreen.HomeScreenSR;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.settings.Settings;
import com.veldanor.service.notifications.GFMinimalNotification;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/** The home page (menu code 1) and the in-app message banner of the main screen. */
public class HomePageTest extends AppTestBase {

    /**
     * Collects, depth-first and in layout order, the text of each view with the home-screen title
     * id, so other labels in a news card are left out.
     */
    private static ArrayList<String> titles(View view) {
        ArrayList<String> titles = new ArrayList<>();
        if (view.getId() == R.id.tvTitleHomeScreen)
            titles.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                titles.addAll(titles(((ViewGroup) view).getChildAt(i)));
        return titles;
    }

    private static Games homeMatch() {
        return (Games) MyApplication.getInstance().get("homeMatchOdds");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homePageShowsNewsAndHomeMatch() {
        MainActivity main = openMain();
        View home = current(main).getView();
        assertTrue(current(main) instanceof NewsHomeFragment);

        ArrayList<HomeScreenNews> top = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
        ViewPager pager = home.findViewById(R.id.flipper);
        // The pager holds at most four top news: six stored items give 4 pages, two give 2.
        assertEquals(Math.min(4, top.size()), pager.getAdapter().getCount());
        assertEquals(top.get(0).getNewsTitle(), titles(pager.getChildAt(0)).get(0));
        assertEquals("Destacadas", text(home, R.id.first_header_tekst));

        ArrayList<String> latest = new ArrayList<>();
        for (HomeScreenNews news : (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList"))
            latest.add(news.getNewsTitle());
        // The list is a RecyclerView, so only rows laid out are in the tree; hence a subset check
        // and a minimum of two rather than equality.
        ArrayList<String> listed = titles(home.findViewById(R.id.home_list));
        assertTrue(listed.size() >= 2);
        assertTrue(latest.containsAll(listed));
        assertEquals("Últimas noticias", text(home, R.id.second_header_tekst));

        // The odds labels, widget URL and bet dialog checked below all refer to this stored match.
        assertEquals(1006, homeMatch().getMatchID());
        assertEquals(View.VISIBLE, home.findViewById(R.id.live_odds).getVisibility());
        assertEquals(homeMatch().getHomeShortName(), text(home, R.id.odd_home));
        assertEquals(homeMatch().getAwayShortName(), text(home, R.id.odd_away));
        // The widget URL carries the match id followed by the time-zone part.
        assertTrue(shadowOf((WebView) home.findViewById(R.id.wvWeb)).getLastLoadedUrl().contains("&match=1006&tz=GMT"));
        // The home page counts as page 1 (the menu code) in the user statistics.
        assertTrue(Settings.getUserStat(main).contains("|1|"));
        // The news list screen, code 10, is not recorded just because news appear on the home
        // page.
        assertFalse(Settings.getUserStat(main).contains("|10|"));

        home.findViewById(R.id.home_odd_button).performClick();
        // The dialog may open after the click returns, so the test waits for it before reading it.
        waitUntil("the bet dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog bet = ShadowDialog.getLatestDialog();
        assertTrue(bet.isShowing());
        // The dialog's league label comes from the home tournament name in the stored links.
        assertEquals(((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeTournamentName(), text(bet.getWindow().getDecorView(), R.id.league_name));
    }

    @Test
    public void tapOnMatchWidgetOpensMatchCentre() {
        MainActivity main = openMain();
        View widget = current(main).getView().findViewById(R.id.wvWeb);
        // A drag only scrolls the widget's page.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 10, 60, 0));
        // Down at y 10, a move to y 60 and up there: a 50-pixel drag that must not count as a tap.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 60, 0));
        // Running queued main-thread work first makes sure a click posted by the drag would
        // already have switched screens.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(main) instanceof NewsHomeFragment);
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down and up at the same point 10 ms apart make a tap, which does open the match centre.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil("the match centre", () -> current(main) instanceof HomeScreenSR && current(main).getView() != null);
        assertEquals("1006", current(main).getArguments().getString("game"));
        String url = shadowOf((WebView) current(main).getView().findViewById(R.id.wvWeb)).getLastLoadedUrl();
        // A matching example is "...&match=1006&tz=GMT-0300&apid=25&...", or with "%2B", the
        // URL-encoded "+", for zones east of GMT.
        assertTrue(url, url.matches(".*&match=1006&tz=GMT(%2B|-)\\d{4}&apid=25&.*"));
    }

    @Test
    public void oneRecentNewsIsToppedUpWithTheMostReadOthers() throws Exception {
        // With a window of 0 days only news 3 (190 views, 30 minutes old) is recent.
        backendWith("main_data_new25.xml", "<topNewsLimit>2</topNewsLimit>", "<topNewsLimit>0</topNewsLimit>",
                "<newsID>3</newsID><newsDate>${now-1d date}</newsDate><newsTime>${now-1d time}",
                "<newsID>3</newsID><newsDate>${now-30m date}</newsDate><newsTime>${now-30m time}");
        // Opening the main screen parses the altered data and fills "topNewsList".
        openMain();
        ArrayList<Integer> top = new ArrayList<>();
        for (HomeScreenNews news : (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("topNewsList"))
            top.add(news.getNewsID());
        // News 3 leads as the only one inside the window, and 1, 2 and 4 follow to make four.
        assertEquals(Arrays.asList(3, 1, 2, 4), top);
    }

    @Test
    public void showNotificationShowsBannerForAWhile() {
        MainActivity main = openMain();
        main.showNotification("Pronóstico guardado");
        assertEquals(View.VISIBLE, main.notification.getVisibility());
        assertEquals("Pronóstico guardado", ((GFMinimalNotification) main.notification.getChildAt(0)).getText().toString());
        // Moving the main looper's clock four seconds lets the banner's delayed hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, main.notification.getVisibility());
        // Hiding also removes the message view, leaving the container empty for the next message.
        assertEquals(0, main.notification.getChildCount());
    }

    /** A user who already bet on the home match gets a message instead of a bet dialog. */
    @Test
    public void oddTapOnAlreadyBetHomeMatchShowsMessage() {
        logIn("lobo@example.com", "lobo123");
        MainActivity main = openMain();
        // The user's bets arrive after the screen opens, so the odds can't be judged until match
        // 1006 is among them.
        waitUntil("the user's bets", () -> MyApplication.getInstance().get("betMatchIds") != null
                && ((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds")).containsKey("1006"));
        View home = current(main).getView();
        // Dimmed odds show that the home screen has applied the user's bets, so the tap below
        // takes the already-bet path.
        waitUntil("the dimmed odds", () -> home.findViewById(R.id.odd_home).getAlpha() < 1);
        home.findViewById(R.id.home_odd_button).performClick();
        RelativeLayout banner = main.notification;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The message goes to the same banner that showNotification uses, and no bet dialog opens.
        assertEquals("Ya pronosticó este partido.", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
