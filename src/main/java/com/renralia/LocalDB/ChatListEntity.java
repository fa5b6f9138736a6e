package com.renralia.LocalDB;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One row of the chat list, keyed by the chat id of the two members. */
@Entity(tableName = "chat_list")
public class ChatListEntity {

    @PrimaryKey
    @NonNull
    public String chatId = "";
    public String receiverId;
    public String receiverName;
    public String receiverImage;
    public String lastMessage;
    public String lastMessageType;
    public String lastMessageTime;
    public int lastMessageId;
    public int unreadCount;
    public int status;
    public boolean isSender;
    /** The row's place in the server's last answer; the list is shown in this order. */
    public int serverOrder;
    public String favourite;
    public String onlineStatus;
    public String viewCount;
    public String blocked_profile;
    public String reported_profile;
}
