/*
 * Robolectric tests of the ChatList screen against a local test server seeded with members and
 * chats. They check that the rows follow the server's list rather than old local Room rows, with
 * support pinned first and unread badges, coins, status and blocked icons. They also check that a
 * refused list still hides the loading view, and that a tap opens ChatPage and records a view. The
 * last test shows that a deleted chat stays hidden until a newer message from its partner arrives.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.LocalDB.ChatDatabase;
import com.renralia.LocalDB.ChatListEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ChatListTest extends StandInTest {

    /**
     * Waits for exactly that many items, then lays the RecyclerView out so its row views exist for
     * getChildAt.
     */
    private RecyclerView list(ChatList page, int rows) {
        RecyclerView rv = page.findViewById(R.id.recyclerview);
        waitFor(rows + " chats", () -> rv.getAdapter().getItemCount() == rows);
        layout(rv);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Name, last message and unread badge (null: no badge) of one row. */
    private static void assertRow(RecyclerView rv, int i, String name, String last, String unread) {
        View row = rv.getChildAt(i);
        assertEquals(name, text(row, R.id.txtName));
        assertEquals(last, text(row, R.id.txtLastMessage));
        TextView badge = row.findViewById(R.id.txtUnread);
        // A null expected badge means the badge must be GONE. Otherwise it must be VISIBLE and
        // show exactly that count.
        assertEquals(unread == null ? View.GONE : View.VISIBLE, badge.getVisibility());
        if (unread != null) assertEquals(unread, badge.getText().toString());
    }

    @Test
    public void showsTheStandInChatsFromRoom() throws Exception {
        loggedInAs("2");
        // A chat that the server no longer lists leaves the table.
        ChatListEntity stale = new ChatListEntity();
        // A chat id joins the two member ids, here member 2 and member 7. ChatPageTest reads "2_3"
        // in the same form.
        stale.chatId = "2_7";
        stale.receiverId = "7";
        stale.receiverName = "Sneha Iyer";
        // Room refuses main-thread queries by default, so the insert runs off the main thread
        // before the screen starts.
        offMainThread(() -> ChatDatabase.get(context()).chatDao().insertChatList(stale));

        ChatList page = start(ChatList.class);
        // Five rows are expected, with the stale chat 2_7 gone, because the server no longer lists
        // it.
        RecyclerView rv = list(page, 5);
        // Support is pinned first, then newest first.
        assertRow(rv, 0, "Renralia Support", "Welcome to Renralia! Ask us anything here.", null);
        // An image message is summarised by a label, not by its content.
        assertRow(rv, 1, "Meena Raj", "📷 Image", "1");
        assertRow(rv, 2, "Priya Sharma", "I'm fine 😊", "1");
        assertRow(rv, 3, "Kavya Nair", "See you tomorrow", null);
        // The fourth row's time reads "Yesterday" rather than a clock time.
        assertEquals("Yesterday", text(rv.getChildAt(3), R.id.txtTime));
        assertEquals("7", text(rv.getChildAt(1), R.id.txtCoins));
        assertEquals(View.VISIBLE, rv.getChildAt(3).findViewById(R.id.imgStatus).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(4).findViewById(R.id.imgBlocked).getVisibility());
        assertFalse(texts(rv).contains("Sneha Iyer"));

        // Tapping the avatar, not the row, opens a profile popup dialog that names that member.
        rv.getChildAt(2).findViewById(R.id.imgProfile).performClick();
        assertEquals("Priya Sharma", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtPopupName)).getText().toString());
    }

    @Test
    public void aRefusedListStillHidesTheLoadingView() {
        loggedInAs("99");   // a member the server doesn't know: it answers "failed"
        ChatList page = start(ChatList.class);
        // The loading view must reach GONE even though the refused reply carries no chats.
        waitFor("loading hidden", () -> page.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
    }

    @Test
    public void aTapRecordsTheViewAndOpensTheChat() {
        loggedInAs("2");
        ChatList page = start(ChatList.class);
        RecyclerView rv = list(page, 5);
        // The last row is member 6, whom member 2 has blocked, so the started intent carries
        // blocked_profile "yes".
        rv.getChildAt(4).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals("6", chat.getStringExtra("receiverid"));
        assertEquals("yes", chat.getStringExtra("blocked_profile"));
        // The tap also posts a view to the server, and member 6's view_count in member 2's
        // profile_list must end at 4.
        waitFor("view count", () -> "4".equals(entry("2", "profile_list", "profile_list", "6").get("view_count")));
    }

    @Test
    public void aDeletedChatStaysHiddenUntilANewerMessage() {
        loggedInAs("2");
        ChatList page = start(ChatList.class);
        RecyclerView rv = list(page, 5);
        // A long press opens the delete sheet, and confirming it drops the row from 5 to 4.
        rv.getChildAt(2).performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btnConfirmDelete).performClick();
        waitFor("row removed", () -> rv.getAdapter().getItemCount() == 4);

        // A refresh that brings other news still leaves the deleted chat out.
        call("5", "send_message", "receiver_id", "2", "message", "Ping", "type", "text");
        // Five seconds of main-looper time pass so that a timed refresh can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("refresh", () -> {
            layout(rv);
            return texts(rv).contains("Ping");
        });
        assertFalse(texts(rv).contains("Priya Sharma"));
        assertEquals(4, rv.getAdapter().getItemCount());

        // A newer message from member 3, the deleted chat's partner, brings the chat back. Its
        // badge reads 2, counting the unread message from before the delete as well.
        call("3", "send_message", "receiver_id", "2", "message", "Are you there?", "type", "text");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        list(page, 5);
        // The list is newest first after the pinned support row, so member 3's chat now sits above
        // the one that received "Ping".
        assertRow(rv, 1, "Priya Sharma", "Are you there?", "2");
        assertRow(rv, 2, "Kavya Nair", "Ping", "1");
    }
}
