package com.renralia;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginPageTest extends StandInTest {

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

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
