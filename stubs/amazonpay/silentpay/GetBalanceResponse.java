// Stands in for the Amazon Pay SDK's balance answer (not served by any registry): the balance a
// successful balance call hands back in its bundle.
package amazonpay.silentpay;

import android.os.Bundle;

public class GetBalanceResponse {

    private final String balance;

    private GetBalanceResponse(String balance) {
        this.balance = balance;
    }

    /** The balance under "BALANCE"; a bundle without one is not a balance answer. */
    public static GetBalanceResponse fromBundle(Bundle bundle) {
        String balance = bundle.getString("BALANCE");
        if (balance == null) {
            throw new IllegalArgumentException("The bundle holds no balance");
        }
        return new GetBalanceResponse(balance);
    }

    public String getBalance() {
        return balance;
    }
}
