/*
 * Runs the app's main screen around one fragment container and a navigation drawer. A drawer tap
 * arrives through HandleFragments.openFragment with the cell's code. fragmentFor maps the code to
 * a fragment, or through webLink to a WebSocialFragment, which replaces R.id.fragment_main, and
 * closeDrawer then restores the tapped cell's icon. Cells registered with lockNavigationMenu are
 * disabled while a screen opens and enabled again when the drawer closes, which is also when a
 * rebuild asked for by refreashAdapter runs. When the app goes to the background, onStop marks the
 * data for redownload and sends impressions and stats, and onResume then starts the redownload.
 */
package com.selvedor.banfield.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvedor.banfield.R;
import com.selvedor.banfield.download.Redownload;
import com.selvedor.banfield.fantasygame.DownloadUserBets;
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
import com.selvedor.banfield.pushnotifications.NotificationUtils;
import com.selvedor.banfield.settings.Constants;
import com.selvedor.banfield.settings.LoginLogoutDialog;
import com.selvedor.banfield.settings.MyAccountDialog;
import com.selvedor.banfield.settings.MyApplication;
import com.selvedor.banfield.settings.Util;
import com.dorberel.OpenWeb;
import com.dorberel.SendUserImpressionsAndClicks;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.SendUserStat;
import com.tordebex.activities.CreateDrawerAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.WraperParser;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The app's main screen: hosts every content fragment in R.id.fragment_main and the navigation
 * drawer built by com.tordebex from the main data. Menu taps come back through HandleFragments.
 */
public class MainActivity extends AppCompatActivity implements HandleFragments {

    /**
     * Set in onCreate; also passed to the account and login dialogs.
     */
    public FragmentManager fragmentManager;
    /**
     * The fragment most recently placed by openFragment; openWebPage does not update it.
     */
    public Fragment fragment;
    /**
     * Message strip used by showNotification; it is public, and SponsorPredictionFragment passes
     * it on.
     */
    public RelativeLayout notification;
    /**
     * The same object as this, set in onCreate.
     */
    public Activity activity;
    /**
     * Public flag that onStop reads; onResume resets it to false, so it covers at most one trip
     * away from this screen.
     */
    public boolean openingWeb = false;
    /**
     * Banner click handler that other code calls through this public field.
     */
    public OpenWeb openWeb = new OpenWeb() {
        @Override
        public void openLink(Banner banner) {
            // openInApp "0" keeps the target inside the app, as VideoActivity does; any other
            // value hands it to an external app.
            if (banner.getOpenInApp().equals("0")) {
                openWebPage(banner.getTargetUrl());
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(banner.getTargetUrl())));
            }
        }
    };

    /**
     * Taken from MyApplication when the activity object is constructed, so the application
     * instance must exist before that.
     */
    private final Redownload redownload = MyApplication.getInstance().getRedownload();
    private DrawerLayout drawer;
    /**
     * The latest sub-menu popup registered through dismisPopUp; closeDrawer dismisses it.
     */
    private PopupWindow popUp;
    /**
     * The loading indicator and icon of the last tapped cell, kept so closeDrawer can restore the
     * cell when called without them; closeDrawer clears both.
     */
    private AVLoadingIndicatorView openingAnimation;
    private ImageView openingImage;
    /**
     * Cells registered by the drawer adapter; the list is emptied only when a pending rebuild
     * runs.
     */
    private final ArrayList<LinearLayout> lockedCells = new ArrayList<>();
    /**
     * Turned off when rankings open; until enableRankings is called, a rankings tap opens nothing
     * and only closes the drawer.
     */
    private boolean rankingsEnabled = true;
    /**
     * Set by refreashAdapter and consumed by the drawer-closed listener.
     */
    private boolean refreshPending = false;
    /**
     * Start time in milliseconds taken in onStart; onStop turns the gap into whole seconds.
     */
    private long currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When chekingData() is true, setup stops right after the layout is set; onStart then
        // finishes this screen and opens SplashScreenActivity, and onBackPressed checks drawer and
        // fragmentManager for null.
        if (Util.chekingData()) {
            return;
        }
        activity = this;
        fragmentManager = getSupportFragmentManager();
        notification = findViewById(R.id.rlSplashScreenMessageNotification);
        drawer = findViewById(R.id.drawer_layout);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Re-enables every cell that openFragment disabled.
                for (LinearLayout cell : lockedCells)
                    cell.setEnabled(true);
                // A pending rebuild runs once: the flag is reset and the locked list emptied
                // before createDrawer builds the menu again.
                if (refreshPending) {
                    refreshPending = false;
                    lockedCells.clear();
                    createDrawer();
                }
            }
        });
        findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        setupAccount();
        createDrawer();
        // On a recreate the fragment manager restores the previous screen, so home is opened only
        // on a fresh start.
        if (savedInstanceState == null) {
            openFragment(Constants.HOME, null, null, null);
        }
        // Settled bets and bonuses are checked once per start for a logged-in user.
        if (Settings.isLoggedIn(this) && Util.isNetworkConnected(this)) {
            // Runs on the thread pool so it does not queue behind other AsyncTasks on the default
            // serial executor.
            new DownloadUserBets(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Unchecked cast of the app terms stored in MyApplication under "appTerms", keyed by term key.
     */
    private LinkedHashMap<String, AppTerm> terms() {
        return (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    }

    /**
     * Returns the translated text for key, or fallback when the map has no entry; for example,
     * term("accountTxt", "Account") gives "Account" when "accountTxt" is missing.
     */
    private String term(String key, String fallback) {
        AppTerm term = terms().get(key);
        return term == null ? fallback : term.getTerm();
    }

    private void setupAccount() {
        TextView account = findViewById(R.id.tvAccount);
        TextView loginLogout = findViewById(R.id.tvLoginLogout);
        account.setText(term("accountTxt", "Account"));
        // The account dialog shows the Facebook profile, so only a Facebook login has one to show.
        account.setVisibility(com.selvedor.banfield.settings.Settings.isLoggedInWithFacebook(this) ? View.VISIBLE : View.GONE);
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyAccountDialog().show(fragmentManager, "account");
            }
        });
        // A user value of "0" shows the login text and any other value the logout text; both
        // labels are set only here, when the activity is created.
        loginLogout.setText(Settings.getUserR(this).equals("0") ? term("loginUser", "Login") : term("logoutUser", "Logout"));
        loginLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginLogoutDialog(MainActivity.this, true, (WraperParser) MyApplication.getInstance().get("wParser"), null, fragmentManager).showDialog();
            }
        });
    }

    /**
     * Called at start and again after a pending refresh; each call builds a new
     * CreateDrawerAdapter over the current wParser data and terms.
     */
    private void createDrawer() {
        new CreateDrawerAdapter((WraperParser) MyApplication.getInstance().get("wParser"), this, drawer, terms(), fragmentManager, this);
    }

    /**
     * The screen for a menu code, or null for a code with no screen here.
     */
    private Fragment fragmentFor(String code) {
        // Every returned fragment gets this bundle, which stays empty unless a case fills it.
        Bundle bundle = new Bundle();
        Fragment target;
        switch (code) {
            case Constants.HOME: target = new NewsHomeFragment(); break;
            case Constants.NEWS: target = new NewsFragment(); break;
            case Constants.VIDEO: target = new TvFragment(); break;
            case Constants.LIVESCORES: target = new LiveScoresFragment(); break;
            case Constants.PREDICITONS: target = new PredictionsFragment(); break;
            case Constants.RANKINGS: target = new LeaguesFragment(); break;
            case Constants.PLAYERS: target = new PlayersFragment(); break;
            // The basketball variants reuse the same fragments and differ only by the "basquet"
            // argument set to 1.
            case Constants.PLAYERS_BASQUET: target = new PlayersFragment(); bundle.putInt("basquet", 1); break;
            case Constants.MANAGERS: target = new ManagerFragment(); break;
            case Constants.MANAGERS_BASQUET: target = new ManagerFragment(); bundle.putInt("basquet", 1); break;
            case Constants.HISTORY: target = new HistoryFragment(); break;
            case Constants.COMISION_DIRECTIVA: target = new ComisionDirectivaFragment(); break;
            case Constants.CLUB1: target = new DepartamentosFragment(); break;
            case Constants.TITLES: target = new TitulosFragment(); break;
            case Constants.SPORTS: target = new DeportesFragment(); break;
            case Constants.STADIUM: target = new EstadioFragment(); break;
            case Constants.SPORTY: target = new CampoDeportesFragment(); break;
            case Constants.SOCIO3: target = new SedeSocialFragment(); break;
            case Constants.PARTNER_2: target = new CategoriasDeSocioFragment(); break;
            case Constants.SOCIO_2: target = new BeneficiosParaFragment(); break;
            case Constants.PRIVATION: target = new PenasFilialesFragment(); break;
            case Constants.CONTACT: target = new ContactFragment(); break;
            // Codes without their own screen fall through to the link table; a null or empty link
            // gives null, and openFragment then only closes the drawer.
            default:
                String link = webLink(code);
                if (link == null || link.equals(""))
                    return null;
                target = new WebSocialFragment();
                bundle.putString("link", link);
        }
        target.setArguments(bundle);
        return target;
    }

    private String webLink(String code) {
        // Read only for the listed codes; any other code returns null without touching it.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        switch (code) {
            case Constants.SOCIAL_FACEBOOK: return allLinks.getFacebookURL();
            case Constants.SOCIAL_TWITTER: return allLinks.getTwitterURL();
            case Constants.SOCIAL_INSTAGRAM: return allLinks.getInstagramURL();
            case Constants.SOCIAL_YOUTUBE: return allLinks.getYoutubeUrl();
            case Constants.STORE: return allLinks.getStoreURL();
            case Constants.TICKET: return allLinks.getTicketsURL();
            case Constants.MAGAZINE: return allLinks.getMagazineUrl();
            case Constants.ECLECTICA_MARKETING: return allLinks.getEclecticaLink();
            default: return null;
        }
    }

    @Override
    public void openFragment(String tag, View cellView) {
        // Passes no indicator or icon, so openingAnimation and openingImage become null and
        // nothing is shown or restored for the cell.
        openFragment(tag, cellView, null, null);
    }

    /**
     * A menu tap: the adapters pass the cell's code, the tapped view, the cell's loading
     * indicator and its (hidden) icon.
     */
    @Override
    public void openFragment(String code, View cellView, AVLoadingIndicatorView anim, ImageView image) {
        // Saved so that a closeDrawer call without these arguments can still reach this cell.
        openingAnimation = anim;
        openingImage = image;
        // Locked cells stay disabled until the drawer-closed listener enables them.
        for (LinearLayout cell : lockedCells)
            cell.setEnabled(false);
        // A rankings tap while rankingsEnabled is false is treated like an unknown code: no
        // fragment is made and the drawer just closes.
        Fragment target = (code.equals(Constants.RANKINGS) && !rankingsEnabled) ? null : fragmentFor(code);
        if (target != null) {
            if (anim != null)
                anim.setVisibility(View.VISIBLE);
            // Rankings stay blocked from here until enableRankings is called.
            if (code.equals(Constants.RANKINGS))
                rankingsEnabled = false;
            Util.clearFragmentBackStack(fragmentManager);
            fragment = target;
            // Unlike openWebPage, this replace is not added to the back stack.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, target)
                    .commit();
        }
        // Runs whether or not a fragment was found, so a tap on a code without a screen still
        // closes the drawer and restores the cell.
        closeDrawer(anim, image);
    }

    /**
     * Closes the drawer and any sub-menu popup, and gives the tapped cell its icon back.
     */
    public void closeDrawer(AVLoadingIndicatorView anim, ImageView image) {
        // Missing arguments fall back to the cell saved by openFragment; both saved references are
        // cleared afterwards, so a later close cannot touch a cell from an earlier tap.
        if (popUp != null && popUp.isShowing())
            popUp.dismiss();
        if (anim == null)
            anim = openingAnimation;
        if (image == null)
            image = openingImage;
        if (anim != null)
            anim.setVisibility(View.GONE);
        if (image != null)
            image.setVisibility(View.VISIBLE);
        openingAnimation = null;
        openingImage = null;
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void dismisPopUp(PopupWindow popUp) {
        // Only the newest popup is kept; closeDrawer dismisses it if it is still showing.
        this.popUp = popUp;
    }

    @Override
    public void lockNavigationMenu(LinearLayout cell) {
        // There is no duplicate check; the list is cleared only when a pending rebuild runs.
        lockedCells.add(cell);
    }

    @Override
    public void refreashAdapter() {
        // Asked from inside a list bind, also right after a row opens; a rebuild then would close
        // it again, so the drawer is rebuilt once it is closed.
        refreshPending = true;
    }

    private void openWebPage(String link) {
        // Unlike openFragment, this adds the page to the back stack without clearing it, so back
        // returns to the screen where the banner was tapped.
        Bundle bundle = new Bundle();
        Fragment web = new WebSocialFragment();
        bundle.putString("link", link);
        web.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fragment_main, web).addToBackStack(null).commit();
    }

    public void showNotification(String text) {
        // Height and text size come from MyApplication and must be stored there as Long and
        // Integer, or the casts fail.
        notification.setVisibility(View.VISIBLE);
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, this, text, (Long) MyApplication.getInstance().get("notificationHeight"),
                (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
    }

    public void lockNavigationDrawer() {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops the user from swiping it open;
        // unLockNavigationDrawer undoes it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unLockNavigationDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void enableRankings() {
        // Lets the next rankings tap open a fragment again.
        rankingsEnabled = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, including after onCreate returned early: the screen finishes and
        // SplashScreenActivity starts in its place.
        if (Util.chekingData()) {
            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            finish();
            startActivity(intent);
        }
        // Recorded even when the screen is finishing, so onStop still measures this visit.
        currentTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back here ends any web trip, so the flag is false for the next onStop.
        openingWeb = false;
        // Registers this activity under "guestContext" in MyApplication on every resume.
        MyApplication.getInstance().set("guestContext", this);
        // The flag is set in onStop after a background trip; the cast needs a non-null Boolean
        // stored under "redownloadData".
        if ((boolean) MyApplication.getInstance().get("redownloadData"))
            redownload.downloadData();
    }

    @Override
    protected void onStop() {
        // A Custom Tab opened by the app is not the app going to the background.
        if (!openingWeb && NotificationUtils.isAppIsInBackground(this)) {
            // The redownload flag is set even without a connection, while the two sends need one.
            MyApplication.getInstance().set("redownloadData", true);
            if (Util.isNetworkConnected(this)) {
                new SendUserImpressionsAndClicks(this, Constants.APP_ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(this, Constants.APP_ID).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Elapsed whole seconds since onStart, for example 95400 ms gives 95; this runs on every
        // stop, whether or not the app went to the background.
        Utils.measureTime(getApplicationContext(), (System.currentTimeMillis() - currentTime) / 1000);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then pops a pushed page such as one from openWebPage,
        // and otherwise sends the task to the background instead of finishing this screen.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            moveTaskToBack(true);
        }
    }
}
