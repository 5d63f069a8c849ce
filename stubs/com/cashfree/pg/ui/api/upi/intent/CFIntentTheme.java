// Stands in for the Cashfree payment gateway SDK's UPI app picker theme (not served by any
// registry): its background and text colours.
package com.cashfree.pg.ui.api.upi.intent;

public final class CFIntentTheme {

    private final String backgroundColor;
    private final String primaryTextColor;

    private CFIntentTheme(String backgroundColor, String primaryTextColor) {
        this.backgroundColor = backgroundColor;
        this.primaryTextColor = primaryTextColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getPrimaryTextColor() {
        return primaryTextColor;
    }

    public static final class CFIntentThemeBuilder {
        private String backgroundColor;
        private String primaryTextColor;

        public CFIntentThemeBuilder setBackgroundColor(String color) {
            this.backgroundColor = color;
            return this;
        }

        public CFIntentThemeBuilder setPrimaryTextColor(String color) {
            this.primaryTextColor = color;
            return this;
        }

        public CFIntentTheme build() {
            return new CFIntentTheme(backgroundColor, primaryTextColor);
        }
    }
}
