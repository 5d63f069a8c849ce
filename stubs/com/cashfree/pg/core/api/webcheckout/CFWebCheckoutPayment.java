// Stands in for the Cashfree payment gateway SDK's web checkout (not served by any registry): the
// order's session and the page theme.
package com.cashfree.pg.core.api.webcheckout;

import com.cashfree.pg.core.api.CFPayment;
import com.cashfree.pg.core.api.CFSession;

public final class CFWebCheckoutPayment extends CFPayment {

    private final CFWebCheckoutTheme theme;

    private CFWebCheckoutPayment(CFSession session, CFWebCheckoutTheme theme) {
        super(session);
        this.theme = theme;
    }

    public CFWebCheckoutTheme getTheme() {
        return theme;
    }

    public static final class CFWebCheckoutPaymentBuilder {
        private CFSession session;
        private CFWebCheckoutTheme theme;

        public CFWebCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        public CFWebCheckoutPaymentBuilder setCFWebCheckoutUITheme(CFWebCheckoutTheme theme) {
            this.theme = theme;
            return this;
        }

        public CFWebCheckoutPayment build() {
            return new CFWebCheckoutPayment(session, theme);
        }
    }
}
