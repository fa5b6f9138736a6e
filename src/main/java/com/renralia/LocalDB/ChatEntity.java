package com.renralia.LocalDB;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** One chat message, kept under the chat id of the two members and the server's message id. */
@Entity(tableName = "chat_messages", indices = {@Index(value = "serverId", unique = true), @Index("chatId")})
public class ChatEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String serverId;
    public String chatId;
    public String message;
    public String time;
    public String type;
    /** 1 sent, 2 delivered, 3 seen. */
    public int status;
    public boolean isSender;
}
