// Stands in for the Amazon Pay SDK's GetChargeStatusResponse (not served by any registry): a
// charge's status with the signed fields the server verifies.
package amazonpay.silentpay;

import java.util.HashMap;
import java.util.Map;

public class GetChargeStatusResponse {

    public enum TransactionStatus {
        SUCCESS,
        FAILURE,
        PENDING
    }

    private final TransactionStatus transactionStatus;
    private final Map<String, String> verificationParameters = new HashMap<>();

    public GetChargeStatusResponse(String transactionId, String merchantTransactionId, String signature,
                                   String transactionValue, String transactionCurrencyCode, String transactionStatusCode,
                                   String transactionStatusDescription, String merchantCustomData, String transactionDate) {
        // A status code the enum does not name counts as a failure.
        TransactionStatus status = TransactionStatus.FAILURE;
        for (TransactionStatus value : TransactionStatus.values()) {
            if (value.name().equalsIgnoreCase(transactionStatusCode)) {
                status = value;
            }
        }
        this.transactionStatus = status;
        verificationParameters.put("transactionId", transactionId);
        verificationParameters.put("merchantTransactionId", merchantTransactionId);
        verificationParameters.put("signature", signature);
        verificationParameters.put("transactionValue", transactionValue);
        verificationParameters.put("transactionCurrencyCode", transactionCurrencyCode);
        verificationParameters.put("transactionStatusCode", transactionStatusCode);
        verificationParameters.put("transactionStatusDescription", transactionStatusDescription);
        verificationParameters.put("merchantCustomData", merchantCustomData);
        verificationParameters.put("transactionDate", transactionDate);
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public Map<String, String> getVerificationParameters() {
        return verificationParameters;
    }
}
