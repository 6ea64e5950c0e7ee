package billing;

/**
 * The response code of a billing request.
 */
public final class BillingStatus {
    private final int responseCode;

    public BillingStatus(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
