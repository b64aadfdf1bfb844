/*
 * Picks the key string and the lifetime purchase SKU from the running package name alone, so every
 * installed package gets one fixed pair. Both methods compare Context.getPackageName against fixed
 * names and keep no state.
 */
package com.tools.screenshot.util;

import android.content.Context;

/**
 * Keys and the purchase item of each build, chosen by package name. No working key is kept in the
 * source: each build puts its own store key in place of the placeholder.
 */
public final class LicenseKeys {
    private static final String PLUS_PACKAGE = "com.appdoodle.tools.capturescreenplus";

    private LicenseKeys() {
    }

    // the licence key (pro build) or the billing key (other builds)
    public static String getPublicKey(Context context) {
        // Exact, case-sensitive matches: any package that is neither the pro nor the plus one
        // falls through to the last return.
        if (context.getPackageName().equals("com.tools.screenshot_pro")) {
            return "PRO_LICENSE_KEY_PLACEHOLDER";
        } else if (context.getPackageName().equals(PLUS_PACKAGE)) {
            return "PLUS_BILLING_KEY_PLACEHOLDER";
        }
        return "BILLING_KEY_PLACEHOLDER";
    }

    // the SKU that makes the user premium, as BillingActivity sells it
    public static String getPurchaseConfig(Context context) {
        if (context.getPackageName().equals(PLUS_PACKAGE)) {
            // The plus SKU is the package name plus a suffix, e.g.
            // com.appdoodle.tools.capturescreenplus.removeads.lifetime; every other package, pro
            // included, shares the fixed SKU below.
            return PLUS_PACKAGE + ".removeads.lifetime";
        }
        return "com.tools.screenshot.removeads.lifetime";
    }
}
