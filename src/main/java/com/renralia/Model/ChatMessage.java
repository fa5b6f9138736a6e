/*
 * Immutable record of one chat message: the constructor sets every field and only getters follow,
 * so changing a message means building a new instance. Four helper checks compare the type string
 * against fixed literals.
 */
package com.renralia.Model;

public class ChatMessage {

    private String messageId;
    private String message;
    private boolean isSender;
    private String time;
    private String type;
    /**
     * status and duration are stored exactly as passed, with no range check, so zero or negative
     * values come back unchanged.
     */
    private int status;
    private int duration;

    public ChatMessage(String messageId,
                       String message,
                       boolean isSender,
                       String time,
                       String type,
                       int status,
                       int duration) {

        this.messageId = messageId;
        this.message = message;
        this.isSender = isSender;
        this.time = time;
        this.type = type;
        this.status = status;
        this.duration = duration;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSender() {
        return isSender;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * The literal is on the left of equals, so a null type returns false here and in the three
     * checks below instead of throwing. A type outside the four literals makes all four checks
     * false.
     */
    public boolean isAudio() {
        return "audio".equals(type);
    }

    public boolean isImage() {
        return "image".equals(type);
    }

    public boolean isGift() {
        return "gift".equals(type);
    }

    public boolean isText() {
        return "text".equals(type);
    }

    public int getStatus() {
        return status;
    }

    public int getDuration() {
        return duration;
    }
}
