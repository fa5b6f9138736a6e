package com.renralia.LocalDB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The member's chats on the device: the chat list and the messages of each chat. */
@Database(entities = {ChatListEntity.class, ChatEntity.class}, version = 1, exportSchema = false)
public abstract class ChatDatabase extends RoomDatabase {

    private static volatile ChatDatabase instance;

    public abstract ChatDao chatDao();

    public static synchronized ChatDatabase get(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ChatDatabase.class, "chat_db")
                    .build();
        }
        return instance;
    }

    /** Closes the database and drops the instance, so the next get opens it afresh. */
    public static synchronized void logout() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
