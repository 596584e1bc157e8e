// Stand-in for the Truecaller SDK's TruecallerSdkScope and its Builder (com.truecaller.android.sdk),
// which Maven Central does not serve. Plain: the display options are taken and not read.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    private TruecallerSdkScope() {
    }

    public static class Builder {
        /**
         * The context and callback are dropped here, so no ITrueCallback method is ever called;
         * the Truecaller SDK's builder keeps both in the scope it builds.
         */
        public Builder(Context context, ITrueCallback callback) {
        }

        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder buttonColor(int buttonColor) {
            return this;
        }

        public Builder buttonTextColor(int buttonTextColor) {
            return this;
        }

        public Builder loginTextPrefix(int loginTextPrefix) {
            return this;
        }

        public Builder loginTextSuffix(int loginTextSuffix) {
            return this;
        }

        public Builder ctaTextPrefix(int ctaTextPrefix) {
            return this;
        }

        public Builder buttonShapeOptions(int buttonShapeOptions) {
            return this;
        }

        public Builder privacyPolicyUrl(String privacyPolicyUrl) {
            return this;
        }

        public Builder termsOfServiceUrl(String termsOfServiceUrl) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            return this;
        }

        public Builder sdkOptions(int sdkOptions) {
            return this;
        }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope();
        }
    }
}
