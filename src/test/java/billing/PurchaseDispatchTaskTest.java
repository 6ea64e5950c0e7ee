/*
 * Runs PurchaseDispatchTask on a one-thread executor against the purchases held by the static
 * BillingClient, and collects the status code and records its callback reports. Before any
 * purchase is recorded the answer is OK with an empty list. After recordPurchase for key "7", it
 * is OK with that purchase.
 */
package billing;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;

public class PurchaseDispatchTaskTest {
    private final List<Object> answers = new ArrayList<>();

    /**
     * Recorded purchases live in static state and would outlast a test, so they are cleared after
     * each one.
     */
    @After
    public void forgetPurchases() {
        BillingClient.clear();
    }

    private void query(String key) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // get() blocks until the task has finished, so answers holds the callback's code and
        // records by the time query returns.
        executor.submit(new PurchaseDispatchTask(new PurchaseStore(), key,
                (status, records) -> {
                    answers.add(status.getResponseCode());
                    answers.add(records);
                })).get();
        executor.shutdown();
    }

    @Test
    public void answersUnpaidUntilAPurchaseIsRecorded() throws Exception {
        query("7");
        assertEquals(List.of(BillingClient.OK, List.of()), answers);

        Purchase purchase = new Purchase("vip", "7");
        BillingClient.recordPurchase(purchase);
        answers.clear();
        query("7");
        assertEquals(List.of(BillingClient.OK, List.of(purchase)), answers);
    }
}
