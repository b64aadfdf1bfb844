/*
 * Drives a single in-app purchase for the subclass's SKU, with setup, inventory query, purchase
 * flow and consume each started from the previous step's callback. onCreate reads whether a
 * purchase was requested. In query-only mode the activity passes the owned state to setPurchased
 * and finishes. Otherwise an owned restorable item is consumed and onBillingReady follows, an
 * owned non-restorable item shows a toast and closes, and an unowned item starts the purchase
 * flow. Failures go through shouldKeepOpen, which either lets the caller finish at once or leaves
 * an error dialog whose dismissal finishes.
 */
package app.galtarex.ui.activities;

import com.tools.screenshot_pro.R;
import ab.galtarex.logging.Logger;
import ab.galtarex.utils.NetworkUtils;
import ab.galtarex.utils.ToastUtils;
import ab.galtarex.utils.billing.BillingHelper;
import ab.galtarex.utils.billing.IabResult;
import ab.galtarex.utils.billing.Inventory;
import ab.galtarex.utils.billing.InventoryListener;
import ab.galtarex.utils.billing.PurchaseFinishedListener;
import ab.galtarex.utils.billing.Purchase;
import ab.galtarex.utils.billing.SetupFinishedListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;

public abstract class BaseBillingActivity extends BaseThemedActivity {

	/**
	 * Created in connectBilling and released in onDestroy; null before setup starts and after
	 * destroy.
	 */
	private BillingHelper billingHelper;
	// true when the activity only checks the purchase state instead of starting a purchase
	boolean queryOnly;
	
	protected abstract void setPurchased(boolean purchased);
	
	protected abstract void savePurchase();
	
	protected abstract boolean isPurchaseRestorable();
	
	protected abstract Logger getLogger();
	
	protected abstract String getBillingType();
	
	protected abstract String getSku();
	
	protected abstract void onBillingReady();
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper takes the results it recognises; anything else goes to the normal activity
		// handling.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void beginSetup() {
		// Without a network no helper is created, and the unavailable dialog closes the activity
		// when dismissed.
		if (NetworkUtils.isNetworkAvailable(this)) {
			connectBilling();
		} else {
			showBillingUnavailable();
		}
	}
	
	private void connectBilling() {
		billingHelper = new BillingHelper(this, getBillingType());
		billingHelper.startSetup(new SetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				getLogger().log(String.format("onIabSetupFinished(): result=%s", result.toString()));
				if (result.isSuccess()) {
					onSetupSuccess();
				} else if (queryOnly) {
					finish();
				} else {
					if (!shouldKeepOpen(result)) {
						finish();
					}
				}
			}
		});
	}
	
	final void onSetupSuccess() {
		billingHelper.queryInventoryAsync(new InventoryListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inv) {
				// A null result cannot be acted on, so the activity logs it and closes.
				if (result == null) {
					getLogger().logError("BaseBillingActivity.onQueryInventoryFinished(): result = null");
					finish();
				} else {
					getLogger().log(String.format("queryPurchasedItems(): result=%s, inv=%s", result.toString(), inv != null ? inv.toString() : null));
					// A null inventory counts as not purchased.
					final boolean isPurchased = inv != null && inv.hasPurchase(getSku());
					getLogger().log(String.format("queryPurchasedItems(): sku=%s isPurchased=%s", getSku(), String.valueOf(isPurchased)));
					if (result.isSuccess()) {
						// The subclass is told the state on every successful query, before any of
						// the branches below.
						setPurchased(isPurchased);
						if (queryOnly) {
							finish();
						} else if (isPurchased) {
							if (isPurchaseRestorable()) {
								consumePurchase(inv);
							} else {
								ToastUtils.show(BaseBillingActivity.this, getString(R.string.item_has_been_purchased));
								finish();
							}
						} else {
							// An unowned SKU in purchase mode starts the purchase flow.
							launchPurchase();
						}
					} else if (queryOnly) {
						finish();
					} else {
						if (!shouldKeepOpen(result)) {
							finish();
						}
					}
				}
			}
		});
	}
	
	final void launchPurchase() {
		billingHelper.launchPurchaseFlow(this, getSku(), 1, new PurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase info) {
				getLogger().log(String.format("onIabPurchaseFinished(): result=%s, info=%s", result, info));
				// Success saves the purchase and closes with RESULT_OK; any failure goes through
				// shouldKeepOpen.
				if (result.isSuccess()) {
					onPurchaseSuccess();
				} else {
					if (!shouldKeepOpen(result)) {
						finish();
					}
				}
			}
		});
	}
	
	final void onPurchaseSuccess() {
		// The purchase is saved before the activity reports RESULT_OK and closes.
		savePurchase();
		setResult(AppCompatActivity.RESULT_OK);
		finish();
	}
	
	private void consumePurchase(Inventory inv) {
		// Consumes the purchase found in the inventory; on success onBillingReady is posted 300 ms
		// later through a Handler on the callback thread's looper, and on failure shouldKeepOpen
		// decides whether to finish.
		billingHelper.consumeAsync(inv.getPurchase(getSku()), new BillingHelper.ConsumeResponseListener() {
			@Override
			public void onConsumeFinished(final IabResult result, Purchase purchase) {
				getLogger().log(String.format("onConsumeFinished(): result=%s", result.toString()));
				if (result.isSuccess()) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							onBillingReady();
						}
					}, 300);
				} else {
					if (!shouldKeepOpen(result)) {
						finish();
					}
				}
			}
		});
	}
	
	// Shows an error dialog where needed; returns true when the activity stays open for that dialog
	private boolean shouldKeepOpen(IabResult result) {
		// Traced by response code: -1005, 1, 7 and 8 return false, so the caller finishes at once;
		// 2 shows the unavailable dialog, 3 the unsupported-device dialog, and 4, 5, 6 and any
		// other code the unknown-error dialog, each returning true because that dialog's dismissal
		// finishes the activity.
		boolean shouldKeepOpen = true;
		switch (result.getResponse()) {
			case -1005:
			case 1:
				shouldKeepOpen = false;
				break;
			case 2:
				showBillingUnavailable();
				break;
			case 3:
				showUnsupportedDevice();
				break;
			case 4:
				showUnknownError();
				break;
			case 5:
				showUnknownError();
				break;
			case 6:
				showUnknownError();
				break;
			case 7:
				shouldKeepOpen = false;
				break;
			case 8:
				shouldKeepOpen = false;
				break;
			default:
				showUnknownError();
				break;
		}
		return shouldKeepOpen;
	}
	
	private void showBillingUnavailable() {
		// Dismissing this dialog, by its button or otherwise, finishes the activity.
		new AlertDialog.Builder(this)
			.setIcon(new IconDrawable(BaseBillingActivity.this, MaterialIcons.md_signal_cellular_connected_no_internet_4_bar))
			.setTitle(getString(R.string.billing_unavailable))
			.setMessage(getString(R.string.could_not_connect_billing_service))
			.setPositiveButton(getString(android.R.string.ok), null)
			.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					finish();
				}
			})
			.create().show();
	}
	
	private void showUnsupportedDevice() {
		// Either button dismisses the dialog, and any dismissal finishes the activity.
		new AlertDialog.Builder(this)
			.setIcon(new IconDrawable(this, IoniconsIcons.ion_alert))
			.setTitle(getString(R.string.billing_unavailable))
			.setMessage(getString(R.string.device_does_not_support_billing))
			.setPositiveButton(getString(R.string.buy_pro), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
				}
			})
			.setNegativeButton(getString(android.R.string.cancel), null)
			.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					finish();
				}
			})
			.create().show();
	}
	
	private void showUnknownError() {
		new AlertDialog.Builder(this)
			.setIcon(new IconDrawable(this, MaterialIcons.md_error))
			.setTitle(getString(R.string.error))
			.setMessage(getString(R.string.unknown_error_occurred_while_purchasing))
			.setPositiveButton(getString(android.R.string.ok), null)
			.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					finish();
				}
			})
			.create().show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unless EXTRA_PURCHASE is set to true, the activity only checks the purchase state.
		queryOnly = !getIntent().getBooleanExtra("EXTRA_PURCHASE", false);
		if (queryOnly) {
			// Query-only mode connects directly, without the network check and its dialog.
			connectBilling();
		} else {
			beginSetup();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The null check covers an activity whose helper was never created.
		if (billingHelper != null) {
			billingHelper.dispose();
			billingHelper = null;
		}
		super.onDestroy();
	}
	
}
