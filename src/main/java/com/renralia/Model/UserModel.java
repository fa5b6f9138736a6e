/*
 * Holds the data of one chat-list row for display. The constructor fills the profile and
 * last-message fields. lastMessageId, status and isSender start as 0, 0 and false, and callers set
 * them later through their setters, which the view count has as well.
 */
package com.renralia.Model;

/**
 * One row of the chat list. Rows are found again by identity (the default equals), so no equals
 * is defined here.
 */
public class UserModel {

    private String userid;
    private String name;
    private String lastMessage;
    private String time;
    private int unreadCount;
    /**
     * A single flag, unlike the online-status string that HomePage compares with "online".
     */
    private boolean online;
    private String profileImage;
    private String favourite;
    private String view_count;
    private String blockedProfile;
    private String reportedProfile;
    private int lastMessageId;
    private int status;
    private boolean isSender;

    public UserModel(String userid, String name, String lastMessage, String time, int unreadCount,
                     boolean online, String profileImage, String favourite, String viewCount,
                     String blockedProfile, String reportedProfile) {
        this.userid = userid;
        this.name = name;
        this.lastMessage = lastMessage;
        this.time = time;
        this.unreadCount = unreadCount;
        this.online = online;
        this.profileImage = profileImage;
        this.favourite = favourite;
        // The viewCount argument is stored in view_count, which setView_count can change later.
        this.view_count = viewCount;
        this.blockedProfile = blockedProfile;
        this.reportedProfile = reportedProfile;
    }

    public String getUserid() { return userid; }
    public String getName() { return name; }
    public String getLastMessage() { return lastMessage; }
    public String getTime() { return time; }
    public int getUnreadCount() { return unreadCount; }
    public boolean isOnline() { return online; }
    public String getProfileImage() { return profileImage; }
    public String getFavourite() { return favourite; }
    public String getView_count() { return view_count; }
    public void setView_count(String view_count) { this.view_count = view_count; }
    public String getBlockedProfile() { return blockedProfile; }
    public String getReportedProfile() { return reportedProfile; }
    public int getLastMessageId() { return lastMessageId; }
    public void setLastMessageId(int lastMessageId) { this.lastMessageId = lastMessageId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isSender() { return isSender; }
    public void setIsSender(boolean isSender) { this.isSender = isSender; }
}
