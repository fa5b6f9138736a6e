/*
 * Callers set these public fields directly; the getters just return them, and any field left unset
 * reads null.
 */
package com.renralia.Model;

public class GiftModel {
    public String giftId;
    public String giftImage;
    public String giftCoin;

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getGiftCoin() {
        return giftCoin;
    }
}
