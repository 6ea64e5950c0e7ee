package billing;

import java.util.concurrent.Callable;

/**
 * Wraps one purchase query so it can be handed to an executor; the result is always null and the
 * outcome is delivered only through the callback.
 */
public final class PurchaseDispatchTask implements Callable {

    public final PurchaseStore store;
    public final String key;
    public final PurchaseQueryCallback callback;

    // Runs the query for the key and hands both parts of its result to the callback.
    @Override
    public final Object call() throws Exception {
        // An exception from the query propagates out of call, so the callback is then never
        // invoked.
        var result = PurchaseStore.queryPurchases(this.store, this.key);
        this.callback.onQueryResult(result.getStatus(), result.getRecords());
        return null;
    }

    public PurchaseDispatchTask(PurchaseStore store, String key, PurchaseQueryCallback callback) {
        this.store = store;
        this.key = key;
        this.callback = callback;
    }
}
