// Stands in for the Amazon Pay SDK's APayAuthorizationResult (not served by any registry): the
// status an authorization ended with.
package amazonpay.silentpay;

public class APayAuthorizationResult {

    public enum Status {
        GRANTED,
        DENIED
    }

    private final Status status;

    public APayAuthorizationResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
