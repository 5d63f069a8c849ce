// Stands in for the Amazon Pay SDK's charge-status request (not served by any registry): the
// server-signed payload with its key and iv, and whether it is the sandbox.
package amazonpay.silentpay;

public class GetChargeStatusRequest {

    private final String payload;
    private final String key;
    private final String iv;
    private final boolean sandbox;

    public GetChargeStatusRequest(String payload, String key, String iv, boolean sandbox) {
        this.payload = payload;
        this.key = key;
        this.iv = iv;
        this.sandbox = sandbox;
    }

    @Override
    public String toString() {
        return "GetChargeStatusRequest(sandbox=" + sandbox + ", signed=" + (payload != null && key != null && iv != null) + ")";
    }
}
