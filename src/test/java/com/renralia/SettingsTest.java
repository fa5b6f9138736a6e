package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends StandInTest {

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        return context().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
    }

    @Test
    public void notificationSwitchFollowsTheStandInAndStoresAToggle() {
        loggedInAs("4");   // notifications off on the stand-in
        NotificationPage page = start(NotificationPage.class);
        Switch sw = page.findViewById(R.id.switchNotification);
        waitFor("server state", sw::isEnabled);
        assertFalse(sw.isChecked());
        sw.performClick();
        waitFor("stored", () -> "yes".equals(call("4", "user_view").get("notification")));
        waitFor("message", () -> "Notifications turned on".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void languageListPreselectsAndStoresTheChoice() {
        loggedInAs("2");   // Tamil
        LanguageSelectionActivity page = start(LanguageSelectionActivity.class);
        RecyclerView rv = page.findViewById(R.id.rvLanguages);
        waitFor("languages", () -> rv.getAdapter().getItemCount() == 3);
        layout(rv);
        assertTrue(((RadioButton) rv.getChildAt(1).findViewById(R.id.rbSelect)).isChecked());
        assertFalse(((RadioButton) rv.getChildAt(0).findViewById(R.id.rbSelect)).isChecked());

        rv.getChildAt(2).performClick();
        page.findViewById(R.id.btnSubmit).performClick();
        waitFor("closed", page::isFinishing);
        assertEquals("3", call("2", "user_view").get("language_id"));
        assertEquals("Hindi", prefs().getString(StringConstants.prefLanguageName, ""));
    }

    @Test
    public void submitWithNoLanguageToasts() {
        loggedInAs("2");
        prefs().edit().putString(StringConstants.prefLanguageId, "0").commit();
        api.stop();   // no server: nothing gets selected
        LanguageSelectionActivity page = start(LanguageSelectionActivity.class);
        page.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void upiFieldsLoadAreCheckedAndSaved() {
        loggedInAs("2");
        UpiSettingsActivity page = start(UpiSettingsActivity.class);
        EditText name = page.findViewById(R.id.edtUpiName);
        EditText id = page.findViewById(R.id.edtUpiId);
        waitFor("server values", () -> id.getText().toString().equals("arun@upi"));
        assertEquals("Arun Kumar", name.getText().toString());

        id.setText(" ");
        page.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter UPI ID", id.getError().toString());

        id.setText("arun.k@bank");
        page.findViewById(R.id.btnSave).performClick();
        waitFor("stored", () -> "arun.k@bank".equals(call("2", "user_view").get("upi_id")));
        waitFor("message", () -> "UPI details saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("arun.k@bank", prefs().getString(StringConstants.prefUpiId, ""));
    }

    @Test
    public void earningsShowTheGiftsAndRefuseAWithdrawalBelowTheThreshold() {
        loggedInAs("2");
        MyEarningsActivity page = start(MyEarningsActivity.class);
        RecyclerView rv = page.findViewById(R.id.recyclerEarnings);
        waitFor("gifts", () -> rv.getAdapter().getItemCount() == 2);
        layout(rv);
        assertEquals("170", text(page, R.id.txtTotalEarnings));
        assertEquals("2 gifts", text(page, R.id.txtGiftCount));
        assertEquals("+ 120", ((TextView) rv.getChildAt(1).findViewById(R.id.txtCoins)).getText().toString());
        waitFor("threshold", () -> text(page, R.id.txtThresholdMessage).contains("500"));

        page.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("Minimum balance required for withdrawal is 500 coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEarningsWithdrawalChecksTheAmountAndIsSentOnce() throws Exception {
        java.lang.reflect.Field threshold = api.getClass().getDeclaredField("threshold");
        threshold.setAccessible(true);
        threshold.setInt(api, 100);
        loggedInAs("2");
        MyEarningsActivity page = start(MyEarningsActivity.class);
        waitFor("threshold", () -> text(page, R.id.txtThresholdMessage).contains("100"));
        page.findViewById(R.id.btnWithdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.edtAmount);
        amount.setText(".");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter amount", amount.getError().toString());

        amount.setText("150");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse("no second request until the reply", dialog.findViewById(R.id.btnSubmit).isEnabled());
        waitFor("sent", () -> "Withdrawal request sent successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("600", call("2", "wallet_history").get("overallbalance"));
    }

    @Test
    public void noGiftsShowsTheEmptyState() {
        loggedInAs("4");
        MyEarningsActivity page = start(MyEarningsActivity.class);
        waitFor("empty state", () -> page.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileShowsTheLoggedInMember() {
        prefs().edit().putString(StringConstants.prefUsername, "Arun Kumar")
                .putString(StringConstants.prefEmail, "arun@renralia.test")
                .putString(StringConstants.prefMobileno, "9876543210")
                .putString(StringConstants.prefgender, "Male").commit();
        ProfilePage page = start(ProfilePage.class);
        assertEquals("Arun Kumar", text(page, R.id.txtName));
        assertEquals("arun@renralia.test", text(page, R.id.txtEmail));
        assertEquals("9876543210", text(page, R.id.txtPhone));
        assertEquals("Male", text(page, R.id.txtGender));
    }

    @Test
    public void privacyPolicyShowsTheStandInText() {
        PrivacyPolicyActivity page = start(PrivacyPolicyActivity.class);
        waitFor("policy", () -> text(page, R.id.policyTitle).equals("Privacy Policy"));
        assertTrue(text(page, R.id.policyContent).startsWith("We keep your name"));
    }

    private RegisterPage fillRegister(String mobile, String password, String confirm) {
        RegisterPage page = start(RegisterPage.class);
        ((EditText) page.findViewById(R.id.etName)).setText("Ravi Shankar");
        ((EditText) page.findViewById(R.id.etEmail)).setText("ravi@renralia.test");
        ((EditText) page.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) page.findViewById(R.id.etPassword)).setText(password);
        ((EditText) page.findViewById(R.id.etConfirmPassword)).setText(confirm);
        RadioGroup gender = page.findViewById(R.id.rgGender);
        gender.check(gender.getChildAt(0).getId());
        page.findViewById(R.id.btnSignup).performClick();
        return page;
    }

    @Test
    public void aNewMemberRegistersThenLogsIn() {
        RegisterPage page = fillRegister("9123456789", "ravi123", "ravi123");
        // It goes back to the LoginPage under it, starting no second one.
        waitFor("back to login", page::isFinishing);
        assertNull(shadowOf(page).getNextStartedActivity());

        LoginPage login = start(LoginPage.class);
        ((EditText) login.findViewById(R.id.tilEmail)).setText("9123456789");
        ((EditText) login.findViewById(R.id.tilPassword)).setText("ravi123");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("logged in", () -> prefs().getBoolean("isLogin", false));
        assertEquals("Ravi Shankar", prefs().getString(StringConstants.prefUsername, ""));
    }

    @Test
    public void aMismatchedConfirmationOrATakenNumberIsRefused() {
        RegisterPage page = fillRegister("9123456789", "ravi123", "ravi124");
        assertEquals("Passwords do not match", ((EditText) page.findViewById(R.id.etConfirmPassword)).getError().toString());

        RegisterPage taken = fillRegister("9876543210", "ravi123", "ravi123");
        EditText mobile = taken.findViewById(R.id.etMobile);
        waitFor("refused", () -> mobile.getError() != null);
        assertEquals("This mobile number is already registered", mobile.getError().toString());
        assertFalse(taken.isFinishing());
    }
}
