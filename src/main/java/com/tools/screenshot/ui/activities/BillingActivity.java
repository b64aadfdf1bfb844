/*
 * Sets up the shared billing flow for one lifetime purchase and stores the outcome as a premium
 * flag in preferences. Static helpers start this activity, passing the one-time flag as an intent
 * extra, and read or write that flag. The billing base class calls the overrides to record
 * purchases, choose the key and product id for the running package, and act once billing is ready.
 */
package com.tools.screenshot.ui.activities;

import android.content.Context;
import android.content.Intent;

import ab.galtarex.logging.BaseLogger;
import ab.galtarex.prefs.PreferenceStore;
import ab.galtarex.utils.AppStoreUtils;
import app.galtarex.ui.activities.BaseBillingActivity;

import com.tools.screenshot.logging.Logger;

public class BillingActivity extends BaseBillingActivity {
    private static final Logger logger = new Logger(BillingActivity.class.getSimpleName());

    public static void startBilling(Context context, boolean oneTimePurchase) {
        context.startActivity(createIntent(context, oneTimePurchase));
    }

    /**
     * Reads PREF_IS_PREMIUM_USER and returns false when it was never written.
     */
    public static boolean isPremiumUser(Context context) {
        return new PreferenceStore(context).get("PREF_IS_PREMIUM_USER", false);
    }

    public static void setPremiumUser(Context context, boolean premiumUser) {
        new PreferenceStore(context).put("PREF_IS_PREMIUM_USER", premiumUser);
    }

    private static Intent createIntent(Context context, boolean oneTimePurchase) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra("EXTRA_PURCHASE", oneTimePurchase);
        return intent;
    }

    @Override
    protected void setPurchased(boolean purchased) {
        // setPurchased and savePurchase write the same preference, so passing false here clears a
        // premium status that savePurchase set.
        setPremiumUser(this, purchased);
    }

    @Override
    protected void savePurchase() {
        setPremiumUser(this, true);
    }

    @Override
    protected boolean isPurchaseRestorable() {
        return false;
    }

    @Override
    protected BaseLogger getLogger() {
        return logger;
    }

    @Override
    protected String getBillingType() {
        // One specific package name selects the first string and every other package gets the
        // second. getSku branches on the same test, so the key and the product id must be changed
        // together.
        if (getPackageName().equals("com.appdoodle.tools.capturescreenplus")) {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyNy80xg4Ciz/6YMCgyfVVSwTCy28YFSRWgMMjq1daUCX0IXWZYW1nnCBFj/oW6/oFR9bOaJmttB6jrvoxL0sgS8cnuw3irxGKnhDRRM/Ndzq4K326wd7rduUdzj0jMxodsIcHdDHo3Swn4RS9LvvWkhtnJczG0ZM0wNGg4P4Xg1rAt7nCJ0OM1UliQ6T6ZPNE2jtVOJuZUBrjVX+qmUIfbCJX1+DBGPQIc/LGauB8E7o0HpoeSJzqAK7Oefl0Sg1vBZbrCZAtKt7Mq3QkmW4pKpyZ0oaH9ONouUl3lk6+vvm/Hi89x7wSfXXr2C8oZGhg9abiu0hVJzON966BzOG6QIDAQAB";
        } else {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArlQfGSY9DYPfvuX7p/zi5UY9egHIClVqjHU786ZbEqFjG1sGLwlY/yPha/keGGhYEOcvTkbcydMjt4inmGDnLFVfVPSS59Xt9ldQuvbwj4EbfGQSj3BN0DFcpUpwHZ9zBSoRWb0m+9/vKH0XfEqtggWoJdhvo/GxMQ8HPQV8pAI9JBfowpOpArxWZOhV+OmcidJwpATh0+2gKjUj7MXTeB4KkARHnbQ/JRDdTNRmfglFx/oJgZkKmG+RUKSzydydi6IYMuIqT4K+mXA0k1Vrh7wSazUiQNCAi+xH10a2fQZg3KVwSPYtfDqACPF7ETRJzB9E8mJ+oaWErnbuQ2mvpQIDAQAB";
        }
    }

    @Override
    protected String getSku() {
        if (getPackageName().equals("com.appdoodle.tools.capturescreenplus")) {
            return "com.appdoodle.tools.capturescreenplus.removeads.lifetime";
        } else {
            return "com.tools.screenshot.removeads.lifetime";
        }
    }

    @Override
    protected void onBillingReady() {
        // When billing is ready, this opens the store page of a fixed package.
        AppStoreUtils.openAppPage(this, "com.tools.screenshot_pro");
    }
}
