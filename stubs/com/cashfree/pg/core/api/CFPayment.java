// Stands in for the Cashfree payment gateway SDK (not served by any registry): what every
// checkout (UPI intent, web) carries, the order's session.
package com.cashfree.pg.core.api;

public abstract class CFPayment {

    private final CFSession session;

    protected CFPayment(CFSession session) {
        this.session = session;
    }

    public CFSession getSession() {
        return session;
    }
}
