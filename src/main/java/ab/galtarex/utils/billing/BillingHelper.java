/*
 * Wraps a BillingStore obtained in startSetup and drives it for setup, inventory, purchase and
 * consume, delivering every result by posting to a main-looper Handler. startSetup must run first,
 * because the other calls use store, which is null before setup and again after dispose. The
 * purchase flow keeps one pending request code and listener. launchPurchaseFlow takes the answer
 * from store.buy and feeds it to handleActivityResult itself, which clears the pending listener,
 * so each flow reports at most once.
 */
package ab.galtarex.utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

/**
 * Talks to the store's billing service: setup, inventory query, purchase flow and consume.
 * Every listener is called back on the main thread; nothing is called back after dispose().
 */
public class BillingHelper {

	public interface ConsumeResponseListener {
		void onConsumeFinished(IabResult result, Purchase purchase);
	}

	private final Context context;
	private final String publicKey;
	/**
	 * Posting everything to the main looper puts callbacks on the UI thread and lets dispose drop
	 * any callback that has not yet run.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BillingStore store;
	/**
	 * Together with purchaseListener, this describes the single pending purchase; a new launch
	 * overwrites both.
	 */
	private int purchaseRequestCode;
	private PurchaseFinishedListener purchaseListener;

	public BillingHelper(Context context, String publicKey) {
		// The application context is kept, so the helper never holds on to an Activity.
		this.context = context.getApplicationContext();
		this.publicKey = publicKey;
	}

	public void startSetup(final SetupFinishedListener listener) {
		store = BillingStore.connect(context, publicKey);
		// The support check runs on the calling thread; only the callback is deferred, so the
		// listener never fires before startSetup returns.
		final int response = store.isBillingSupported();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(response, response == IabResult.OK
						? "Setup successful." : "Error checking for billing support."));
			}
		});
	}

	public void queryInventoryAsync(final InventoryListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Inventory inventory = new Inventory();
				try {
					// store.getPurchases runs when the post executes, on the main thread; one
					// unparsable entry fails the whole query and discards any purchases already
					// parsed.
					for (String json : store.getPurchases()) {
						inventory.addPurchase(new Purchase(json));
					}
				} catch (JSONException e) {
					listener.onQueryInventoryFinished(new IabResult(IabResult.BAD_RESPONSE,
							"Error parsing purchase data."), null);
					return;
				}
				listener.onQueryInventoryFinished(new IabResult(IabResult.OK,
						"Inventory refresh successful."), inventory);
			}
		});
	}

	/**
	 * The store answers the buy request with the result its purchase screen would return; it
	 * arrives through handleActivityResult under the given request code.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, final int requestCode,
			PurchaseFinishedListener listener) {
		// Stored before the post, so the posted handleActivityResult call matches this code and
		// finds this listener.
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
		// buy runs at once, and its Intent is handed on during a later main-loop turn as though it
		// came from onActivityResult.
		final Intent data = store.buy(sku);
		handler.post(new Runnable() {
			@Override
			public void run() {
				handleActivityResult(requestCode, Activity.RESULT_OK, data);
			}
		});
	}

	/**
	 * Returns true when the result belongs to the pending purchase flow (its listener is then
	 * called back), false for any other result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A false return lets an Activity forward every result here and deal with it itself when
		// it is not the purchase.
		if (purchaseListener == null || requestCode != purchaseRequestCode) {
			return false;
		}
		PurchaseFinishedListener listener = purchaseListener;
		// The pending listener is cleared before any callback, so a repeated result for the same
		// code returns false.
		purchaseListener = null;
		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.BAD_RESPONSE,
					"Null data in purchase result."), null);
			return true;
		}
		// A missing RESPONSE_CODE extra counts as OK.
		int response = data.getIntExtra("RESPONSE_CODE", IabResult.OK);
		// A non-OK result code wins over the response code; for example, RESULT_CANCELED with
		// response 0 still reports USER_CANCELLED.
		if (resultCode != Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELLED,
					"Purchase canceled."), null);
		} else if (response != IabResult.OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
		} else {
			Purchase purchase;
			try {
				// NullPointerException is caught together with JSONException and reported the same
				// way as bad purchase data.
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
			} catch (JSONException | NullPointerException e) {
				listener.onIabPurchaseFinished(new IabResult(IabResult.BAD_RESPONSE,
						"Failed to parse purchase data."), null);
				return true;
			}
			listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), purchase);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final ConsumeResponseListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// consume runs on the main thread when the post executes, not on the caller's
				// thread.
				int response = store.consume(purchase.getToken());
				// IabResult appends the description, so response 0 for sku "x" reads "Successful
				// consume of sku x (response: OK)".
				listener.onConsumeFinished(new IabResult(response, (response == IabResult.OK
						? "Successful consume of sku " : "Error consuming sku ") + purchase.getSku()),
						purchase);
			}
		});
	}

	public void dispose() {
		// The null token removes every pending runnable of this handler; a runnable that is
		// already running is not stopped.
		handler.removeCallbacksAndMessages(null);
		purchaseListener = null;
		store = null;
	}
}
