package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renralia.LocalDB.ChatDatabase;
import com.renralia.LocalDB.ChatListEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

public class PageFrameTest extends StandInTest {

    private Intent drawerItem(Activity page, int itemId) {
        NavigationView nav = page.findViewById(R.id.navigationView);
        nav.getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void drawerRoutesEveryItem() {
        loggedInAs("2");
        HomePage page = start(HomePage.class);
        int[] items = {R.id.nav_home, R.id.nav_wallet, R.id.nav_notifn, R.id.nav_fav, R.id.nav_profile,
                R.id.nav_lang, R.id.nav_upi, R.id.nav_privacy_policy, R.id.nav_earnings};
        Class<?>[] pages = {HomePage.class, WalletPage.class, NotificationPage.class, Favorites.class,
                ProfilePage.class, LanguageSelectionActivity.class, UpiSettingsActivity.class,
                PrivacyPolicyActivity.class, MyEarningsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(pages[i].getName(), drawerItem(page, items[i]).getComponent().getClassName());
        }
    }

    @Test
    public void openingTheDrawerShowsTheStandInFigures() {
        loggedInAs("2");
        HomePage page = start(HomePage.class);
        NavigationView nav = page.findViewById(R.id.navigationView);
        TextView total = nav.getHeaderView(0).findViewById(R.id.tot_amt);
        page.findViewById(R.id.btnMenu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 100 free + 1000 credit - 150 debit - 200 payout
        waitFor("header figures", () -> total.getText().toString().equals("750"));
        assertEquals("6 Favourites", ((TextView) nav.getHeaderView(0).findViewById(R.id.fav_count)).getText().toString());
        assertEquals(" 2", ((TextView) nav.getHeaderView(0).findViewById(R.id.Giftpaidamt)).getText().toString());

        nav.getHeaderView(0).findViewById(R.id.getCoinsButton).performClick();
        Intent coins = shadowOf(page).getNextStartedActivity();
        assertEquals(AddCoins.class.getName(), coins.getComponent().getClassName());
        assertEquals("750", coins.getStringExtra("balance"));

        page.findViewById(R.id.layoutRight).performClick();
        assertEquals(ProfilePage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumingMarksTheMemberOnlineAndBottomNavSwitchesPages() {
        loggedInAs("2");
        HomePage page = start(HomePage.class);
        waitFor("online status", () -> "online".equals(entry("3", "profile_list", "profile_list", "2").get("user_status")));
        BottomNavigationView bottom = page.findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.nav_chat);
        assertEquals(ChatList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bottom.setSelectedItemId(R.id.nav_home);
        assertNull("the current tab starts nothing", shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void helpOpensTheSupportChatByName() {
        loggedInAs("2");
        HomePage page = start(HomePage.class);
        SharedPreferences prefs = context().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        waitFor("help profile", () -> prefs.contains(StringConstants.prefHelpName));
        Intent help = drawerItem(page, R.id.help);
        assertEquals(ChatPage.class.getName(), help.getComponent().getClassName());
        assertEquals("1", help.getStringExtra("receiverid"));
        assertEquals("Renralia Support", help.getStringExtra("name"));
    }

    @Test
    public void logoutAsksFirstThenClearsEverything() throws Exception {
        loggedInAs("2");
        ChatDatabase db = ChatDatabase.get(context());
        ChatListEntity row = new ChatListEntity();
        row.chatId = "2_3";
        row.receiverId = "3";
        offMainThread(() -> db.chatDao().insertChatList(row));

        HomePage page = start(HomePage.class);
        drawerItem(page, R.id.nav_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnCancel).performClick();
        assertFalse(confirm.isShowing());
        SharedPreferences prefs = context().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("isLogin", false));

        drawerItem(page, R.id.nav_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogout).performClick();
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("login page", () -> {
            if (next.get() == null) next.set(shadowOf(page).getNextStartedActivity());
            return next.get() != null;
        });
        assertEquals(LoginPage.class.getName(), next.get().getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals("Back can't return to the member's pages", newTask, next.get().getFlags() & newTask);
        assertFalse(prefs.contains("isLogin"));
        AtomicReference<ChatListEntity> left = new AtomicReference<>(row);
        offMainThread(() -> left.set(ChatDatabase.get(context()).chatDao().getChatListByReceiverId("3")));
        assertNull(left.get());
    }
}
