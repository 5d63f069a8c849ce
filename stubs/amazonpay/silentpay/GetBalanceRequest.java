// Stands in for the Amazon Pay SDK's balance request (not served by any registry): the merchant
// configuration the balance is asked with, and whether it is the sandbox.
package amazonpay.silentpay;

public class GetBalanceRequest {

    private final String configuration;
    private final boolean sandbox;

    public GetBalanceRequest(String configuration, boolean sandbox) {
        this.configuration = configuration;
        this.sandbox = sandbox;
    }

    @Override
    public String toString() {
        return "GetBalanceRequest(sandbox=" + sandbox + ", configured=" + (configuration != null) + ")";
    }
}
