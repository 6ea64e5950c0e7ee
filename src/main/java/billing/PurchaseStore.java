package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Asks the billing service for the purchases made under a key (the account).
 */
public final class PurchaseStore {

    public static Result queryPurchases(PurchaseStore store, String key) {
        return new Result(new BillingStatus(BillingClient.OK), BillingClient.queryPurchases(key));
    }

    public static final class Result {
        private final BillingStatus status;
        private final List<Purchase> records;

        Result(BillingStatus status, List<Purchase> records) {
            this.status = status;
            this.records = records;
        }

        public BillingStatus getStatus() {
            return status;
        }

        public List<Purchase> getRecords() {
            return records;
        }
    }
}
