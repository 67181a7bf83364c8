package com.zenrenix.ppassas.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public final class FavEntity {

    /**
     * Left at 0 before an insert so that Room assigns the next key; after the insert the row has
     * its generated value.
     */
    @PrimaryKey(autoGenerate = true)
    private int favId;
    /**
     * Stored as text, so Room does no numeric conversion or checking on the price.
     */
    private String price;
    private String code;
    private String imageUrl;
    private String shopName;

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * A boxed Boolean, so the column can hold null as well as true and false.
     */
    private Boolean favorite;
    private String name;
    private String note;

    public int getFavId() {
        return favId;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
