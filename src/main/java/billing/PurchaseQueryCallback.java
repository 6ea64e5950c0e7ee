package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the status and the purchases of one purchase query.
 */
public interface PurchaseQueryCallback {
    void onQueryResult(@annotation.NotNull BillingStatus status, @annotation.NotNull List<Purchase> records);
}
