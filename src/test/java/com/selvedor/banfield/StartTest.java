/*
 * Tests the start of the app through SplashScreenActivity: data download, device registration, the
 * offline, no-data and maintenance dialogs, the reload on return from background, and the parsers
 * behind the stored data. Network loss is faked through the ConnectivityManager shadow. Download
 * failure comes from system proxy ports pointing at a closed port or from a stopped BackendServer,
 * and backendWith serves main data with one header value replaced. Parser tests feed XML straight
 * to TermsParser, CommercialParser and MainXmlDataParser and read the results from MyApplication's
 * store. A new dialog is detected by comparing ShadowDialog.getLatestDialog with the one seen
 * before.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvedor.banfield.activities.GuestActivity;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.activities.SplashScreenActivity;
import com.selvedor.banfield.download.parsers.MainXmlDataParser;
import com.selvedor.banfield.download.parsers.TermsParser;
import com.selvedor.banfield.fragments.home_swipe.NewsRecyclerAdapter;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.pojo.Games;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.pojo.Managers;
import com.selvedor.banfield.pojo.TeamTerms;
import com.selvedor.banfield.settings.MyApplication;
import com.dorberel.parser.CommercialParser;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import backend.BackendServer;

/** The start: splash, downloads, device registration, the offline, no-data and maintenance stops, and the reload. */
@SuppressWarnings("unchecked")
public class StartTest extends AppTestBase {

    @Test
    public void startLoadsTheDataRegistersTheDeviceAndOpensGuestOrMain() {
        // The registration count is taken first, so the check below holds even if earlier starts
        // already registered.
        int registrations = backend.count("add_user");
        Intent next = startApp();
        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
        // The "splash" extra tells the next screen that it was opened from the splash.
        assertTrue(next.getBooleanExtra("splash", false));
        assertEquals(registrations + 1, backend.count("add_user"));
        // After registration the stored device id must differ from "0".
        assertNotEquals("0", Settings.getDeviceId(app()));
        assertEquals("Reintentar", term("retryTxt"));
        // "155" and 1006 are the TourUID and the home_match_id value of the header, as in the
        // header helper below.
        assertEquals("155", ((AllLinks) my("allLinks")).getHomeMatchTourId());
        assertEquals(1006, ((Games) my("homeMatchOdds")).getMatchID());
        assertFalse(((ArrayList<?>) my("homeScreenArrayList")).isEmpty());

        logIn("lobo@example.com", "lobo123");
        // After a login the same start opens MainActivity instead of GuestActivity.
        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void offlineStartWaitsForTheNetworkAndRetries() {
        // The active network is saved so it can be restored for the retry.
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        launch(SplashScreenActivity.class, launcher());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without loaded terms the dialog shows this upper-case text; the next test expects the
        // term texts once they are loaded.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("SIN CONEXIÓN A INTERNET"));

        dialog.findViewById(R.id.retry_picture).performClick();
        assertTrue(dialog.isShowing());
        // A retry while still offline keeps the dialog open and starts no activity.
        assertNull(shadowOf(app()).getNextStartedActivity());

        shadowOf(network()).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.retry_picture).performClick();
        assertEquals(GuestActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineDialogShowsTheTermsOnceTheyAreLoaded() {
        // A full start first loads the app terms, so the offline dialog started next can show
        // them.
        startApp();
        shadowOf(network()).setActiveNetworkInfo(null);
        launch(SplashScreenActivity.class, launcher());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Sin conexión a internet."));
        assertTrue(shown.contains("Verifique su conexión."));
        assertTrue(shown.contains("Reintentar"));
    }

    @Test
    public void noDataShowsTheDialogAndRetryDownloadsAgain() throws Exception {
        String httpPort = System.getProperty("http.proxyPort"), httpsPort = System.getProperty("https.proxyPort");
        // Port 0 picks a free port, and try-with-resources closes it again, so both proxies point
        // at a port that refuses connections and every download fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        Dialog dialog;
        try {
            launch(SplashScreenActivity.class, launcher());
            waitUntil("the no-data dialog", () -> ShadowDialog.getLatestDialog() != null);
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("Sin datos disponibles."));

            // a retry that fails again stops the spinning icon and leaves the dialog up for the next tap
            View retry = dialog.findViewById(R.id.retry_picture);
            retry.performClick();
            // The retry icon's animation ending marks that the failed attempt has finished.
            waitUntil("the retry to fail", () -> retry.getAnimation().hasEnded());
            assertTrue(dialog.isShowing());
        } finally {
            System.setProperty("http.proxyPort", httpPort);
            System.setProperty("https.proxyPort", httpsPort);
        }
        // With the ports restored, the same dialog's retry downloads the data and moves on to
        // GuestActivity.
        dialog.findViewById(R.id.retry_picture).performClick();
        assertEquals(GuestActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aReloadFailingAgainAfterASuccessfulRetryShowsTheNoDataDialogAgain() throws Exception {
        startApp();
        launch(GuestActivity.class, new Intent(app(), GuestActivity.class));
        // The second server is started and stopped at once, so using it as a proxy makes downloads
        // fail.
        BackendServer down = other(BackendServer.start());
        down.stop();
        // The latest dialog is remembered so the wait can tell when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        MyApplication.getInstance().getRedownload().downloadData();
        waitUntil("the no-data dialog", () -> ShadowDialog.getLatestDialog() != before);
        Dialog first = ShadowDialog.getLatestDialog();
        // The retry runs against the working backend and must close the first dialog.
        backend.useAsProxy();
        first.findViewById(R.id.retry_picture).performClick();
        waitUntil("the retry", () -> !first.isShowing());

        down.useAsProxy();
        MyApplication.getInstance().getRedownload().downloadData();
        // A second failure after the successful retry must show a new dialog, not be suppressed.
        waitUntil("a new no-data dialog", () -> ShadowDialog.getLatestDialog() != first);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reloadAfterTheAppComesBackRefreshesTheVisibleList() {
        startApp();
        // An ActivityController is kept so the test can pause, stop and restart the activity by
        // hand.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        waitUntil("the home page", () -> current(main.get()) != null);
        RecyclerView list = current(main.get()).getView().findViewById(R.id.home_list);
        int shown = list.getAdapter().getItemCount();
        // what an older feed left on screen
        MyApplication.getInstance().set("homeScreenArrayList", new ArrayList<>());
        ((NewsRecyclerAdapter) my("adapter")).refresh();
        assertNotEquals(shown, list.getAdapter().getItemCount());

        // The process is reported as cached while the activity stops and as foreground before it
        // restarts, which makes the return count as coming back from background.
        inBackground(true);
        main.pause().stop();
        inBackground(false);
        main.restart().start().resume();
        // The reload must restore the original item count and show a title from the feed.
        waitUntil("the reloaded list", () -> list.getAdapter().getItemCount() == shown);
        assertTrue(texts(list).contains("La reserva también ganó"));
    }

    @Test
    public void maintenanceOrAnOldVersionShowsItsMessage() throws Exception {
        // Maintenance on shows its message with the store button hidden.
        Dialog dialog = startWith("<app_maintenance>0</app_maintenance>", "<app_maintenance>1</app_maintenance>");
        assertEquals("La aplicación está en mantenimiento.", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertFalse(dialog.findViewById(R.id.btGooglePlayStore).isShown());

        // Version protection on shows its message, and the store button opens the market link for
        // the app's package.
        dialog = startWith("<app_version_protect>1</app_version_protect>", "<app_version_protect>0</app_version_protect>");
        assertEquals("Hay una nueva versión disponible.", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.btGooglePlayStore).performClick();
        assertEquals("market://details?id=com.selvedor.banfield", nextStartedActivity().getDataString());

        // maintenance switched off for Android skips both checks
        backendWith("main_data_new25.xml", "<app_maintenance>0</app_maintenance><app_version_protect>1</app_version_protect><app_maintenance_off_android>0",
                "<app_maintenance>1</app_maintenance><app_version_protect>0</app_version_protect><app_maintenance_off_android>1");
        assertEquals(GuestActivity.class.getName(), startApp().getComponent().getClassName());
    }

    /** The splash run against a second stand-in whose main data has one header value changed. */
    private static Dialog startWith(String from, String to) throws Exception {
        // backendWith serves main_data_new25.xml with from replaced by to.
        backendWith("main_data_new25.xml", from, to);
        Dialog before = ShadowDialog.getLatestDialog();
        launch(SplashScreenActivity.class, launcher());
        waitUntil("the maintenance dialog", () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void termsKeepOnlyTeamsWithACountryAndTextsWithATerm() throws Exception {
        // Team 11 has no country_iso and quitTxt has no term attribute, so neither may be kept.
        new TermsParser().parseXmlFile(new StringBuffer("<terms><teamTerms>"
                + "<Term team_id=\"10\" term=\"Club Atlético Sur\" short_name=\"SUR\" country_iso=\"AR\"/>"
                + "<Term team_id=\"11\" term=\"Deportivo Norte\" short_name=\"NOR\"/></teamTerms>"
                + "<appTerms><Term term_id=\"retryTxt\" term=\"Reintentar\"/><Term term_id=\"quitTxt\"/></appTerms></terms>"));
        LinkedHashMap<?, ?> teams = (LinkedHashMap<?, ?>) my("teamTermses");
        assertEquals(Collections.singleton("10"), teams.keySet());
        assertEquals("SUR", ((TeamTerms) teams.get("10")).getShortName());
        assertEquals(Collections.singleton("retryTxt"), ((LinkedHashMap<?, ?>) my("appTerms")).keySet());
    }

    @Test
    public void mainDataKeepsNewsWithFourPicturesAndGroupsManagersByPosition() throws Exception {
        // The home page and the news feed each get one news item with four pictures and one with
        // three.
        parseMainData(header(0, 1) + "<homePage>" + news("Con cuatro", 4) + news("Con tres", 3) + "</homePage>"
                + "<homeNewsFeed>" + news("Otra con tres", 3) + news("Otra con cuatro", 4) + "</homeNewsFeed>"
                + "<managementInfo>" + manager("Ricardo Molina", "Director técnico")
                + manager("Pablo Herrera", "basketball_Entrenador") + manager("Luis Soto", "basketball_Asistente")
                + "</managementInfo>");
        // Only four-picture items are kept in both lists, whatever their order.
        assertEquals("[Con cuatro]", titles(my("homeScreenArrayList")));
        assertEquals("[Otra con cuatro]", titles(my("newses")));

        // Positions starting with "basketball_" go to the basketball map without the prefix, keyed
        // "0" and "1" in input order; the other manager is the only entry in hashmapManagers.
        LinkedHashMap<?, ?> basketball = (LinkedHashMap<?, ?>) my("hashmapBasquetManagers");
        assertEquals(2, basketball.size());
        assertEquals("Entrenador", ((ArrayList<Managers>) basketball.get("0")).get(0).getManagerPosition());
        assertEquals("Asistente", ((ArrayList<Managers>) basketball.get("1")).get(0).getManagerPosition());
        assertEquals(1, ((LinkedHashMap<?, ?>) my("hashmapManagers")).size());
    }

    private static void parseMainData(String body) throws Exception {
        StringBuffer xml = new StringBuffer("<mainData>" + body + "</mainData>");
        // Banners are parsed and stored before MainXmlDataParser runs, so they are in place when
        // the main data is parsed.
        MyApplication.getInstance().set("banners", new CommercialParser().parseXml(xml));
        new MainXmlDataParser(app()).parseXMLFile(xml);
    }

    private static String header(int maintenance, int versionProtect) {
        // The header holds the home match id and TourUID, the two start switches with
        // maintenance_off_android at 0, and a top-news limit of 2.
        return "<header><home_match_id TourUID=\"155\">1006</home_match_id><app_maintenance>" + maintenance
                + "</app_maintenance><app_version_protect>" + versionProtect
                + "</app_version_protect><app_maintenance_off_android>0</app_maintenance_off_android><topNewsLimit>2</topNewsLimit></header><menuData/>";
    }

    private static String news(String title, int pictures) {
        StringBuilder xml = new StringBuilder("<homeNews><newsID>1</newsID><newsDate>2024-05-01</newsDate><newsTime>10:00:00</newsTime>"
                + "<newsType>1</newsType><newsViews>1</newsViews><newsTitle>" + title + "</newsTitle>");
        // One prevPicture element is written per picture, so the picture count decides whether the
        // parser keeps the item.
        for (int i = 0; i < pictures; i++) {
            xml.append("<prevPicture picWidth=\"768\" picHeight=\"480\" picURL=\"http://pics.example/esports/gfx/news/").append(i)
                    .append(".jpg\" picChangeTime=\"1\"/>");
        }
        return xml.append("</homeNews>").toString();
    }

    private static String manager(String name, String position) {
        return "<singleManager><managerID>1</managerID><managerName>" + name + "</managerName><managerPosition>" + position
                + "</managerPosition></singleManager>";
    }

    private static String titles(Object news) {
        List<String> titles = new ArrayList<>();
        for (HomeScreenNews n : (ArrayList<HomeScreenNews>) news) titles.add(n.getNewsTitle());
        return titles.toString();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent launcher() {
        // The launch intent is taken from the package manager, as the home screen would start the
        // app.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static Object my(String key) {
        return MyApplication.getInstance().get(key);
    }

    private static String term(String key) {
        return ((LinkedHashMap<String, AppTerm>) my("appTerms")).get(key).getTerm();
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void inBackground(boolean background) {
        RunningAppProcessInfo process = new RunningAppProcessInfo(app().getPackageName(), android.os.Process.myPid(),
                new String[]{app().getPackageName()});
        // The single reported process is marked cached or foreground, which is how the test moves
        // the app between background and foreground.
        process.importance = background ? RunningAppProcessInfo.IMPORTANCE_CACHED : RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only TextViews that are shown are collected, so hidden texts in the dialog are left out.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited depth first, so texts come back in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
