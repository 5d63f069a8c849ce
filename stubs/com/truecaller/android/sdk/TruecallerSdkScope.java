// Stands in for the Truecaller SDK (not served by any registry): the options a screen builds the
// SDK with. Only the context and the callback matter here; the look-and-feel options are kept.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    final Context context;
    final ITrueCallback callback;
    final int consentMode;
    final int sdkOptions;

    /**
     * Copies only the context, callback, consent mode and SDK options; the button colours, texts,
     * shape, footer and title set on the Builder are dropped here, whereas the Truecaller SDK uses
     * them to draw its consent button and screen.
     */
    TruecallerSdkScope(Builder builder) {
        this.context = builder.context;
        this.callback = builder.callback;
        this.consentMode = builder.consentMode;
        this.sdkOptions = builder.sdkOptions;
    }

    public static class Builder {
        final Context context;
        final ITrueCallback callback;
        int consentMode;
        int buttonColor;
        int buttonTextColor;
        int loginTextPrefix;
        int loginTextSuffix;
        int ctaTextPrefix;
        int buttonShapeOptions;
        int footerType;
        int consentTitleOption;
        int sdkOptions;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder consentMode(int consentMode) {
            this.consentMode = consentMode;
            return this;
        }

        public Builder buttonColor(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder buttonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder loginTextPrefix(int loginTextPrefix) {
            this.loginTextPrefix = loginTextPrefix;
            return this;
        }

        public Builder loginTextSuffix(int loginTextSuffix) {
            this.loginTextSuffix = loginTextSuffix;
            return this;
        }

        public Builder ctaTextPrefix(int ctaTextPrefix) {
            this.ctaTextPrefix = ctaTextPrefix;
            return this;
        }

        public Builder buttonShapeOptions(int buttonShapeOptions) {
            this.buttonShapeOptions = buttonShapeOptions;
            return this;
        }

        public Builder footerType(int footerType) {
            this.footerType = footerType;
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            this.consentTitleOption = consentTitleOption;
            return this;
        }

        public Builder sdkOptions(int sdkOptions) {
            this.sdkOptions = sdkOptions;
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
