/*
 * Robolectric tests of LoginPage, whose form takes a mobile number in the field with id tilEmail
 * and a password. A successful login must store the session in shared preferences without the
 * password and move to HomePage after a delay. Other tests cover a reply arriving after the screen
 * is destroyed, the shortcut for a member already logged in, and local field checks. The rest
 * cover a server refusal, the no-internet dialog, and the maintenance dialog shown on an HTTP 500.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginPageTest extends StandInTest {

    /**
     * Starts a fresh LoginPage, fills both fields and taps login, leaving each test to wait for
     * its own outcome.
     */
    private LoginPage login(String mobile, String password) {
        LoginPage page = start(LoginPage.class);
        ((EditText) page.findViewById(R.id.tilEmail)).setText(mobile);
        ((EditText) page.findViewById(R.id.tilPassword)).setText(password);
        page.findViewById(R.id.btnLogin).performClick();
        return page;
    }

    @Test
    public void seededMemberLogsInAndReachesHome() {
        LoginPage page = login("9876543210", "arun123");
        // Success is recognised by a dialog that has a txtMessage view, which sets it apart from
        // the other dialogs this screen can show.
        waitFor("success dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.findViewById(R.id.txtMessage) != null;
        });
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage);
        assertEquals("Welcome back, Arun Kumar!", message.getText().toString());

        SharedPreferences prefs = context().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals("2", prefs.getString(StringConstants.prefUserID, null));
        assertEquals("arun@renralia.test", prefs.getString(StringConstants.prefEmail, null));
        // The password key must be absent, not merely empty.
        assertFalse("no password is kept", prefs.contains(StringConstants.password));

        // The move to HomePage is delayed, so two seconds of main-looper time pass before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        // LoginPage also finishes itself, so going back does not return to the form.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aReplyAfterTheScreenClosedOpensNothing() throws Exception {
        ActivityController<LoginPage> c = Robolectric.buildActivity(LoginPage.class).setup();
        ((EditText) c.get().findViewById(R.id.tilEmail)).setText("9876543210");
        ((EditText) c.get().findViewById(R.id.tilPassword)).setText("arun123");
        c.get().findViewById(R.id.btnLogin).performClick();
        // The activity is torn down while the login request is still in flight.
        c.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {   // the stand-in answers well within a second
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping gives the real HTTP reply time to arrive on Volley's threads, and idle()
            // delivers whatever it posted to the main looper.
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The late reply must not start HomePage from the destroyed activity.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void aLoggedInMemberGoesStraightHomeWithTheExtras() {
        loggedInAs("2");
        Intent in = new Intent(context(), LoginPage.class).putExtra("from", "notification");
        // A member who is already logged in skips the form. HomePage starts at once, carrying the
        // incoming "from" extra unchanged.
        LoginPage page = start(LoginPage.class, in);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertEquals("notification", next.getStringExtra("from"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void fieldChecksSendNothing() {
        // Each case lists the mobile, the password, the expected error and the field that carries
        // it.
        String[][] cases = {{"98765", "arun123", "Enter valid 10-digit mobile number", "mobile"},
                {"9876543210", "", "Password required", "password"},
                {"9876543210", "abc", "Password must be at least 4 characters", "password"}};
        for (String[] c : cases) {
            LoginPage page = login(c[0], c[1]);
            // The mobile number's error sits on the field with id tilEmail.
            EditText field = page.findViewById(c[3].equals("mobile") ? R.id.tilEmail : R.id.tilPassword);
            assertEquals(c[2], field.getError().toString());
            // No dialog appears, so each check stops before any request gets a reply.
            assertNull("no request is sent", ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void aWrongPasswordShowsTheServerMessage() {
        LoginPage page = login("9876543210", "wrong-password");
        EditText password = page.findViewById(R.id.tilPassword);
        // The test waits for the server's refusal to put its message on the password field, and
        // the session flag must stay false.
        waitFor("error", () -> password.getError() != null);
        assertEquals("Incorrect password", password.getError().toString());
        assertTrue(!context().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE)
                .getBoolean("isLogin", false));
    }

    @Test
    public void offlineTheNoInternetDialogBlocksAndRetryKeepsIt() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the page see no internet when it starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginPage page = start(LoginPage.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnRetry).performClick();
        // Retrying while still offline keeps the dialog up and only shows a toast.
        assertTrue(dialog.isShowing());
        assertEquals("Still no internet...", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aServerErrorShowsTheMaintenanceDialogWhoseCloseEndsTheApp() throws Exception {
        // A separate HTTP server on a free port (port 0) answers every path with status 500 and a
        // short body.
        com.sun.net.httpserver.HttpServer broken = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            byte[] body = "down for maintenance".getBytes();
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        broken.start();
        // mainUrl is a mutable static, so this points every request in the app at the broken
        // server.
        StringConstants.mainUrl = "http://127.0.0.1:" + broken.getAddress().getPort() + "/api";
        try {
            LoginPage page = login("9876543210", "arun123");
            waitFor("maintenance dialog", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.btnClose) != null;
            });
            ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
            // Close on the maintenance dialog finishes the activity.
            assertTrue(page.isFinishing());
        } finally {
            // The server stops in finally, so a failing assertion still frees it.
            broken.stop(0);
        }
    }
}
