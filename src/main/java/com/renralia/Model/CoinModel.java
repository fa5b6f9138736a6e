/*
 * Holds one coin pack's display values as plain strings, which the constructor sets once and the
 * getters read.
 */
package com.renralia.Model;

public class CoinModel {
/**
 * These fields are package-private and have no setters, so only code in com.renralia.Model can
 * change them. price and discountPrice stay unparsed text.
 */
String coin,price,discountPrice,qrImage,englishText,tamilText;
    public CoinModel(String coin, String price, String discountPrice,
                     String qrImage, String englishText, String tamilText) {
        this.coin = coin;
        this.price = price;
        this.discountPrice = discountPrice;
        this.qrImage = qrImage;
        this.englishText = englishText;
        this.tamilText = tamilText;
    }


    public String getCoin() {
        return coin;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getQrImage() {
        return qrImage;
    }

    public String getEnglishText() {
        return englishText;
    }

    public String getTamilText() {
        return tamilText;
    }
}
