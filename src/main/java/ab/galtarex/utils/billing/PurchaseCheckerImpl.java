/*
 * Runs billing setup, then an inventory query, and reports to the listener once per check. A new
 * helper is created for each check. Every branch disposes of it before the listener hears the
 * answer, so no helper outlives its check.
 */
package ab.galtarex.utils.billing;

/**
 * Checks the purchase through the billing helper: premium only when the inventory holds the SKU
 * named by PurchaseCheckParams.purchaseConfig. Any failure answers not premium.
 */
public class PurchaseCheckerImpl implements PurchaseChecker {

	private PurchaseListener listener;
	private PurchaseCheckParams params;

	@Override
	public void setListener(PurchaseListener listener) {
		this.listener = listener;
	}

	@Override
	public void setParams(PurchaseCheckParams params) {
		this.params = params;
	}

	@Override
	public void check() {
		// Reads params when called, so setParams and setListener must run first; otherwise this
		// throws NullPointerException.
		final BillingHelper helper = new BillingHelper(params.context, params.publicKey);
		helper.startSetup(new SetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					helper.dispose();
					listener.onResult(false, null);
					return;
				}
				helper.queryInventoryAsync(new InventoryListener() {
					@Override
					public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
						helper.dispose();
						// Example: if purchaseConfig names a SKU that the inventory lacks,
						// getPurchase returns null and the listener gets false with no order ID.
						Purchase purchase = result.isSuccess() && inventory != null
								? inventory.getPurchase(params.purchaseConfig) : null;
						listener.onResult(purchase != null, purchase != null ? purchase.getOrderId() : null);
					}
				});
			}
		});
	}
}
