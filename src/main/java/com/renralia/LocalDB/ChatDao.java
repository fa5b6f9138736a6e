/*
 * Declares Room's queries on the two chat tables. Message reads use chatId and serverId, and
 * messages come back in time order with the local id breaking ties. Chat-list rows are written by
 * replacing on chatId and are pruned to the ids the caller keeps. They are watched as LiveData in
 * the server's order.
 */
package com.renralia.LocalDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ChatDao {

    @Query("SELECT * FROM chat_messages WHERE serverId = :serverId LIMIT 1")
    ChatEntity getMessageByServerId(String serverId);

    /**
     * time is stored as text, so this ordering is by string; it matches time order for "yyyy-MM-dd
     * HH:mm:ss" values.
     */
    @Query("SELECT * FROM chat_messages WHERE chatId = :chatId ORDER BY time DESC, id DESC LIMIT 1")
    ChatEntity getLastMessage(String chatId);

    @Query("SELECT * FROM chat_messages WHERE chatId = :chatId ORDER BY time, id")
    List<ChatEntity> getMessages(String chatId);

    /** Replaces the message of the same server id, so a reload refreshes its status. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(List<ChatEntity> messages);

    @Query("DELETE FROM chat_messages WHERE chatId = :chatId")
    void deleteChat(String chatId);

    @Query("SELECT * FROM chat_list WHERE receiverId = :receiverId LIMIT 1")
    ChatListEntity getChatListByReceiverId(String receiverId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChatList(ChatListEntity entity);

    /**
     * Keeps only the rows whose chatId is in the list and deletes all others.
     */
    @Query("DELETE FROM chat_list WHERE chatId NOT IN (:chatIds)")
    void deleteChatListNotIn(List<String> chatIds);

    @Query("DELETE FROM chat_list")
    void clearChatList();

    /**
     * As LiveData, the result is sent again whenever the table changes.
     */
    @Query("SELECT * FROM chat_list ORDER BY serverOrder")
    LiveData<List<ChatListEntity>> getAllChatList();

    @Query("DELETE FROM chat_list WHERE chatId = :chatId")
    void deleteChatList(String chatId);

    @Query("UPDATE chat_list SET viewCount = :count WHERE receiverId = :receiverId")
    void updateViewCount(String receiverId, String count);
}
