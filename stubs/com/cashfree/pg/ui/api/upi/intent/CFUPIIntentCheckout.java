// Stands in for the Cashfree payment gateway SDK's UPI intent options (not served by any
// registry): which UPI apps are offered first, by name and by package.
package com.cashfree.pg.ui.api.upi.intent;

import java.util.ArrayList;
import java.util.List;

public final class CFUPIIntentCheckout {

    public enum CFUPIApps { BHIM, PHONEPE }

    private final List<CFUPIApps> order;
    private final List<String> packageOrder;

    private CFUPIIntentCheckout(List<CFUPIApps> order, List<String> packageOrder) {
        this.order = order;
        this.packageOrder = packageOrder;
    }

    public List<CFUPIApps> getOrder() {
        return order;
    }

    public List<String> getPackageOrder() {
        return packageOrder;
    }

    public static final class CFUPIIntentBuilder {
        private List<CFUPIApps> order = new ArrayList<>();
        private List<String> packageOrder = new ArrayList<>();

        public CFUPIIntentBuilder setOrder(List<CFUPIApps> order) {
            this.order = order;
            return this;
        }

        public CFUPIIntentBuilder setOrderUsingPackageName(List<String> packageOrder) {
            this.packageOrder = packageOrder;
            return this;
        }

        public CFUPIIntentCheckout build() {
            return new CFUPIIntentCheckout(order, packageOrder);
        }
    }
}
