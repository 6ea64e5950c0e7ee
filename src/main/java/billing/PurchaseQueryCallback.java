package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the status and the purchases of one purchase query.
 */
public interface PurchaseQueryCallback {
    void onQueryResult(@org.jetbrains.annotations.NotNull BillingStatus status, @org.jetbrains.annotations.NotNull List<Purchase> records);
}
