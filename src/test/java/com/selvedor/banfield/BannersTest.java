/*
 * Drives the main screen and the ad activities under Robolectric to check the app's banners: a
 * picture banner's tap and the impression and user-stat records it leaves, their upload when the
 * app goes to the background, the full-screen video ad's buttons, the live-stream and interstitial
 * banners, and AdMob rows in the news list. Each test starts from openMain or startApp, reaches a
 * screen through open and current, and uses waitUntil for the asynchronous loads. Upload results
 * are checked by comparing backend request counts and the "data_send" log lines before and after.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.R;
import com.dorberel.activities.VideoActivity;
import com.dorberel.activities.YoutubeStreamActivity;
import com.dorberel.bannners.InterstitialBanner;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.bannners.VideoBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Settings;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.fragments.WebSocialFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import backend.BackendServer;

/** The app's own banners (com.dorberel) as the screens show them, their stats upload, and the AdMob rows. */
public class BannersTest extends AppTestBase {

    @Test
    public void pictureBannerTapOpensItsPageAndTheHitsReachAdstat() throws Exception {
        startApp();
        // setup() takes the activity through create, start and resume in one call, so the
        // controller can later drive pause, stop and restart by hand.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        waitUntil("the home page", () -> current(main) != null);
        // The home page places its header banner 1.5 s after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The banner sits in the current fragment's view, so it is looked up there and not in the
        // activity.
        PictureBanner picture = current(main).getView().findViewById(com.selvedor.banfield.R.id.banner_picture);
        assertEquals(View.VISIBLE, picture.getVisibility());

        picture.performClick();
        waitUntil("the banner's page", () -> current(main) instanceof WebSocialFragment);
        // The tap opens the link in the app's own web fragment, which receives it as the "link"
        // argument.
        assertEquals("http://club-site.example/promo/", current(main).getArguments().getString("link"));
        String hits = Settings.getImpressions(main);
        // After one tap, two records must be stored that share their leading fields and differ
        // only in 3 versus 4; the whole string is the failure message, so a mismatch shows
        // everything that was stored.
        assertTrue(hits, hits.contains("1|11|1001|3|") && hits.contains("1|11|1001|4|"));

        // The app goes to the background with no network: the uploads fail and keep what they held.
        int sent = backend.count("adstat");
        ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        // From here on the shadowed ActivityManager reports an empty process list, so any code
        // that looks for the app among running processes finds nothing.
        shadowOf(am).setProcesses(new ArrayList<>());
        String stats = Settings.getUserStat(main);
        assertFalse(stats.isEmpty());
        // Upload attempts are counted by "data_send" log lines; each trip to the background is
        // expected to add two of them, one per upload, whether it fails or succeeds.
        int logged = ShadowLog.getLogsForTag("data_send").size();
        // The server started here is stopped straight away; the stop that follows must then log
        // two uploads while leaving both stores exactly as read above.
        other(BackendServer.start()).stop();
        controller.pause().stop();
        waitUntil("the failed uploads", () -> ShadowLog.getLogsForTag("data_send").size() == logged + 2);
        assertEquals(hits, Settings.getImpressions(main));
        assertEquals(stats, Settings.getUserStat(main));

        // With the network back, the next time the app goes to the background they are uploaded and cleared.
        backend.useAsProxy();
        // restart() brings the stopped activity back to started, so stop() can send it to the
        // background a second time.
        controller.restart().stop();
        waitUntil("the uploads", () -> ShadowLog.getLogsForTag("data_send").size() == logged + 4);
        // Each stored impression line becomes one adstat request: with two stored lines, a prior
        // count of 5 must become 7.
        assertEquals(sent + hits.split("\n").length, backend.count("adstat"));
        // Successful uploads clear both stores to the empty string.
        assertEquals("", Settings.getImpressions(main));
        assertEquals("", Settings.getUserStat(main));
    }

    @Test
    public void videoBannerOpensTheFullScreenAdWithCloseReplayAndSeeMore() {
        MainActivity main = openMain();
        // Menu "10" opens the news list; its third row (index 2) holds the video banner.
        RecyclerView list = NewsVideoTest.list(open(main, "10"), com.selvedor.banfield.R.id.lvNewsItems);
        VideoBanner banner = NewsVideoTest.row(list, 2).findViewById(com.selvedor.banfield.R.id.video_banner);
        assertEquals("http://www.images.example/esports/media/b12.mp4", shadowOf(banner).getVideoURIString());
        // The shadowed VideoView prepares no media on its own, so the test calls the prepared
        // listener itself before touching the banner.
        shadowOf(banner).getOnPreparedListener().onPrepared(new android.media.MediaPlayer());
        // One ACTION_DOWN at (1, 1) is enough to open the ad; the started intent is read back and
        // launched by hand.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent intent = nextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        ((Banner) intent.getSerializableExtra("banner")).setReplayMode("1");
        VideoActivity ad = launch(VideoActivity.class, intent);
        VideoView video = ad.findViewById(R.id.video_banner);
        View close = ad.findViewById(R.id.close_button);
        // The close button stays hidden until the video reports it is prepared.
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.VISIBLE, close.getVisibility());

        // Completion shows linear1; tapping replay must hide it again and restart playback.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.linear1).getVisibility());
        ad.findViewById(R.id.replay_btn).performClick();
        assertEquals(View.GONE, ad.findViewById(R.id.linear1).getVisibility());
        assertTrue(video.isPlaying());

        // The video is completed again so see_more is tapped from the end state; it must open the
        // promo link as a new activity and store both records for this banner.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        ad.findViewById(R.id.see_more_btn).performClick();
        assertEquals("http://club-site.example/promo/", nextStartedActivity().getDataString());
        String hits = Settings.getImpressions(ad);
        assertTrue(hits, hits.contains("1|12|1002|3|") && hits.contains("1|12|1002|4|"));

        // Close must finish the ad activity.
        close.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void interstitialAndLiveStreamBanners() {
        MainActivity main = openMain();
        RecyclerView home = current(main).getView().findViewById(com.selvedor.banfield.R.id.home_list);
        View stream = null;
        // The stream row has no fixed position, so rows are walked until one holds stream_youtube;
        // the loop has no upper bound and relies on such a row existing.
        for (int i = 0; stream == null; i++) stream = NewsVideoTest.row(home, i).findViewById(com.selvedor.banfield.R.id.stream_youtube);
        stream.performClick();
        Intent live = nextStartedActivity();
        assertEquals(YoutubeStreamActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("live0000001", live.getStringExtra(YoutubeStreamActivity.KEY_VIDEO_ID));
        assertEquals("YOUTUBE_API_KEY", live.getStringExtra("googleApyKey"));
        // Launching the stream activity with the same intent checks that it starts from these
        // extras.
        launch(YoutubeStreamActivity.class, live);

        // The live-score details show the interstitial on the row tap its close_delay counts (2).
        RecyclerView leagues = NewsVideoTest.list(open(main, "50"), com.selvedor.banfield.R.id.expLeagues1);
        NewsVideoTest.row(leagues, 1).performClick();
        // Two rounds: the first match tap must not show the interstitial and back returns to the
        // details; the second tap must show it.
        for (int tap = 1; tap <= 2; tap++) {
            // The wait runs each round because the back press brings the details fragment back and
            // its view must exist before its list is read.
            waitUntil("the league's matches", () -> current(main).getView() != null
                    && current(main).getView().findViewById(com.selvedor.banfield.R.id.recylerLivescoreDetails) != null);
            Fragment details = current(main);
            RecyclerView games = NewsVideoTest.list(details, com.selvedor.banfield.R.id.recylerLivescoreDetails);
            View game = null;
            // The first row with a click listener is taken as the match; rows without one are
            // skipped.
            for (int i = 0; i < games.getChildCount() && game == null; i++) {
                if (games.getChildAt(i).hasOnClickListeners()) game = games.getChildAt(i);
            }
            game.performClick();
            waitUntil("the match", () -> current(main) != details && current(main).getView() != null);
            assertEquals(tap == 2, main.getSupportFragmentManager().findFragmentByTag("interstitial") != null);
            if (tap == 1) main.onBackPressed();
        }
        // The dialog is still registered under the "interstitial" tag after the loop, so it is
        // fetched again to inspect what it shows.
        DialogFragment interstitial = (InterstitialBanner) main.getSupportFragmentManager().findFragmentByTag("interstitial");
        assertTrue(interstitial.getDialog().isShowing());
        WebView page = interstitial.getView().findViewById(R.id.webview);
        assertEquals("http://club-site.example/promo/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void adMobRowsStandInForBannersAndCopeWithFailedLoads() throws Exception {
        // Every banner in the downloaded data is switched to AdMob before the main screen uses it.
        MainActivity main = NewsVideoTest.openMainWith(banners -> {
            for (Banner b : banners) b.setGoogleAdMobStatus("1");
        });
        RecyclerView list = NewsVideoTest.list(open(main, "10"), com.selvedor.banfield.R.id.lvNewsItems);
        int news = 0, ads = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int type = list.getAdapter().getItemViewType(i);
            View row = NewsVideoTest.row(list, i);
            // View types 7 and 8 are counted as ad rows and type 1 as a news row; any other type
            // is ignored.
            if (type == 7 || type == 8) {
                ads++;
                // The main looper is idled so whatever load the row started runs; the holder must
                // still have no child, meaning a failed ad load adds no view.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(0, ((ViewGroup) row.findViewById(com.selvedor.banfield.R.id.ad_view_holder)).getChildCount());
            } else if (type == 1) {
                news++;
            }
        }
        // The sample data must give exactly four news rows and at least two ad rows.
        assertEquals(4, news);
        assertTrue(ads >= 2);
    }
}
