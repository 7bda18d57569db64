/*
 * Exercises the contact form (menu code "130") and the in-app web page (menu code "210") on a
 * Robolectric main screen. The form tests go through send, which fills the three fields, taps the
 * button and waits for the loading animation to be GONE. They then read the backend's recorded
 * messages and the banner text that texts collects. The web tests drive the WebView through its
 * shadow: loaded fires the client's onPageFinished, history entries are pushed by hand, and taps
 * on back, forward and reload are counted rather than carried out.
 */
package com.selvedor.banfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.pojo.AllLinks;
import com.selvedor.banfield.settings.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

/** Contacting the club, and web pages shown inside the app. */
public class ContactWebTest extends AppTestBase {

    /**
     * Depth-first walk that joins the text of every TextView, EditTexts included, each behind " |
     * ", so a contains check finds a message anywhere in a nested layout; a group holding
     * TextViews "A" and "B" gives " | A | B".
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView)
            sb.append(" | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }

    /** Fills the form and taps send; waits for the reply when one is asked for. */
    private static void send(View form, String name, String mail, String message) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.corre)).setText(mail);
        ((EditText) form.findViewById(R.id.message_to_sent)).setText(message);
        form.findViewById(R.id.button).performClick();
        // Waiting on the animation means the assertions that follow see the outcome of the
        // request, not the state just after the tap.
        waitUntil("the reply", () -> form.findViewById(R.id.animation).getVisibility() == View.GONE);
    }

    private static String notification(View form) {
        return texts(form.findViewById(R.id.rlSplashScreenMessageNotification));
    }

    @Test
    public void contactMessageReachesTheClub() {
        MainActivity main = openMain();
        View form = open(main, "130").getView();
        send(form, "Ana Gómez", "ana@example.com", "Consulta sobre la cuota");

        // Only the last recorded message is checked, so messages recorded before this test don't
        // affect it.
        Map<String, String> sent = backend.contactMessages().get(backend.contactMessages().size() - 1);
        assertEquals("Consulta sobre la cuota", sent.get("message"));
        assertEquals("Ana Gómez", sent.get("name"));
        assertEquals("ana@example.com", sent.get("email"));
        assertEquals("25", sent.get("app_id"));
        assertTrue(notification(form).contains("Gracias, recibimos su mensaje."));
        // After a successful send the name field is emptied.
        assertEquals("", ((EditText) form.findViewById(R.id.etName)).getText().toString());
    }

    @Test
    public void contactRefusesEmptyFieldsAndABadEmail() {
        MainActivity main = openMain();
        View form = open(main, "130").getView();
        // The count before the refused sends is the baseline, since none of them may add a
        // message.
        int before = backend.contactMessages().size();

        send(form, "Ana", "", "Hola");
        assertTrue(notification(form).contains("Complete los campos obligatorios."));
        // An empty name and an empty message are refused as well; only the unchanged count checks
        // these two.
        send(form, "", "ana@example.com", "Hola");
        send(form, "Ana", "ana@example.com", "");
        assertEquals(before, backend.contactMessages().size());

        // An address without "@" passes the required-field check but fails the e-mail check.
        send(form, "Ana", "ana.example.com", "Hola");
        assertTrue(notification(form).contains("El e-mail no es válido."));
        assertEquals(before, backend.contactMessages().size());
        // A refused form keeps what the user typed.
        assertEquals("Hola", ((EditText) form.findViewById(R.id.message_to_sent)).getText().toString());
    }

    @Test
    public void socialLinkOpensInTheWebPage() {
        MainActivity main = openMain();
        View page = open(main, "210").getView();
        WebView web = page.findViewById(R.id.wvWeb);
        ShadowWebView shadow = shadowOf(web);
        String start = ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL();
        // On open the page loads the link stored in the shared AllLinks object.
        assertEquals(start, shadow.getLastLoadedUrl());
        loaded(page);
        // With no history behind the first page, the back arrow stays INVISIBLE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ivArrowBack).getVisibility());

        // a second page in the view's history brings the back arrow
        shadow.pushEntryToHistory(start);
        // Two entries give a page to go back to, which the next onPageFinished turns into a
        // visible back arrow.
        shadow.pushEntryToHistory(start + "photos");
        loaded(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivArrowBack).getVisibility());
        page.findViewById(R.id.ivArrowBack).performClick();
        // The shadow only counts the call and does not navigate, so each tap is checked as a count
        // of one.
        assertEquals(1, shadow.getGoBackInvocations());
        page.findViewById(R.id.ivArrowForward).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());

        page.findViewById(R.id.ivArrowRefresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        // A reload shows the loading animation again; no onPageFinished follows, so it stays
        // VISIBLE.
        assertEquals(View.VISIBLE, page.findViewById(R.id.animation).getVisibility());
    }

    @Test
    public void linkTappedInTheWebPageOpensThatLink() {
        MainActivity main = openMain();
        WebView web = open(main, "210").getView().findViewById(R.id.wvWeb);
        String link = "http://club-site.example/noticias/";
        // Returning true means the client handles the link itself by loading it into the same
        // WebView, as the next line checks.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tapOn(link)));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    /** The web view reports its page loaded. */
    private static void loaded(View page) {
        WebView web = page.findViewById(R.id.wvWeb);
        // Passes the URL last loaded, as the real view would on finishing it, and the page must
        // hide the animation in return.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.animation).getVisibility());
    }

    private static WebResourceRequest tapOn(String link) {
        // Only getUrl carries the link; the other methods describe a plain main-frame GET from a
        // user tap, with no redirect and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
