/*
 * Runs each account flow from the launcher start through GuestActivity to the next screen,
 * asserting which activity each click starts and what the app stored in Settings or on the backend
 * server. The static helpers guest, follow, type, term and notice are shared with
 * AccountChecksTest: guest starts the app and checks it landed on the guest screen, follow clicks
 * and launches whatever the click started, and notice waits for the notification bar to grow past
 * an index. Facebook sign-in uses LoginManager's test account, which the @After hook clears so the
 * next test starts logged out.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.login.LoginManager;
import com.selvedor.banfield.activities.GuestActivity;
import com.selvedor.banfield.activities.LoginActivity;
import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.activities.PasswordRecoveryActivity;
import com.selvedor.banfield.activities.RegisterFirstActivity;
import com.selvedor.banfield.activities.RegisterSecondActivity;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;
import com.veldanor.service.settings.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;

import backend.BackendServer;

/** The account jobs, each from the screen Android starts, against the backend stand-in. */
public class AccountsTest extends AppTestBase {

    /**
     * Profile JSON given to LoginManager as the test account; its name, birthday, gender and
     * location are the values the account dialog test expects, and its picture URL is answered by
     * the backend acting as proxy.
     */
    private static final String HUGO = "{\"first_name\":\"Hugo\",\"last_name\":\"Halcón\",\"email\":\"hugo@example.com\","
            + "\"locale\":\"es_AR\",\"gender\":\"male\",\"birthday\":\"05/14/1990\",\"location\":{\"name\":\"Lomas\"},"
            + "\"picture\":{\"data\":{\"url\":\"https://graph.facebook.com/1000001/picture\"}}}";

    @After
    public void noFacebookAccount() {
        // Runs after every test: clearing the test account and logging out keeps one test's
        // Facebook session from making the next start logged in.
        LoginManager.setTestAccount(null, null);
        LoginManager.getInstance().logOut();
    }

    /** The app as started with nobody logged in: GuestActivity. */
    static GuestActivity guest() {
        // startApp launches the splash screen and returns the intent it started; with no login
        // stored that must name GuestActivity, which is then launched with that same intent.
        Intent start = startApp();
        assertEquals(GuestActivity.class.getName(), start.getComponent().getClassName());
        return launch(GuestActivity.class, start);
    }

    /** Clicks the view and launches the activity of the given class that the click started. */
    static <T extends Activity> T follow(View view, Class<T> next) {
        view.performClick();
        // nextStartedActivity idles the main looper while it waits, so a start issued after a
        // background task finishes still arrives here.
        Intent intent = nextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return launch(next, intent);
    }

    /**
     * The cast is unchecked, so the id must belong to an EditText on that activity.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String term(String key) {
        // Expected messages come from the terms map the application holds under appTerms, not from
        // hard-coded text; a key missing from the map ends in a NullPointerException.
        return ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(key).getTerm();
    }

    /** The message the screen's notification bar shows after the first n. */
    static String notice(Activity a, int n) {
        ViewGroup bar = a.findViewById(R.id.rlSplashScreenMessageNotification);
        // Notices are added as children of the bar, so more than n children means message n,
        // counted from zero, has arrived; notice(a, 0) is the first message.
        waitUntil("a message", () -> bar.getChildCount() > n);
        return ((TextView) bar.getChildAt(n)).getText().toString();
    }

    @Test
    public void guestEntersTheApp() {
        GuestActivity guest = guest();
        // The guest button starts MainActivity and finishes the guest screen without storing a
        // login.
        guest.findViewById(R.id.guestButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());
        assertFalse(Settings.isLoggedIn(guest));
    }

    @Test
    public void registersOnTwoPagesAndLoginOpensFilledIn() throws Exception {
        // A second backend on copied data whose service.properties declares two sign-up pages, so
        // the first page's continue leads to RegisterSecondActivity; it serves as this JVM's proxy
        // until the test ends.
        BackendServer twoPages = backendWith("service.properties", "sign_up_pages=1", "sign_up_pages=2");
        GuestActivity guest = guest();
        RegisterFirstActivity first = follow(guest.findViewById(R.id.register), RegisterFirstActivity.class);
        type(first, R.id.email_text, "nuevo@example.com");
        type(first, R.id.password, "secreto1");
        type(first, R.id.last_name, "Nuevo");
        type(first, R.id.first_name, "Nico");
        type(first, R.id.phone, "1155550000");
        RegisterSecondActivity second = follow(first.findViewById(R.id.register_continue), RegisterSecondActivity.class);
        type(second, R.id.address_1, "Peña 123");
        type(second, R.id.city, "Lomas");
        type(second, R.id.province, "Buenos Aires");
        Spinner country = second.findViewById(R.id.text_country);
        // Selecting without animation, then idling the main looper for 100 ms, lets the spinner
        // lay out its selected view before it is read; position 1 is expected to be Argentina.
        country.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Argentina", ((TextView) country.getSelectedView().findViewById(R.id.country)).getText().toString());
        LoginActivity login = follow(second.findViewById(R.id.register_continue), LoginActivity.class);

        // The account is read from twoPages, not the shared backend, because that server received
        // the registration.
        BackendServer.Account stored = twoPages.accounts().get("nuevo@example.com");
        assertEquals("secreto1", stored.pass);
        assertEquals("Nico Nuevo", stored.name);
        // The login screen opens with the new email and password already filled in.
        assertEquals("nuevo@example.com", ((EditText) login.findViewById(R.id.email_text)).getText().toString());
        assertEquals("secreto1", ((EditText) login.findViewById(R.id.password)).getText().toString());
        assertEquals("Cuenta creada. Ya puede ingresar.", notice(login, 0));
    }

    @Test
    public void logsInWithEmail() {
        LoginActivity login = follow(guest().findViewById(R.id.login_text), LoginActivity.class);
        type(login, R.id.email_text, "lobo@example.com");
        type(login, R.id.password, "lobo123");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(Settings.isLoggedIn(login));
        // A valid email login stores the user id and nickname in Settings; the asserted values
        // match that account in the sample data.
        assertEquals("501", Settings.getUserR(login));
        assertEquals("Lobo", Settings.getNickName(login));
    }

    @Test
    public void recoversAPassword() {
        LoginActivity login = follow(guest().findViewById(R.id.login_text), LoginActivity.class);
        PasswordRecoveryActivity recovery = follow(login.findViewById(R.id.forgot_password), PasswordRecoveryActivity.class);
        type(recovery, R.id.email_text_recovery, "tigre@example.com");
        // A known address sends the recovery request and returns to LoginActivity with the email
        // carried over.
        LoginActivity back = follow(recovery.findViewById(R.id.pass_recovery), LoginActivity.class);
        assertEquals("tigre@example.com", ((EditText) back.findViewById(R.id.email_text)).getText().toString());
        assertEquals("Le enviamos un e-mail para recuperar su contraseña.", notice(back, 0));
    }

    /** Hugo (Facebook id 1000001) signs in with GuestActivity's button; returns the start that followed. */
    static Intent facebookLogIn() throws Exception {
        // Setting the test account lets the Facebook login complete without an interactive
        // sign-in; GuestActivity's button2 starts it, and the started intent is left for the
        // caller to check.
        LoginManager.setTestAccount("1000001", new JSONObject(HUGO));
        GuestActivity guest = guest();
        guest.findViewById(R.id.button2).performClick();
        return nextStartedActivity();
    }

    @Test
    public void logsInWithFacebook() throws Exception {
        // Counting user_login requests before and after shows the Facebook sign-in also logged in
        // against the backend exactly once.
        int before = backend.count("user_login");
        Intent next = facebookLogIn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(before + 1, backend.count("user_login"));
        assertEquals("503", Settings.getUserR(RuntimeEnvironment.getApplication()));
        assertEquals("Halcón", Settings.getNickName(RuntimeEnvironment.getApplication()));
        // The Facebook flag lives in the app's own Settings class, written out in full because the
        // service library's Settings class has the same simple name.
        assertTrue(com.selvedor.banfield.settings.Settings.isLoggedInWithFacebook(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void logsInOrOutFromTheTopBar() {
        MainActivity asGuest = openMain();
        // As a guest, the top-bar entry opens a dialog offering login with the logout message
        // hidden; confirming starts GuestActivity and finishes the main screen.
        asGuest.findViewById(R.id.tvLoginLogout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(term("loginUser"), ((TextView) dialog.findViewById(R.id.tvUserLoginLogout)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvUserLogoutMessage).getVisibility());
        dialog.findViewById(R.id.tvUserLoginLogout).performClick();
        assertEquals(GuestActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(asGuest.isFinishing());

        // logIn calls the login task directly, so the next MainActivity is built already logged in
        // and labels the entry as logout.
        logIn("lobo@example.com", "lobo123");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView logout = main.findViewById(R.id.tvLoginLogout);
        assertEquals(term("logoutUser"), logout.getText().toString());
        logout.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(term("logoutQuestion"), ((TextView) dialog.findViewById(R.id.tvUserLogoutMessage)).getText().toString());
        dialog.findViewById(R.id.tvUserLoginLogout).performClick();
        assertEquals(GuestActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Logging out resets Settings to its logged-out values: not logged in, user id 0 and an
        // empty nickname.
        assertFalse(Settings.isLoggedIn(main));
        assertEquals("0", Settings.getUserR(main));
        assertEquals("", Settings.getNickName(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void showsMyAccount() throws Exception {
        facebookLogIn();
        // MainActivity is launched after the Facebook login so it reads the stored login and shows
        // the account entry.
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAccount).getVisibility());
        main.findViewById(R.id.tvAccount).performClick();
        // The dialog fragment appears only after its transaction runs, so the test waits for the
        // tag before reading its view.
        waitUntil("the account dialog", () -> main.getSupportFragmentManager().findFragmentByTag("account") != null);
        View view = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("account")).getView();
        assertEquals("Hugo Halcón", ((TextView) view.findViewById(R.id.name_txt)).getText().toString());
        assertEquals("05/14/1990", ((TextView) view.findViewById(R.id.birthday_txt)).getText().toString());
        assertEquals("male", ((TextView) view.findViewById(R.id.gender_txt)).getText().toString());
        assertEquals("Lomas", ((TextView) view.findViewById(R.id.location_txt)).getText().toString());
        ImageView picture = view.findViewById(R.id.user_picture);
        // the stand-in's 64 px picture in place of the 48 px placeholder
        waitUntil("the picture", () -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
    }
}
