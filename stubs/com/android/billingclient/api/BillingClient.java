package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play Billing service, which is not rebuilt here. It holds no purchases, so every
 * account is unpaid; only a test's own call to {@link #recordPurchase} adds one.
 */
public final class BillingClient {
    public static final int OK = 0;

    private static final List<Purchase> purchases = new ArrayList<>();

    private BillingClient() {
    }

    /** The purchases made for an account. */
    public static synchronized List<Purchase> queryPurchases(String account) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getAccount().equals(account)) {
                result.add(purchase);
            }
        }
        return result;
    }

    /** For tests only: records a purchase as if the store had made it. */
    public static synchronized void recordPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** For tests only: forgets every recorded purchase. */
    public static synchronized void clear() {
        purchases.clear();
    }
}
