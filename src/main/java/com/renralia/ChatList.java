/*
 * Shows the signed-in user's chat conversations as a list that is stored in a local Room table and
 * kept fresh from the server. loadProfiles posts a chat_list request. On success, a background
 * task turns each returned entry into a ChatListEntity, filling gaps from locally stored messages,
 * then writes the rows and deletes the ones the server no longer lists. observeChatList watches
 * that table and rebuilds profileList, which ChatListAdapter draws, so the adapter never reads the
 * server reply directly. A Handler repeats loadProfiles every five seconds while the activity is
 * resumed. Deleting a chat removes its rows and leaves preference markers that keep it hidden
 * until a newer message arrives.
 */
package com.renralia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renralia.LocalDB.ChatDatabase;
import com.renralia.LocalDB.ChatEntity;
import com.renralia.LocalDB.ChatListEntity;
import com.renralia.Model.UserModel;
import com.renralia.Model.VolleySingleton;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the container view, setupBottomNav, setPageTitle and
 * loadToolbarImage used below.
 */
public class ChatList extends BaseActivity {

    /**
     * The app's private preference file; it holds the user id read at startup, the help name and
     * image, and the per-chat deletion markers.
     */
    SharedPreferences preferences;
    /**
     * One editor kept for the whole activity and reused by the refresh for its writes, including
     * from the database executor thread.
     */
    SharedPreferences.Editor editor;
    /**
     * The current user's id, or "0" when none is stored; it is sent with every chat_list request
     * and is one half of every chat id.
     */
    String userid;

    BottomNavigationView bottomNav;
    RecyclerView recyclerView;
    /**
     * Model rows shown by the adapter. The adapter receives this same list object, so
     * observeChatList refills it in place rather than replacing it.
     */
    List<UserModel> profileList;
    ChatListAdapter adapter;
    /**
     * Spinner overlay, shown only while the list is still empty and a request is running.
     */
    RelativeLayout loadingLayout;

    // Empty view reference
    View txtEmpty;

    /**
     * Created on the main thread, so the refresh runnable and the requests it starts run on the UI
     * thread.
     */
    private Handler refreshHandler = new Handler();
    /**
     * Holds the single repeating task so stopAutoRefresh can remove it; it is null until
     * startAutoRefresh first runs.
     */
    private Runnable refreshRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into the container view already present after
        // super.onCreate, instead of calling setContentView.
        LayoutInflater.from(this).inflate(R.layout.activity_chat_list, findViewById(R.id.container));
        // Make status bar transparent so content shows behind it
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        window.setStatusBarColor(Color.TRANSPARENT);
        setupBottomNav(R.id.nav_chat);
        setPageTitle("Chat");
        loadToolbarImage();

        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        editor = preferences.edit();

        userid = preferences.getString(StringConstants.prefUserID, "0");

        recyclerView = findViewById(R.id.recyclerview);
        loadingLayout = findViewById(R.id.loadingLayout);
        // Link empty view
        txtEmpty = findViewById(R.id.txtEmpty);

        // A one-column grid, which lays rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        profileList = new ArrayList<>();
        adapter = new ChatListAdapter(this, profileList);
        recyclerView.setAdapter(adapter);

        // Observing first lets rows already stored in Room appear at once, before the network
        // reply; loadProfiles then only updates the table.
        observeChatList();
        loadProfiles();

        // AUTO REFRESH: Start periodic refresh
        startAutoRefresh();
    }

    // AUTO REFRESH: Runs loadProfiles() every 5 seconds
    private void startAutoRefresh() {
        // Removing any pending task first keeps a single loop. onCreate and onResume both call
        // this, and without the removal two runnables would each repost themselves and double the
        // request rate.
        stopAutoRefresh();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadProfiles(); // API call → get new data → insert to Room → UI updates via LiveData
                refreshHandler.postDelayed(this, 5000); // Repeat every 5 seconds
            }
        };
        // The first automatic run waits five seconds; only onCreate also triggers an immediate
        // load.
        refreshHandler.postDelayed(refreshRunnable, 5000);
    }

    // AUTO REFRESH: Stop when activity not visible
    private void stopAutoRefresh() {
        // Both checks are needed because this runs at the start of the first startAutoRefresh,
        // before any runnable exists.
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom navigation selection and the toolbar image are set again each time the screen
        // returns.
        setupBottomNav(R.id.nav_chat);
        loadToolbarImage();
        startAutoRefresh(); // Resume auto-refresh when activity comes back
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAutoRefresh(); // Pause auto-refresh when activity not visible
    }

    private void loadProfiles() {
        // The spinner appears only while nothing is shown yet, so the five-second refreshes of a
        // filled list do not flash it.
        if (profileList.isEmpty()) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

        // POST to the main endpoint, with the body fields built in getParams below; Volley
        // delivers the response and error callbacks on the main thread.
        StringRequest request = new StringRequest(
                Request.Method.POST, StringConstants.mainUrl,
                response -> {
                    try {
                        // Expects {"response":[{"status":...,"chat_list":[...]}]}. Only the first
                        // element of "response" is read, and any other status leaves the local
                        // table untouched and only hides the loading view.
                        JSONArray resArray = new JSONObject(response).getJSONArray("response");
                        JSONObject obj = resArray.getJSONObject(0);

                        if (obj.getString("status").equals("success")) {
                            JSONArray array = obj.getJSONArray("chat_list");
                            // Whenever the list is non-empty, the first entry's name and image are
                            // kept in preferences under the help keys.
                            if (array.length() > 0) {
                                try {
                                    JSONObject first = array.getJSONObject(0);
                                    editor.putString(StringConstants.prefHelpName, first.getString("name"));
                                    editor.putString(StringConstants.prefHelpImage, first.getString("image"));
                                    // apply queues the write and returns at once.
                                    editor.apply();
                                } catch (Exception e) {
                                    // A missing name or image only skips this step; the refresh
                                    // still goes on.
                                    e.printStackTrace();
                                }
                            }
                            // Room must not be touched on the main thread, so each successful
                            // refresh runs on the database's serial executor, one at a time and
                            // never beside a chat deletion. The loading view is hidden only once
                            // the writes finish.
                            ChatDatabase.get(getApplicationContext()).getTransactionExecutor().execute(() -> {
                                ChatDatabase db = ChatDatabase.get(getApplicationContext());

                                // Chat ids from this reply, used after the loop to delete local
                                // rows the server no longer lists. An id is added before the
                                // deletion check, so a hidden chat still counts as present.
                                List<String> currentApiChatIds = new ArrayList<>();

                                // Each entry is handled in its own try block, so a malformed entry
                                // is skipped without stopping the rest.
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject o = array.getJSONObject(i);

                                        String receiverId = o.getString("user_id");
                                        String chatId = getChatId(userid, receiverId);

                                        currentApiChatIds.add(chatId);

                                        // A missing id reads as 0, which is never greater than a
                                        // marker of 0 or more, so such a hidden chat stays hidden.
                                        int lastMessageId = o.optInt("last_message_id", 0);
                                        // The delete sheet writes these markers per chat id; when
                                        // they are absent, the chat was never hidden.
                                        boolean isDeleted = preferences.getBoolean("deleted_chat_flag_" + chatId, false);
                                        int deletedAfterId = preferences.getInt("deleted_chat_" + chatId, 0);

                                        // Agar naya message aaya hai toh chat wapas dikhao
                                        if (isDeleted) {
                                            // Example: a chat deleted while its last message id
                                            // was 40 is skipped while the server still reports 40.
                                            // It comes back, with its markers cleared, once the
                                            // server reports 41.
                                            if (lastMessageId > deletedAfterId) {
                                                editor.remove("deleted_chat_flag_" + chatId)
                                                        .remove("deleted_chat_" + chatId).apply();
                                            } else {
                                                // Skipped chats get no row, and the pruning below
                                                // finds no row to remove for them.
                                                continue;
                                            }
                                        }

                                        // Base64 decode support
                                        String lastMessage = o.optString("last_message", "");
                                        // After the four-character B64: prefix, the text is Base64
                                        // of UTF-8 bytes; if decoding fails, the prefixed text is
                                        // kept as is.
                                        if (lastMessage != null && lastMessage.startsWith("B64:")) {
                                            try {
                                                String b64 = lastMessage.substring(4);
                                                byte[] data = Base64.decode(b64, Base64.NO_WRAP);
                                                lastMessage = new String(data, "UTF-8");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // last_time is preferred; date_label is used only when
                                        // last_time is missing or empty.
                                        String time = o.optString("last_time", "");
                                        if (time.isEmpty()) {
                                            time = o.optString("date_label", "");
                                        }

                                        String type = o.optString("last_message_type", "");
                                        // unseen_count defaults to 0, which hides the unread
                                        // badge.
                                        int unreadCount = o.optInt("unseen_count", 0);

                                        // Status auto-detection
                                        String apiStatus = o.optString("message_status", "").trim().toLowerCase();
                                        int rawApiStatus = o.optInt("status", -1);
                                        int status;

                                        // Checks run from seen down to sent, so a higher state
                                        // wins. Example: if status is absent (-1) and
                                        // message_status is "Delivered", the lowered text gives 2.
                                        // Anything unmatched, including a raw 0, falls back to 1.
                                        if (rawApiStatus == 3 || apiStatus.contains("seen") || apiStatus.contains("read")) {
                                            status = 3;
                                        } else if (rawApiStatus == 2 || apiStatus.contains("delivered")) {
                                            status = 2;
                                        } else if (rawApiStatus == 1 || apiStatus.contains("sent")) {
                                            status = 1;
                                        } else {
                                            status = 1;
                                        }

                                        // Sent by me or not
                                        boolean isSender = false;

                                        // is_sender is read as text, so 1, true or yes in any
                                        // case, whether sent as a string, number or JSON boolean,
                                        // marks the entry as sent by this user.
                                        if (o.has("is_sender")) {
                                            String senderVal = o.optString("is_sender", "").trim().toLowerCase();
                                            if (senderVal.equals("1") || senderVal.equals("true") || senderVal.equals("yes")) {
                                                isSender = true;
                                            } else if (o.optBoolean("is_sender", false)) {
                                                isSender = true;
                                            }
                                        }

                                        // Backup: sender_id se check karo
                                        if (!isSender && o.has("sender_id")) {
                                            String senderId = o.optString("sender_id", "");
                                            // Only an exact string match between sender_id and the
                                            // stored user id counts.
                                            if (userid.equals(senderId)) {
                                                isSender = true;
                                            }
                                        }

                                        // Absent fields get defaults: favourite, blocked and
                                        // reported become "no", and the view count and online
                                        // status become empty.
                                        String favourite = o.optString("favourite", "no");
                                        String onlineStatus = o.optString("user_online_status");
                                        String viewCount = o.optString("view_count", "");
                                        String blocked_profile = o.optString("blocked_profile", "no");
                                        String reported_profile = o.optString("reported_profile", "no");

                                        // Not marked as sender: take sender and status from the matching local message
                                        if (!isSender) {
                                            // The server's last message id is looked up among
                                            // local messages by server id. A found message's
                                            // sender flag and status replace the computed ones
                                            // outright, even when that status is lower.
                                            if (lastMessageId > 0) {
                                                ChatEntity match = db.chatDao().getMessageByServerId(String.valueOf(lastMessageId));
                                                if (match != null) {
                                                    isSender = match.isSender;
                                                    status = match.status;
                                                }
                                            }
                                            // Second fallback: compare the chat's newest local
                                            // message with the server text, ignoring case and
                                            // surrounding spaces.
                                            if (!isSender) {
                                                ChatEntity lastMsg = db.chatDao().getLastMessage(chatId);
                                                if (lastMsg != null) {
                                                    String localMsg = lastMsg.message != null ? lastMsg.message.trim() : "";
                                                    String apiMsg = lastMessage != null ? lastMessage.trim() : "";
                                                    boolean textMatches = localMsg.equalsIgnoreCase(apiMsg);

                                                    // Media can match on type alone. Example: for type
                                                    // image, a local text of "Image" fails the text
                                                    // comparison with "📷 Image" but matches here because
                                                    // it contains "image".
                                                    if (!textMatches) {
                                                        if (type.equals("image") && (localMsg.toLowerCase().contains("image") || apiMsg.contains("📷"))) textMatches = true;
                                                        else if (type.equals("audio") && (localMsg.toLowerCase().contains("voice") || apiMsg.contains("🎤"))) textMatches = true;
                                                        else if (type.equals("gift") && (localMsg.toLowerCase().contains("gift") || apiMsg.contains("🎁"))) textMatches = true;
                                                    }

                                                    if (textMatches) {
                                                        isSender = lastMsg.isSender;
                                                        // On a match, the local status only upgrades a
                                                        // status of 1 or less; a status of 2 or 3 from the
                                                        // server is kept.
                                                        if (status <= 1 && lastMsg.status > status) {
                                                            status = lastMsg.status;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Media entries get a fixed emoji label unless the text
                                        // already has that emoji. A blank audio entry therefore
                                        // shows "🎤 Voice message" and never reaches the local
                                        // fallback below.
                                        if ("audio".equals(type) && !lastMessage.contains("🎤")) lastMessage = "🎤 Voice message";
                                        else if ("image".equals(type) && !lastMessage.contains("📷")) lastMessage = "📷 Image";
                                        else if ("gift".equals(type) && !lastMessage.contains("🎁")) lastMessage = "🎁 Gift";

                                        // For an empty or "-" last message, the chat's newest
                                        // local message supplies text, time, type, id, status and
                                        // sender together, and lastMessageId then holds the local
                                        // row id. With no local message, the blank text is stored
                                        // as is.
                                        if (lastMessage.isEmpty() || lastMessage.equals("-")) {
                                            ChatEntity localChat = db.chatDao().getLastMessage(chatId);
                                            if (localChat != null) {
                                                lastMessage = localChat.message;
                                                time = localChat.time;
                                                type = localChat.type;
                                                lastMessageId = localChat.id;
                                                status = localChat.status;
                                                isSender = localChat.isSender;

                                                if ("audio".equals(type) && !lastMessage.contains("🎤")) lastMessage = "🎤 Voice message";
                                                else if ("image".equals(type) && !lastMessage.contains("📷")) lastMessage = "📷 Image";
                                                else if ("gift".equals(type) && !lastMessage.contains("🎁")) lastMessage = "🎁 Gift";
                                            }
                                        }

                                        ChatListEntity entity = new ChatListEntity();
                                        entity.chatId = chatId;
                                        entity.receiverId = receiverId;
                                        entity.receiverName = o.getString("name");
                                        entity.receiverImage = o.getString("image");
                                        entity.lastMessage = lastMessage;
                                        entity.lastMessageType = type;
                                        entity.lastMessageTime = time;
                                        entity.lastMessageId = lastMessageId;
                                        entity.unreadCount = unreadCount;
                                        entity.status = status;
                                        entity.isSender = isSender;
                                        // Keeps the entry's index in the server array; skipped
                                        // entries still use up their index.
                                        entity.serverOrder = i;
                                        entity.favourite = favourite;
                                        entity.onlineStatus = onlineStatus;

                                        ChatListEntity existingEntity = db.chatDao().getChatListByReceiverId(receiverId);
                                        // A non-zero view count from the server is stored. "0" or
                                        // empty keeps the count already stored for that receiver,
                                        // or "0" when none is stored. Example: local "12" with
                                        // server "0" stays "12".
                                        if (!viewCount.equals("0") && !viewCount.isEmpty()) {
                                            entity.viewCount = viewCount;
                                        } else {
                                            entity.viewCount = (existingEntity != null && existingEntity.viewCount != null)
                                                    ? existingEntity.viewCount : "0";
                                        }

                                        entity.blocked_profile = blocked_profile;
                                        entity.reported_profile = reported_profile;

                                        // Each kept entry is written through insertChatList; the
                                        // Room observer then rebuilds the list on screen.
                                        db.chatDao().insertChatList(entity);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Rows whose chat id is not in this reply are deleted; an empty
                                // success reply goes through clearChatList instead.
                                if (!currentApiChatIds.isEmpty()) {
                                    db.chatDao().deleteChatListNotIn(currentApiChatIds);
                                } else {
                                    db.chatDao().clearChatList();
                                }

                                // The executor thread cannot touch views, so the spinner is hidden
                                // through runOnUiThread.
                                runOnUiThread(() -> loadingLayout.setVisibility(View.GONE));
                            });
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed reply or a missing response array only hides the spinner;
                        // stored rows stay as they were.
                        loadingLayout.setVisibility(View.GONE);
                    }
                },
                error -> loadingLayout.setVisibility(View.GONE)
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("method", "chat_list");
                params.put("api_key", StringConstants.apikey);
                // Sent as form fields of the POST body.
                params.put("user_id", userid);
                return params;
            }
        };
        // Each call queues a new request on the shared Volley queue, including every five-second
        // tick.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void observeChatList() {
        ChatDatabase.get(this)
                .chatDao()
                .getAllChatList()
                .observe(this, list -> {
                    // Null emissions are ignored, so the current rows stay.
                    if (list == null) return;

                    // The whole list is rebuilt from the table on every change, and the adapter is
                    // told that everything changed. In-memory edits, such as a raised view count,
                    // are therefore replaced by the stored values.
                    profileList.clear();
                    for (ChatListEntity e : list) {
                        // Online is true only for the text online in any case; any other or
                        // missing value shows offline.
                        UserModel user = new UserModel(
                                e.receiverId,
                                e.receiverName,
                                e.lastMessage,
                                e.lastMessageTime,
                                e.unreadCount,
                                "online".equalsIgnoreCase(e.onlineStatus),
                                e.receiverImage,
                                e.favourite,
                                e.viewCount,
                                e.blocked_profile,
                                e.reported_profile
                        );
                        // These three are set after construction; the delete marker uses the id,
                        // and the tick icon uses status and sender.
                        user.setLastMessageId(e.lastMessageId);
                        user.setStatus(e.status);
                        user.setIsSender(e.isSender);
                        profileList.add(user);
                    }
                    adapter.notifyDataSetChanged();

                    // Empty state — jab profileList khali ho toh "no data found" show karo
                    txtEmpty.setVisibility(profileList.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    /**
     * Only redraws the current rows on the UI thread; it does not query the database.
     */
    private void refreshFromDatabase() {
        runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    /**
     * Adapter over the activity's profileList. selectedPosition is NO_POSITION when no row is selected.
     */
    public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatVH> {
        private Context context;
        /**
         * The same list object as the activity's profileList, so the observer's changes show after
         * its notify call.
         */
        private List<UserModel> list;
        private int selectedPosition = RecyclerView.NO_POSITION;

        public ChatListAdapter(Context context, List<UserModel> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Clears the highlight and redraws the previously selected row if it still exists; the
         * size check covers a row that a deletion has removed.
         */
        private void clearSelection() {
            int previousSelected = selectedPosition;
            selectedPosition = RecyclerView.NO_POSITION;
            if (previousSelected != RecyclerView.NO_POSITION && previousSelected < list.size()) {
                notifyItemChanged(previousSelected);
            }
        }

        @NonNull
        @Override
        public ChatVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.user_list, parent, false);
            return new ChatVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ChatVH holder, int position) {
            UserModel user = list.get(position);

            // The background is set in both branches because views are recycled, and a reused row
            // would otherwise keep another row's highlight.
            if (selectedPosition == position) {
                holder.itemView.setBackgroundResource(R.drawable.bg_chat_item_selected);
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }

            holder.txtName.setText(user.getName());
            holder.txtLastMessage.setText(user.getLastMessage());
            // The stored time string goes through formatWhatsAppTime, which picks clock time,
            // Yesterday, a weekday or a short date.
            holder.txtTime.setText(formatWhatsAppTime(user.getTime()));
            // txtCoins shows the view count text as stored.
            holder.txtCoins.setText(user.getView_count());

            // Each style set in one branch is reset in the other, again because rows are recycled.
            if (user.getUnreadCount() > 0) {
                holder.txtName.setTypeface(null, Typeface.BOLD);
                holder.txtLastMessage.setTypeface(null, Typeface.BOLD);
                holder.txtUnread.setVisibility(View.VISIBLE);
                holder.txtUnread.setText(String.valueOf(user.getUnreadCount()));
            } else {
                holder.txtName.setTypeface(null, Typeface.NORMAL);
                holder.txtLastMessage.setTypeface(null, Typeface.NORMAL);
                holder.txtUnread.setVisibility(View.GONE);
            }

            // STATUS TICKS
            if (user.isSender()) {
                // Ticks show only for messages this user sent; received messages show none.
                handleStatus(user.getStatus(), holder.imgStatus);
            } else {
                holder.imgStatus.setVisibility(View.GONE);
            }

            // BLOCKED PROFILE HANDLING
            if ("yes".equalsIgnoreCase(user.getBlockedProfile())) {
                holder.imgBlocked.setVisibility(View.VISIBLE);
                // Blocked rows are dimmed to 60% opacity.
                holder.itemView.setAlpha(0.6f);
            } else {
                holder.imgBlocked.setVisibility(View.GONE);
                holder.itemView.setAlpha(1.0f);
            }

            // LOAD PROFILE IMAGE WITH GLIDE (Instant loading from cache)
            Glide.with(context)
                    .load(user.getProfileImage())
                    .placeholder(R.drawable.image)
                    .error(R.drawable.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imgProfile);

            // The dot is always shown; only its drawable changes with online state.
            holder.viewOnline.setVisibility(View.VISIBLE);
            if (user.isOnline()) {
                holder.viewOnline.setBackgroundResource(R.drawable.bg_online_dot);
            } else {
                holder.viewOnline.setBackgroundResource(R.drawable.bg_offline_dot);
            }

            holder.imgFav.setVisibility(
                    "yes".equalsIgnoreCase(user.getFavourite()) ? View.VISIBLE : View.GONE
            );

            // A long press records the new selection, redraws the old and new rows, and opens the
            // delete sheet for this row's user.
            holder.itemView.setOnLongClickListener(v -> {
                int previousSelected = selectedPosition;
                // Uses the holder's current position, because the position passed at bind time may
                // be stale by the time of the press.
                selectedPosition = holder.getAdapterPosition();
                if (previousSelected != RecyclerView.NO_POSITION && previousSelected < list.size()) {
                    notifyItemChanged(previousSelected);
                }
                notifyItemChanged(selectedPosition);
                showDeleteBottomSheet(user);
                return true;
            });

            // While a row is selected, a tap only cancels the selection and opens nothing.
            holder.itemView.setOnClickListener(v -> {
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    clearSelection();
                    return;
                }

                // RECORD VIEW TO SERVER AND UPDATE LOCAL COUNT
                recordProfileView(user.getUserid());
                // Raises the shown view count by one, in the model only. Example: "7" becomes "8".
                // A non-numeric count throws and is caught, and the chat still opens.
                try {
                    int count = 0;
                    if (user.getView_count() != null && !user.getView_count().isEmpty()) {
                        count = Integer.parseInt(user.getView_count());
                    }
                    user.setView_count(String.valueOf(count + 1));
                    // Reads the holder's current position at tap time, since rows may have moved.
                    notifyItemChanged(holder.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Opens the chat with the receiver's id, name, image, and block and report flags
                // as extras.
                Intent intent = new Intent(context, ChatPage.class);
                intent.putExtra("receiverid", user.getUserid());
                intent.putExtra("name", user.getName());
                intent.putExtra("profile", user.getProfileImage());
                intent.putExtra("blocked_profile", user.getBlockedProfile());
                intent.putExtra("reported_profile", user.getReportedProfile());
                context.startActivity(intent);
            });

            // Tapping the picture counts a view the same way a row tap does, but it shows the
            // profile popup instead of opening the chat, and it ignores any selection.
            holder.imgProfile.setOnClickListener(v -> {
                recordProfileView(user.getUserid());
                try {
                    int count = 0;
                    if (user.getView_count() != null && !user.getView_count().isEmpty()) {
                        count = Integer.parseInt(user.getView_count());
                    }
                    user.setView_count(String.valueOf(count + 1));
                    notifyItemChanged(holder.getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showProfilePopup(user.getName(), "", "", user.getProfileImage());
            });
        }

        /**
         * Confirmation sheet for deleting one chat. It shows the chat's name, picture, and last
         * message, or "No messages" when that is empty.
         */
        private void showDeleteBottomSheet(UserModel user) {
            BottomSheetDialog bottomSheet = new BottomSheetDialog(ChatList.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_delete_chat, null);

            ImageView imgProfile = view.findViewById(R.id.imgDeleteChatProfile);
            TextView txtName = view.findViewById(R.id.txtDeleteChatName);
            TextView txtLastMsg = view.findViewById(R.id.txtDeleteChatLastMsg);

            txtName.setText(user.getName());
            String lastMsg = user.getLastMessage();
            txtLastMsg.setText(lastMsg != null && !lastMsg.isEmpty() ? lastMsg : "No messages");

            // LOAD PROFILE IMAGE IN BOTTOM SHEET TOO
            Glide.with(ChatList.this)
                    .load(user.getProfileImage())
                    .placeholder(R.drawable.image)
                    .error(R.drawable.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgProfile);

            view.findViewById(R.id.btnCancelDelete).setOnClickListener(v -> bottomSheet.dismiss());

            view.findViewById(R.id.btnConfirmDelete).setOnClickListener(v -> {
                bottomSheet.dismiss();
                // Removes the list row and all messages for the chat. It then stores the last
                // message id and the deleted flag that loadProfiles checks before showing the chat
                // again. It runs on the same serial executor as the refresh, so a refresh never
                // reads the flag halfway through a deletion.
                ChatDatabase.get(context).getTransactionExecutor().execute(() -> {
                    // The chat id is built the same way loadProfiles builds it, so the deletion
                    // and the markers use matching keys.
                    String cId = getChatId(userid, user.getUserid());
                    ChatDatabase db = ChatDatabase.get(context);
                    db.chatDao().deleteChatList(cId);
                    db.chatDao().deleteChat(cId);
                    // The marker is the row's last message id, so loadProfiles shows the chat
                    // again only after a message with a higher id arrives.
                    int deleteAfterId = user.getLastMessageId();
                    preferences.edit()
                            .putInt("deleted_chat_" + cId, deleteAfterId)
                            .putBoolean("deleted_chat_flag_" + cId, true)
                            .apply();

                    runOnUiThread(() -> {
                        // The row is found by the model object. If the observer has already
                        // rebuilt the list after the Room deletion, it may not be found here, and
                        // then only the selection is cleared.
                        int pos = list.indexOf(user);
                        if (pos != -1) {
                            list.remove(pos);
                            notifyItemRemoved(pos);

                            // Agar koi chat nahi bachi toh empty page dikhao
                            if (list.isEmpty()) {
                                txtEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                        // The selection is cleared whether or not the row was found.
                        clearSelection();
                    });
                });
            });

            // Any dismissal, including cancel, back or swipe, clears the highlight; confirm also
            // dismisses first.
            bottomSheet.setOnDismissListener(dialog -> clearSelection());
            bottomSheet.setContentView(view);

            // The sheet's internal container is made transparent, so the inflated layout's own
            // background is what shows.
            View bottomSheetInternal = bottomSheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheetInternal != null) {
                bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT);
            }

            bottomSheet.show();
        }

        /**
         * Maps status to a tick: 0 and 1 give a single grey tick, 2 a double grey tick, and 3 to 5
         * the blue drawable with the grey filter removed; any other value hides the icon.
         */
        private void handleStatus(int status, ImageView imgTick) {
            imgTick.setVisibility(View.VISIBLE);
            // The grey filter is set on every call and only the blue case clears it, so a recycled
            // view never keeps a stale filter.
            imgTick.setColorFilter(Color.parseColor("#9CA3AF"));

            switch (status) {
                case 0:
                case 1:
                    imgTick.setImageResource(R.drawable.ic_single_tick);
                    break;
                case 2:
                    imgTick.setImageResource(R.drawable.ic_double_tick);
                    break;
                case 3:
                case 4:
                case 5:
                    imgTick.setImageResource(R.drawable.ic_double_tick_blue);
                    imgTick.setColorFilter(null);
                    break;
                default:
                    imgTick.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the row's views, looked up once when the row is created.
         */
        public class ChatVH extends RecyclerView.ViewHolder {
            TextView txtName, txtLastMessage, txtTime, txtUnread, txtCoins;
            ImageView imgProfile, imgStatus, imgFav, imgBlocked;
            View viewOnline;

            public ChatVH(@NonNull View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txtName);
                txtLastMessage = itemView.findViewById(R.id.txtLastMessage);
                txtTime = itemView.findViewById(R.id.txtTime);
                txtUnread = itemView.findViewById(R.id.txtUnread);
                txtCoins = itemView.findViewById(R.id.txtCoins);
                imgProfile = itemView.findViewById(R.id.imgProfile);
                viewOnline = itemView.findViewById(R.id.viewOnline);
                imgStatus = itemView.findViewById(R.id.imgStatus);
                imgFav = itemView.findViewById(R.id.imgFav);
                imgBlocked = itemView.findViewById(R.id.imgBlocked);
            }
        }
    }

    // =========================
    // PROFILE POPUP
    // =========================
    private void showProfilePopup(String name, String email, String mobile, String imageUrl) {
        // Shows the name and picture in a bottom sheet, with ic_user as the placeholder while the
        // image loads.
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_profile_popup, null);

        CircleImageView img = view.findViewById(R.id.imgProfilePopup);
        TextView tName = view.findViewById(R.id.txtPopupName);
        tName.setText(name);

        // POPUP IMAGE WITH GLIDE
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_user)
                .into(img);

        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    // =========================
    // UTILS
    // =========================
    static String getChatId(String u1, String u2) {
        // Orders the two ids by string comparison, so both users get the same id. Example: "12"
        // and "5" give "12_5" either way, because '1' sorts before '5'.
        return u1.compareTo(u2) < 0 ? u1 + "_" + u2 : u2 + "_" + u1;
    }

    private String formatWhatsAppTime(String serverTime) {
        // A null or empty time shows nothing.
        if (serverTime == null || serverTime.isEmpty()) return "";
        try {
            // The input must be yyyy-MM-dd HH:mm:ss; text that does not parse is returned
            // unchanged by the catch below.
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date msgDate = sdfInput.parse(serverTime);
            Date now = new Date();

            Calendar msgCal = Calendar.getInstance();
            msgCal.setTime(msgDate);

            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(now);

            // A message from today shows its clock time in 12-hour form with AM or PM.
            if (isSameDay(msgCal, nowCal)) {
                return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(msgDate);
            }

            // Moving now back one day tests for yesterday.
            nowCal.add(Calendar.DAY_OF_YEAR, -1);
            if (isSameDay(msgCal, nowCal)) {
                return "Yesterday";
            }

            // Six more days back puts the bound seven days before now, at the same clock time, and
            // a newer message shows its day name. Example: at 20:00 on a Wednesday, the bound is
            // 20:00 the Wednesday before, so a message from that day at 21:00 shows the day name,
            // while one at 19:00 shows a date.
            nowCal.add(Calendar.DAY_OF_YEAR, -6);
            if (msgCal.after(nowCal)) {
                return new SimpleDateFormat("EEEE", Locale.getDefault()).format(msgDate);
            }

            // Older messages show the day, month and two-digit year.
            return new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(msgDate);
        } catch (Exception e) {
            return serverTime;
        }
    }

    /**
     * The same calendar day means equal year and day of year, both read in the device's time zone.
     */
    private boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to HomePage, bringing an existing instance forward instead of stacking
        // a new one, and closes this screen.
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }
}
