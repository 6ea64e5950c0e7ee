package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's purchase record, which can't be had here: the product that was bought and
 * the account it was bought for.
 */
public final class Purchase {
    private final String product;
    private final String account;

    public Purchase(String product, String account) {
        this.product = product;
        this.account = account;
    }

    public String getProduct() {
        return product;
    }

    public String getAccount() {
        return account;
    }
}
