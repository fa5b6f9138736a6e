/*
 * One wallet history row stored as seven strings, which the constructor sets once and one-line
 * getters expose.
 */
package com.renralia.Model;

public class WalletHistoryModel {

    /**
     * These fields are package-private and have no setters, so only classes in com.renralia.Model
     * can change a row after construction.
     */
    String id;
    String type;
    String transactionType;
    String coins;
    String date;
    String imageUrl;
    String payoutStatus;

    /**
     * Arguments are stored in order without checks, so a null or empty value is kept and its
     * getter returns it unchanged.
     */
    public WalletHistoryModel(String id,
                              String type,
                              String transactionType,
                              String coins,
                              String date,
                              String imageUrl,
                              String payoutStatus) {

        this.id = id;
        this.type = type;
        this.transactionType = transactionType;
        this.coins = coins;
        this.date = date;
        this.imageUrl = imageUrl;
        this.payoutStatus = payoutStatus;
    }

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTransactionType() { return transactionType; }
    public String getCoins() { return coins; }
    public String getDate() { return date; }
    public String getImageUrl() { return imageUrl; }
    public String getPayoutStatus() { return payoutStatus; }
}
