package com.zenrenix.ppassas.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public final class TKeywordEntity {
    /**
     * Room assigns this key on insert; the class offers no setter for it.
     */
    @PrimaryKey(autoGenerate = true)
    private int keywordId;
    private String keyword;

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public int getKeywordId() {
        return keywordId;
    }

    public String getKeyword() {
        return keyword;
    }
}
