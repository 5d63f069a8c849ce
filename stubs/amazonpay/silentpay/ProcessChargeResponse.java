// Stands in for the Amazon Pay SDK's ProcessChargeResponse (not served by any registry): a
// processed charge as the redirect reports it, with the signed fields the server verifies.
package amazonpay.silentpay;

import java.util.HashMap;
import java.util.Map;

public class ProcessChargeResponse {

    public enum Status {
        COMPLETED,
        CANCELLED
    }

    private final String transactionID;
    private final Status status;
    private final String payUrl;
    private final Map<String, String> verificationParams = new HashMap<>();

    /** From the redirect's query: every field given goes into the verification parameters. */
    public ProcessChargeResponse(String signature, String orderTotalCurrencyCode, String customInformation,
                                 String orderTotalAmount, String amazonOrderId, String description, String reasonCode,
                                 String transactionDate, String sellerOrderId, String status) {
        this.transactionID = amazonOrderId;
        this.status = Status.COMPLETED;
        this.payUrl = null;
        put("signature", signature);
        put("orderTotalCurrencyCode", orderTotalCurrencyCode);
        put("customInformation", customInformation);
        put("orderTotalAmount", orderTotalAmount);
        put("amazonOrderId", amazonOrderId);
        put("description", description);
        put("reasonCode", reasonCode);
        put("transactionDate", transactionDate);
        put("sellerOrderId", sellerOrderId);
        put("status", status);
    }

    /** From the SDK's own answer: a transaction id and status, or a page still to be paid on. */
    public ProcessChargeResponse(String signature, String transactionID, Status status, String payUrl) {
        this.transactionID = transactionID;
        this.status = status;
        this.payUrl = payUrl;
        put("signature", signature);
        put("transactionId", transactionID);
    }

    private void put(String key, String value) {
        if (value != null) {
            verificationParams.put(key, value);
        }
    }

    public String getTransactionID() {
        return transactionID;
    }

    public Status getStatus() {
        return status;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public Map<String, String> getVerificationParams() {
        return verificationParams;
    }
}
