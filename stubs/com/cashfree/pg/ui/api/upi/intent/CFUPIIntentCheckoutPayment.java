// Stands in for the Cashfree payment gateway SDK's UPI intent checkout (not served by any
// registry): the order's session, the UPI app options and the picker theme.
package com.cashfree.pg.ui.api.upi.intent;

import com.cashfree.pg.core.api.CFPayment;
import com.cashfree.pg.core.api.CFSession;

public final class CFUPIIntentCheckoutPayment extends CFPayment {

    private final CFUPIIntentCheckout checkout;
    private final CFIntentTheme theme;

    private CFUPIIntentCheckoutPayment(CFSession session, CFUPIIntentCheckout checkout, CFIntentTheme theme) {
        super(session);
        this.checkout = checkout;
        this.theme = theme;
    }

    public CFUPIIntentCheckout getCheckout() {
        return checkout;
    }

    public CFIntentTheme getTheme() {
        return theme;
    }

    public static final class CFUPIIntentPaymentBuilder {
        private CFSession session;
        private CFUPIIntentCheckout checkout;
        private CFIntentTheme theme;

        public CFUPIIntentPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFUPIIntentPaymentBuilder setCfUPIIntentCheckout(CFUPIIntentCheckout checkout) {
            this.checkout = checkout;
            return this;
        }

        public CFUPIIntentPaymentBuilder setCfIntentTheme(CFIntentTheme theme) {
            this.theme = theme;
            return this;
        }

        public CFUPIIntentCheckoutPayment build() {
            return new CFUPIIntentCheckoutPayment(session, checkout, theme);
        }
    }
}
