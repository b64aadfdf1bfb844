/*
 * Checks the outcomes of BillingActivity when it is launched through startBilling: a query-only
 * run, a purchase with no network, a purchase the store rejects, and a purchase the store has
 * approved. Each test starts the activity from a plain host activity, so the intent it receives is
 * the one startBilling built. The assertions read the stored premium flag through isPremiumUser,
 * the latest dialog's message text, the finishing state and the result code.
 */
package com.tools.screenshot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import ab.galtarex.utils.billing.BillingStore;

import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * startBilling only starts an activity from home; the captured intent is then used to build
     * BillingActivity, so the purchase flag travels as startBilling encodes it.
     */
    private BillingActivity start(boolean purchase) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BillingActivity.startBilling(home, purchase);
        return Robolectric.buildActivity(BillingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static CharSequence message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void queryOnlyStoresNotPremiumAndFinishes() {
        // The flag is set to true first, so a false reading afterwards proves the query-only run
        // wrote it, rather than it simply never having been set.
        BillingActivity.setPremiumUser(app, true);
        BillingActivity activity = start(false);
        assertFalse(BillingActivity.isPremiumUser(app));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseWithoutNetworkShowsUnavailableDialogThatFinishes() {
        // A disconnected Wi-Fi network becomes the active network, so the purchase path sees no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        BillingActivity activity = start(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.could_not_connect_billing_service), message(dialog).toString());
        // The activity stays open while the dialog is shown; it finishes only after dismissal and
        // a looper idle, which means finishing is done by posted dismiss handling.
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseThroughStoreEndsInItsErrorDialog() {
        // No purchase is approved here, so the store ends the purchase in the error dialog and the
        // premium flag stays false.
        BillingActivity activity = start(true);
        assertEquals(app.getString(R.string.device_does_not_support_billing),
                message(ShadowDialog.getLatestDialog()).toString());
        assertFalse(activity.isFinishing());
        assertFalse(BillingActivity.isPremiumUser(app));
    }

    @Test
    public void approvedPurchaseIsSavedAsPremiumWithResultOk() {
        // The product id is approved before the activity starts, so the purchase that startBilling
        // triggers succeeds on its first run.
        BillingStore.approvePurchase(app, "com.tools.screenshot.removeads.lifetime");
        BillingActivity activity = start(true);
        assertTrue(BillingActivity.isPremiumUser(app));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
