/*
 * Holds one gift earning entry as strings (gift id, image URL and coin amount), which the
 * constructor sets and the getters read.
 */
package com.renralia.Model;

public class EarningModel {
    private String giftId;
    private String imageUrl;
    private String giftCoins;

    public EarningModel(String giftId, String imageUrl, String giftCoins) {
        this.giftId = giftId;
        this.imageUrl = imageUrl;
        this.giftCoins = giftCoins;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGiftCoins() {
        return giftCoins;
    }
}
