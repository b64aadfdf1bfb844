/*
 * Callback that receives the outcome of a purchase flow and the purchase it produced.
 */
package ab.galtarex.utils.billing;

public interface PurchaseFinishedListener {
	void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
