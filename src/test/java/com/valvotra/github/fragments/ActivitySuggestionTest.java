/*
 * Robolectric tests of the suggestion screen against a local HTTP backend started on a free port
 * before each test. ServiceList.RootIp points at that backend, so the screen's requests reach it.
 * Helpers launch the screen through the package's launcher intent, fill the three fields, press
 * send and wait for the progress dialog to close. The tests cover the title and back arrow,
 * prefill from profile_session, an accepted suggestion, a server refusal, a failed request, and
 * the local checks that stop a send.
 */
package com.valvotra.github.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valvotra.github.CustomProgressDialog;
import com.valvotra.github.R;
import com.valvotra.github.app.MyApplication;
import com.valvotra.github.webserrvice.ServiceList;

import java.util.Map;

import backend.SuggestionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySuggestionTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SuggestionServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back to build the base URL.
        server = new SuggestionServer(0);
        ServiceList.RootIp = "http://localhost:" + server.getPort() + "/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private ActivitySuggestion launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySuggestion.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySuggestion.class, launcher).setup().get();
    }

    private String text(ActivitySuggestion screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void send(ActivitySuggestion screen, String name, String number, String comment) {
        ((EditText) screen.findViewById(R.id.etname)).setText(name);
        ((EditText) screen.findViewById(R.id.etnumber)).setText(number);
        ((EditText) screen.findViewById(R.id.etcomment)).setText(comment);
        // Runs the click handler at once; any request it sends is answered later on Volley's
        // threads.
        screen.findViewById(R.id.btnrecomend).performClick();
    }

    private void sendAndWait(ActivitySuggestion screen, String name, String number, String comment) throws Exception {
        send(screen, name, number, comment);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must be showing right after the click, which shows a request went
        // out.
        assertTrue(progress instanceof CustomProgressDialog && progress.isShowing());
        // Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper so the
        // delivered response can run and dismiss the dialog.
        for (int i = 0; i < 400 && progress.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    private String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void launcherOpensTitledAndBackArrowClosesIt() {
        assertTrue(app instanceof MyApplication);
        ActivitySuggestion screen = launch();
        assertEquals("Suggestion", text(screen, R.id.txttitle));
        for (int id : new int[] {R.id.etname, R.id.etnumber, R.id.etcomment, R.id.btnrecomend}) {
            assertNotNull(screen.findViewById(id));
        }
        screen.findViewById(R.id.imgback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void prefillsOnlyWhenLoginstatusIsTrue() {
        // A loginstatus of "false" must leave the fields empty even though a name and mobile are
        // stored.
        app.getSharedPreferences("profile_session", Context.MODE_PRIVATE).edit().putString("loginstatus", "false")
                .putString("username", "Asha Rao").putString("user_mobile", "9876543210").commit();
        assertEquals("", text(launch(), R.id.etname));
        app.getSharedPreferences("profile_session", Context.MODE_PRIVATE).edit().putString("loginstatus", "true").commit();
        ActivitySuggestion screen = launch();
        assertEquals("Asha Rao", text(screen, R.id.etname));
        assertEquals("9876543210", text(screen, R.id.etnumber));
    }

    @Test
    public void acceptedSuggestionShowsToastAndCloses() throws Exception {
        ActivitySuggestion screen = launch();
        // The name's outer spaces are expected to be trimmed before sending, and the comment's
        // accented letters, & and = must survive URL encoding and arrive unchanged.
        sendAndWait(screen, " Asha Rao ", "9876543210", "Plus de catégories & villes=2");
        Map<String, String> got = server.accepted.get(0);
        assertEquals("Asha Rao|9876543210|Plus de catégories & villes=2", got.get("name") + "|" + got.get("mobileno") + "|" + got.get("messsage"));
        // The server's reply includes the name, so the toast is expected to show the server's
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Asha Rao"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusalShowsAlertAndRequestErrorOnlyClosesDialog() throws Exception {
        ActivitySuggestion screen = launch();
        sendAndWait(screen, "Asha Rao", "9876543210", "");
        // The server refuses an empty comment with status 0, and the screen shows its message in
        // an alert.
        assertEquals("Missing messsage", alert());
        // Clears the recorded alerts so the later null check sees only what the failed request
        // shows.
        ShadowAlertDialog.reset();
        // With the server stopped the request gets no reply at all, and this error path must only
        // dismiss the dialog.
        server.stop();
        sendAndWait(screen, "Asha Rao", "9876543210", "More categories");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void checksShowTheirAlertInOrderAndSendNothing() {
        ActivitySuggestion screen = launch();
        send(screen, "", "12345", "More categories");
        // The name is checked first, so the short mobile number is not reported here.
        assertEquals("Please enter  name", alert());
        send(screen, "Asha Rao", "987654321", "More categories");
        assertEquals("Please valid 10 digit mobile number", alert());
        // Clearing the active network makes isNetworkAvailable return false for the third send.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send(screen, "Asha Rao", "9876543210", "More categories");
        assertEquals("Please check your internet connection", alert());
        // None of the three sends may show a progress dialog, so no request was started.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof CustomProgressDialog);
        }
    }
}
