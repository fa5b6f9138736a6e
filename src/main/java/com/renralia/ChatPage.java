/*
 * Shows one conversation and lets this member send text into it. The screen first draws the
 * messages stored in Room for the pair's chat id, then asks the server for the conversation. A
 * successful answer from either loading or sending carries the message list, which storeMessages
 * writes into Room before it redraws the whole chat from Room. Database work runs on Room's
 * transaction executor, and each result returns to the UI thread through runOnUiThread. The
 * messages list is shared with MessageAdapter, and only showMessages refills it, always on the UI
 * thread.
 */
package com.renralia;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.renralia.LocalDB.ChatDatabase;
import com.renralia.LocalDB.ChatEntity;
import com.renralia.Model.ChatMessage;
import com.renralia.Model.ConnectivityActivity;
import com.renralia.Model.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The conversation with one member (extra "receiverid"). Messages come from the server and are
 * kept in Room under the same chat id that ChatList uses.
 */
public class ChatPage extends ConnectivityActivity {

    /**
     * userid falls back to "0" when no id is stored, and receiverId is whatever the "receiverid"
     * extra holds; chatId is derived from both, so every Room read and write here depends on them.
     */
    String userid, receiverId, chatId;
    RecyclerView recyclerChat;
    EditText edtMessage;
    /**
     * The adapter reads this list directly instead of keeping its own copy, so each change must be
     * followed by a notify call.
     */
    List<ChatMessage> messages = new ArrayList<>();
    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_page);

        SharedPreferences prefs = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        userid = prefs.getString(StringConstants.prefUserID, "0");
        receiverId = getIntent().getStringExtra("receiverid");
        // The same id as the chat list's, so its local look-ups find these messages.
        chatId = ChatList.getChatId(userid, receiverId);

        ((TextView) findViewById(R.id.txtName)).setText(getIntent().getStringExtra("name"));
        Glide.with(this).load(getIntent().getStringExtra("profile"))
                .placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
                .into((ImageView) findViewById(R.id.imgProfile));
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());

        // Any value other than "yes" in any letter case, including a missing extra, counts as
        // false; when both flags are set, the blocked text wins.
        boolean blocked = "yes".equalsIgnoreCase(getIntent().getStringExtra("blocked_profile"));
        boolean reported = "yes".equalsIgnoreCase(getIntent().getStringExtra("reported_profile"));
        if (blocked || reported) {
            LinearLayout banner = findViewById(R.id.layoutBlockReport);
            banner.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBlockReportInfo)).setText(blocked
                    ? "You have blocked this profile." : "You have reported this profile.");
        }

        recyclerChat = findViewById(R.id.recyclerChat);
        edtMessage = findViewById(R.id.edtMessage);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Rows stack from the bottom, so a short chat sits just above the input box, as in a
        // messenger.
        lm.setStackFromEnd(true);
        recyclerChat.setLayoutManager(lm);
        adapter = new MessageAdapter();
        recyclerChat.setAdapter(adapter);

        findViewById(R.id.btnSend).setOnClickListener(v -> sendMessage());

        // The local copy is drawn first so cached messages appear at once; the server reply later
        // replaces them through storeMessages.
        showLocalMessages();
        loadMessages();
    }

    private void showLocalMessages() {
        ChatDatabase db = ChatDatabase.get(getApplicationContext());
        // Room refuses queries on the main thread unless that is allowed, and ChatDatabase does
        // not allow it, so the read runs on Room's executor.
        db.getTransactionExecutor().execute(() -> {
            List<ChatEntity> local = db.chatDao().getMessages(chatId);
            runOnUiThread(() -> showMessages(local));
        });
    }

    /**
     * Rebuilds the whole list from the Room rows, which getMessages returns sorted by time and
     * then by local id.
     */
    private void showMessages(List<ChatEntity> local) {
        messages.clear();
        for (ChatEntity e : local) {
            messages.add(new ChatMessage(e.serverId, e.message, e.isSender, e.time, e.type, e.status, 0));
        }
        adapter.notifyDataSetChanged();
        // The check avoids scrolling to position -1 when the chat is empty.
        if (!messages.isEmpty()) recyclerChat.scrollToPosition(messages.size() - 1);
    }

    /** Loads the conversation; the server marks what this member received as seen. */
    private void loadMessages() {
        // Only the method goes in here; post adds the key and both member ids.
        Map<String, String> params = new HashMap<>();
        params.put("method", "chat_messages");
        post(params);
    }

    private void sendMessage() {
        // Whitespace around the text is dropped, so "  hi " is sent as "hi" and a blank field
        // sends nothing.
        String text = edtMessage.getText().toString().trim();
        if (text.isEmpty()) return;
        Map<String, String> params = new HashMap<>();
        params.put("method", "send_message");
        params.put("message", text);
        params.put("type", "text");
        // The format "yyyy-MM-dd HH:mm:ss" is the one the adapter cuts the HH:mm time from.
        params.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        post(params);
    }

    /** Both calls answer with chat_messages, which are stored and shown. */
    private void post(Map<String, String> params) {
        // These shared fields are added to the caller's map, and getParams returns that same map,
        // so everything put here is sent.
        params.put("api_key", StringConstants.apikey);
        params.put("user_id", userid);
        params.put("receiver_id", receiverId);
        StringRequest request = new StringRequest(Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    try {
                        // The reply must be an object whose "response" array holds the result
                        // first; any other shape throws and is only logged.
                        JSONObject obj = new JSONObject(response).getJSONArray("response").getJSONObject(0);
                        if (obj.getString("status").equals("success")) {
                            // Only send requests carry "message", so the input is cleared for
                            // those alone, and only on success; a failed send keeps the text for
                            // another try.
                            if (params.containsKey("message")) edtMessage.setText("");
                            storeMessages(obj.getJSONArray("chat_messages"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                this::handleVolleyError) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the captured map, with both the caller's fields and the shared fields.
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /** Writes the server's messages into Room, then shows the whole chat from Room. */
    private void storeMessages(JSONArray arr) throws Exception {
        // The JSON is parsed on the UI thread, and only the database work moves to the executor.
        List<ChatEntity> rows = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject m = arr.getJSONObject(i);
            ChatEntity e = new ChatEntity();
            // serverId has a unique index and the insert replaces on conflict, so a message that
            // comes again replaces its row rather than doubling it.
            e.serverId = m.getString("message_id");
            e.chatId = chatId;
            e.message = decode(m.getString("message"));
            e.type = m.optString("type", "text");
            e.time = m.getString("datetime");
            // A missing status counts as 1, which draws a single tick.
            e.status = m.optInt("status", 1);
            // Decides the side: true for messages this member sent, which use the right-hand
            // layout.
            e.isSender = userid.equals(m.getString("sender_id"));
            rows.add(e);
        }
        ChatDatabase db = ChatDatabase.get(getApplicationContext());
        // The insert and the read-back run in one task, so the read sees the new rows and the full
        // sorted chat is redrawn.
        db.getTransactionExecutor().execute(() -> {
            db.chatDao().insertMessages(rows);
            List<ChatEntity> local = db.chatDao().getMessages(chatId);
            runOnUiThread(() -> showMessages(local));
        });
    }

    /** Messages prefixed "B64:" carry Base64 UTF-8 text, as in the chat list. */
    private static String decode(String message) {
        // substring(4) drops the four-character "B64:" prefix; if the rest is not valid Base64,
        // the raw string is shown unchanged.
        if (!message.startsWith("B64:")) return message;
        try {
            return new String(Base64.decode(message.substring(4), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return message;
        }
    }

    /**
     * View type 1 marks messages this member sent and inflates the right layout; type 0 is for
     * received messages and inflates the left one.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).isSender() ? 1 : 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 1 ? R.layout.item_message_right : R.layout.item_message_left, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder h, int position) {
            ChatMessage m = messages.get(position);
            // Media messages show the same labels as the chat list.
            String text = m.getMessage();
            // Audio is checked first, then image, then gift; any other type shows its text.
            if (m.isAudio()) text = "🎤 Voice message";
            else if (m.isImage()) text = "📷 Image";
            else if (m.isGift()) text = "🎁 Gift";
            h.txtMessage.setText(text);
            String time = m.getTime();
            // For a time of 16 or more characters, characters 11 to 15 are shown, which is the
            // HH:mm part of "yyyy-MM-dd HH:mm:ss"; a shorter or null time is passed through as it
            // is.
            h.txtTime.setText(time != null && time.length() >= 16 ? time.substring(11, 16) : time);
            // findViewById gives null when the inflated layout has no imgTick, and then no tick is
            // drawn.
            if (h.imgTick != null) {
                // Status 3 or above shows a blue double tick, 2 a grey double tick, and anything
                // else a single tick.
                h.imgTick.setImageResource(m.getStatus() >= 3 ? R.drawable.ic_double_tick_blue
                        : m.getStatus() == 2 ? R.drawable.ic_double_tick : R.drawable.ic_single_tick);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtMessage, txtTime;
            ImageView imgTick;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtMessage = itemView.findViewById(R.id.txtMessage);
                txtTime = itemView.findViewById(R.id.txtTime);
                imgTick = itemView.findViewById(R.id.imgTick);
            }
        }
    }
}
