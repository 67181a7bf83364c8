package com.zenrenix.ppassas.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public final class MsgEntity {
    /**
     * Left at 0 before an insert so that Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int msgId;

    public String getSender() {
        return sender;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String sender;
    /**
     * Kept as a plain string, so Room applies no date conversion and does no ordering by time.
     */
    private String time;
    private String title;
    private String content;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
