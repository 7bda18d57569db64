/*
 * Robolectric tests that drive the news list (menu "10") and the video list (menu "20") in the
 * running app and check which screens open, which intents start and what the backend counts. Tests
 * reach these screens through MainActivity with the base class helpers open, current, waitUntil
 * and nextStartedActivity. They read and change the lists and banners held in MyApplication's
 * key-value store ("newses", "youtubeNews", "banners"). openMainWith lets a test alter the banners
 * before the main feed is parsed again and the main screen starts. list and row wait until a
 * RecyclerView has laid out rows, and each wait fails the test if it never comes true.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.pojo.Banner;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.activities.YoutubeActivity;
import com.selvedor.banfield.download.parsers.MainXmlDataParser;
import com.selvedor.banfield.fragments.newsdetails.NewsDetailsFragment;
import com.selvedor.banfield.pojo.HomeScreenNews;
import com.selvedor.banfield.settings.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.zip.GZIPInputStream;

/** News list and article (menu 10), sharing, videos (menu 20) and the list rules they rest on. */
public class NewsVideoTest extends AppTestBase {

    @Test
    public void newsListOpensArticleAndTheReadIsCounted() {
        MainActivity main = openMain();
        // open(main, "10") gives the menu-10 fragment, and list blocks until its RecyclerView has
        // at least one laid-out child.
        RecyclerView list = list(open(main, "10"), R.id.lvNewsItems);
        View row = row(list, 0);
        assertEquals("El club venció a Deportivo Norte y sigue arriba", ((TextView) row.findViewById(R.id.rlTitleOfNews)).getText().toString());

        row.performClick();
        // Both the fragment type and a created view are required, because the header is read from
        // that view on the next line.
        waitUntil("the article", () -> current(main) instanceof NewsDetailsFragment && current(main).getView() != null);
        assertEquals("El club venció a Deportivo Norte y sigue arriba",
                ((TextView) current(main).getView().findViewById(R.id.web_header)).getText().toString());
        // Opening the article must add exactly one request under the key "readnews:11"; a second
        // request would make the count 2 and the wait would never succeed.
        waitUntil("the read counted by the stand-in", () -> backend.count("readnews:11") == 1);
    }

    @Test
    public void articleSharesItsPictureOrItsLink() throws Exception {
        MainActivity main = openMain();
        RecyclerView list = list(open(main, "10"), R.id.lvNewsItems);
        row(list, 0).performClick();
        waitUntil("the article", () -> current(main) instanceof NewsDetailsFragment && current(main).getView() != null);
        View share = current(main).getView().findViewById(R.id.share_icon);
        // The picture is fetched in the background when the article opens; a tap before that shows an error.
        Intent[] chooser = new Intent[1];
        // Each poll taps share again and keeps whatever activity was started, so the loop ends on
        // the first tap made after the picture is ready; the one-element array lets the lambda
        // hand the intent out.
        waitUntil("the picture shared", () -> {
            share.performClick();
            return (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The started intent is a chooser, and the share intent it offers sits inside it under
        // EXTRA_INTENT.
        Intent sent = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", sent.getType());
        Uri picture = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.selvedor.banfield.fileprovider", picture.getAuthority());
        // read() returns -1 on an empty stream, so a value of zero or more proves the shared file
        // has at least one byte.
        assertTrue(main.getContentResolver().openInputStream(picture).read() >= 0);

        // An article with a link of its own (the new layout) shares the link as text.
        main.onBackPressed();
        // The wait needs a fragment other than NewsDetailsFragment with a view, so the list
        // lookups below run against the restored list screen.
        waitUntil("the news list", () -> !(current(main) instanceof NewsDetailsFragment) && current(main).getView() != null);
        // The fourth stored news item is changed in place before its row is tapped, and the test
        // relies on the article opened from row 3 reading this same object.
        HomeScreenNews board = ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("newses")).get(3);
        board.setNewsArticleURL("http://club-site.example/noticias/13/");
        // The list is looked up again from the current fragment, because the screen shown after
        // going back may not be the one found before.
        row(list(current(main), R.id.lvNewsItems), 3).performClick();
        waitUntil("the article", () -> current(main) instanceof NewsDetailsFragment && current(main).getView() != null);
        current(main).getView().findViewById(R.id.share_icon).performClick();
        // No wait is needed here: a link is shared as text at once, without a background fetch.
        sent = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertEquals("http://club-site.example/noticias/13/", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoPlaysAndTheFirstGetsThePreRoll() {
        MainActivity main = openMain();
        RecyclerView list = list(open(main, "20"), R.id.tvList);
        // Row 1 is the second video, and it must open the app's own YoutubeActivity with its id in
        // KEY_VIDEO_ID.
        row(list, 1).performClick();
        Intent video = nextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("vid00000002", video.getStringExtra(YoutubeActivity.KEY_VIDEO_ID));
        launch(YoutubeActivity.class, video);

        // Row 0, the first video, starts the pre-roll player from the com.dorberel package
        // instead, carrying the video id, the key and the banner.
        row(list, 0).performClick();
        Intent preRoll = nextStartedActivity();
        assertEquals(com.dorberel.activities.YoutubeActivity.class.getName(), preRoll.getComponent().getClassName());
        assertEquals("vid00000001", preRoll.getStringExtra("youtubeUrl"));
        assertEquals("YOUTUBE_API_KEY", preRoll.getStringExtra("googleApyKey"));
        assertEquals("13", ((Banner) preRoll.getSerializableExtra("banner")).getBannerId());

        com.dorberel.activities.YoutubeActivity player = launch(com.dorberel.activities.YoutubeActivity.class, preRoll);
        android.widget.FrameLayout container = player.findViewById(com.dorberel.R.id.pre_roll_container);
        // The pre-roll VideoView is the container's first child.
        android.widget.VideoView ad = (android.widget.VideoView) container.getChildAt(0);
        assertEquals("http://www.images.example/esports/media/b13.mp4", shadowOf(ad).getVideoURIString());
        // Under Robolectric the VideoView does not play, so the prepared and completion callbacks
        // are fired by hand through its shadow.
        shadowOf(ad).getOnPreparedListener().onPrepared(null);
        // Preparing the ad must record an impression whose text contains this sequence, which
        // includes banner id 13.
        assertTrue(com.dorberel.settings.Settings.getImpressions(player).contains("1|13|1003|3|"));
        shadowOf(ad).getOnCompletionListener().onCompletion(null);
        // Completion must hide the ad container and show the player view.
        waitUntil("the video after the pre-roll", () -> container.getVisibility() == View.GONE
                && player.findViewById(com.dorberel.R.id.youtube_player).getVisibility() == View.VISIBLE);
    }

    @Test
    public void everyNthVideoGetsThePreRollAndACountOfZeroPlaysDirectly() throws Exception {
        // AdMob rows between the videos must not shift the count.
        MainActivity main = openMainWith(banners -> {
            // Every banner gets status "1", so ad rows are mixed into the video list.
            for (Banner b : banners) b.setGoogleAdMobStatus("1");
        });
        RecyclerView list = list(open(main, "20"), R.id.tvList);
        // The stored rows include those ad rows; only rows with recycler type 1 are videos, and
        // their index i is also their adapter position.
        ArrayList<HomeScreenNews> rows = (ArrayList<HomeScreenNews>) MyApplication.getInstance().get("youtubeNews");
        StringBuilder started = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getRecyclerType() != 1) continue;
            row(list, i).performClick();
            // "P" marks a start in the com.dorberel package (the pre-roll player), and "v" marks a
            // direct start of the video.
            started.append(nextStartedActivity().getComponent().getClassName().startsWith("com.dorberel") ? "P" : "v");
        }
        // More than four rows while only four videos are tapped means at least one non-video row
        // sits among them.
        assertTrue(rows.size() > 4);
        // Of four videos, the first and the fourth get the pre-roll, so the ad rows in between did
        // not change which videos count.
        assertEquals("PvvP", started.toString());

        // With a between-count of "0" on every banner, even the first video starts YoutubeActivity
        // directly.
        for (Banner b : (ArrayList<Banner>) MyApplication.getInstance().get("banners")) b.setPreRollBetwenCount("0");
        row(list, 0).performClick();
        assertEquals(YoutubeActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerPlacedPastTheListEndLeavesTheNewsList() throws Exception {
        MainActivity main = openMainWith(banners -> {
            // Every banner for page "10" is moved to position "9", past the end of a four-item
            // list.
            for (Banner b : banners) if (b.getAppPageIndex().equals("10")) b.setPosition("9");
        });
        RecyclerView list = list(open(main, "10"), R.id.lvNewsItems);
        // The banner is not added, so the adapter still holds only the four news items.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Abren las inscripciones para las escuelitas",
                ((TextView) row(list, 3).findViewById(R.id.rlTitleOfNews)).getText().toString());
    }

    /** The app started with its banners changed as the main data could give them, then the main screen. */
    static MainActivity openMainWith(Consumer<ArrayList<Banner>> change) throws Exception {
        // startApp runs first so the "banners" list exists in the store before it is changed.
        startApp();
        change.accept((ArrayList<Banner>) MyApplication.getInstance().get("banners"));
        // Lines are joined without separators, which gives the parser the whole XML as one buffer.
        StringBuffer feed = new StringBuffer();
        URL url = new URL("https://contenthost.example/esports/content/main_data_new25.gz");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new GZIPInputStream(url.openStream())))) {
            for (String line; (line = in.readLine()) != null; ) feed.append(line);
        }
        // The feed is parsed again after the change, and the tests rely on the lists it builds
        // taking in the altered banners.
        new MainXmlDataParser(RuntimeEnvironment.getApplication()).parseXMLFile(feed);
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The main screen counts as ready once it shows a current fragment.
        waitUntil("the home page", () -> current(main) != null);
        return main;
    }

    static RecyclerView list(Fragment screen, int id) {
        RecyclerView list = screen.getView().findViewById(id);
        // Rows are only searched once the list has laid out at least one child.
        waitUntil("the list", () -> list.getChildCount() > 0);
        return list;
    }

    static View row(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        // findViewHolderForAdapterPosition returns null until that row is laid out, so the lookup
        // is repeated; the array hands the holder out of the lambda.
        waitUntil("row " + position, () -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }
}
