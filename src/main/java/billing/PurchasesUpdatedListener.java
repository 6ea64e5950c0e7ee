/*
 * A one-method callback taking a non-null BillingStatus and a nullable list of Purchase objects.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(@org.jetbrains.annotations.NotNull BillingStatus result, @org.jetbrains.annotations.Nullable List<Purchase> purchases);
}
