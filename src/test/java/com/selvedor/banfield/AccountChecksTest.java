/*
 * Drives the login, registration and password-recovery screens from the guest screen, feeding each
 * one input it must refuse and reading the notification bar after every click. Each test keeps one
 * screen instance, so the n-th refusal is read as child n of the bar, and the order of attempts
 * must match the notice indexes. Every test ends by checking that no activity was started and,
 * where it applies, that the login state or the stored account stayed unchanged.
 */
package com.selvedor.banfield;

import static com.selvedor.banfield.AccountsTest.follow;
import static com.selvedor.banfield.AccountsTest.guest;
import static com.selvedor.banfield.AccountsTest.notice;
import static com.selvedor.banfield.AccountsTest.term;
import static com.selvedor.banfield.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.selvedor.banfield.activities.LoginActivity;
import com.selvedor.banfield.activities.PasswordRecoveryActivity;
import com.selvedor.banfield.activities.RegisterFirstActivity;
import com.veldanor.service.settings.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** What the account screens refuse, and the stand-in's refusals they show. */
public class AccountChecksTest extends AppTestBase {

    /**
     * Reads the next entry from the application's record of started activities; null means none of
     * the refused clicks left the screen, so it is called once, after all attempts.
     */
    private static void assertNothingStarted() {
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginRefusesEmptyFieldsBadEmailAndWrongPassword() {
        LoginActivity login = follow(guest().findViewById(R.id.login_text), LoginActivity.class);
        // Only the email is filled, so the first click fails the mandatory-field check and adds
        // notice 0.
        type(login, R.id.email_text, "lobo@example.com");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(term("err_mandatory"), notice(login, 0));
        // With both fields now filled, an address without an at-sign passes the mandatory check
        // and fails the email-format check as notice 1.
        type(login, R.id.email_text, "lobo.example.com");
        type(login, R.id.password, "lobo123");
        login.findViewById(R.id.login_button).performClick();
        assertEquals(term("err_wrong_email"), notice(login, 1));
        // A well-formed address with a wrong password; the expected text is a literal rather than
        // an app term.
        type(login, R.id.email_text, "lobo@example.com");
        type(login, R.id.password, "tigre123");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("E-mail o contraseña incorrectos.", notice(login, 2));
        assertNothingStarted();
        // The refused login must leave the stored login flag false.
        assertFalse(Settings.isLoggedIn(login));
    }

    @Test
    public void registrationRefusesEmptyFieldsBadEmailShortPasswordAndKnownEmail() {
        RegisterFirstActivity first = follow(guest().findViewById(R.id.register), RegisterFirstActivity.class);
        // First name is left empty, so the mandatory check fires even though the other fields are
        // filled.
        type(first, R.id.email_text, "lobo@example.com");
        type(first, R.id.password, "otra123");
        type(first, R.id.last_name, "Lobo");
        first.findViewById(R.id.register_continue).performClick();
        assertEquals(term("err_mandatory"), notice(first, 0));
        type(first, R.id.first_name, "Luis");
        // An address with no domain suffix is expected to fail the format check.
        type(first, R.id.email_text, "lobo@example");
        first.findViewById(R.id.register_continue).performClick();
        assertEquals(term("err_wrong_email"), notice(first, 1));
        type(first, R.id.email_text, "lobo@example.com");
        // The five-character password is expected to fail the password format check, while the
        // seven-character one below passes it.
        type(first, R.id.password, "otra1");
        first.findViewById(R.id.register_continue).performClick();
        assertEquals(term("err_pass_format"), notice(first, 2));
        type(first, R.id.password, "otra123");
        // With every field valid, the address already belongs to an account in the backend data,
        // so the last refusal is the known-email message.
        first.findViewById(R.id.register_continue).performClick();
        assertEquals("El e-mail ya está registrado.", notice(first, 3));
        assertNothingStarted();
        // The existing account still has its original password, so the refused registration did
        // not overwrite it.
        assertEquals("lobo123", backend.accounts().get("lobo@example.com").pass);
    }

    @Test
    public void recoveryRefusesEmptyFieldBadEmailAndUnknownEmail() {
        LoginActivity login = follow(guest().findViewById(R.id.login_text), LoginActivity.class);
        PasswordRecoveryActivity recovery = follow(login.findViewById(R.id.forgot_password), PasswordRecoveryActivity.class);
        // Clicking with the field untouched gives the mandatory notice.
        recovery.findViewById(R.id.pass_recovery).performClick();
        assertEquals(term("err_mandatory"), notice(recovery, 0));
        type(recovery, R.id.email_text_recovery, "nadie.example.com");
        recovery.findViewById(R.id.pass_recovery).performClick();
        assertEquals(term("err_wrong_email"), notice(recovery, 1));
        // A well-formed address that matches no backend account gives the unknown-email notice.
        type(recovery, R.id.email_text_recovery, "nadie@example.com");
        recovery.findViewById(R.id.pass_recovery).performClick();
        assertEquals("El e-mail no está registrado.", notice(recovery, 2));
        assertNothingStarted();
    }
}
