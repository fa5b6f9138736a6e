/*
 * Robolectric tests of ChatPage, opened as member 2 with the extras that ChatList and HomePage
 * pass. They check that opening a conversation loads its messages and marks them seen on the
 * server. They also check that a blank message is not sent, while a real one reaches the server,
 * the local Room database and a fresh ChatList. The last test checks that a blocked profile shows
 * the banner.
 */
package com.renralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralia.LocalDB.ChatDatabase;
import com.renralia.LocalDB.ChatEntity;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class ChatPageTest extends StandInTest {

    /**
     * Sets the five extras the page is opened with. An empty profile image and reported "no" stay
     * fixed across these tests.
     */
    private ChatPage open(String receiverId, String name, String blocked) {
        Intent i = new Intent(context(), ChatPage.class);
        i.putExtra("receiverid", receiverId);
        i.putExtra("name", name);
        i.putExtra("profile", "");
        i.putExtra("blocked_profile", blocked);
        i.putExtra("reported_profile", "no");
        return start(ChatPage.class, i);
    }

    private RecyclerView messages(ChatPage page, int count) {
        RecyclerView rv = page.findViewById(R.id.recyclerChat);
        waitFor(count + " messages", () -> rv.getAdapter().getItemCount() == count);
        layout(rv);
        return rv;
    }

    @Test
    public void openingShowsTheConversationAndMarksItSeen() {
        loggedInAs("2");
        ChatPage page = open("3", "Priya Sharma", "no");
        assertEquals("Priya Sharma", ((TextView) page.findViewById(R.id.txtName)).getText().toString());
        // With both blocked and reported set to "no", the block/report banner stays GONE.
        assertEquals(View.GONE, page.findViewById(R.id.layoutBlockReport).getVisibility());
        RecyclerView rv = messages(page, 3);
        String shown = texts(rv);
        // Each expected message carries its trailing newline, so a longer message with the same
        // start cannot pass. The first message must open the list.
        assertTrue(shown, shown.startsWith("Hi Arun!\n"));
        assertTrue(shown, shown.contains("Hello Priya, how are you?\n"));
        assertTrue(shown, shown.contains("I'm fine 😊\n"));
        // Opening the chat resets the unseen count that member 3 has with member 2 to "0" on the
        // server.
        assertEquals("0", entry("2", "chat_list", "chat_list", "3").get("unseen_count"));
    }

    @Test
    public void aSentMessageReachesTheStandInRoomAndTheChatList() throws Exception {
        loggedInAs("2");
        ChatPage page = open("3", "Priya Sharma", "no");
        messages(page, 3);
        ((EditText) page.findViewById(R.id.edtMessage)).setText("  ");
        // A message of only spaces must add no row and send nothing. The count of 4 below and the
        // other side's unseen count of 1 prove this.
        page.findViewById(R.id.btnSend).performClick();
        ((EditText) page.findViewById(R.id.edtMessage)).setText("Are you free today?");
        page.findViewById(R.id.btnSend).performClick();
        RecyclerView rv = messages(page, 4);
        assertTrue(texts(rv.getChildAt(3)).startsWith("Are you free today?"));
        // The input box is cleared after a successful send.
        assertEquals("", ((EditText) page.findViewById(R.id.edtMessage)).getText().toString());

        // The other member's side: one new message, the blank one was never sent.
        assertEquals("Are you free today?", entry("3", "chat_list", "chat_list", "2").get("last_message"));
        assertEquals("1", entry("3", "chat_list", "chat_list", "2").get("unseen_count"));
        AtomicReference<ChatEntity> local = new AtomicReference<>();
        // Room's last message for chat 2_3 must be the one just sent, flagged as sent by this
        // member.
        offMainThread(() -> local.set(ChatDatabase.get(context()).chatDao().getLastMessage("2_3")));
        assertEquals("Are you free today?", local.get().message);
        assertTrue(local.get().isSender);

        // A fresh ChatList shows the new message on member 3's row, the second row after the
        // pinned support row, with the status icon visible.
        ChatList list = start(ChatList.class);
        RecyclerView chats = list.findViewById(R.id.recyclerview);
        waitFor("chat list", () -> chats.getAdapter().getItemCount() == 5);
        layout(chats);
        View row = chats.getChildAt(1);
        assertEquals("Are you free today?", ((TextView) row.findViewById(R.id.txtLastMessage)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgStatus).getVisibility());
    }

    @Test
    public void aBlockedProfileShowsTheBanner() {
        loggedInAs("2");
        ChatPage page = open("6", "Divya Menon", "yes");
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutBlockReport).getVisibility());
        assertEquals("You have blocked this profile.",
                ((TextView) page.findViewById(R.id.txtBlockReportInfo)).getText().toString());
    }
}
