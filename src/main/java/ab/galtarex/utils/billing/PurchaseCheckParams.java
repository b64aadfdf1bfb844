/*
 * Plain holder of the inputs a purchase check needs; callers fill its public fields before calling
 * check.
 */
package ab.galtarex.utils.billing;

import android.content.Context;

public class PurchaseCheckParams {
	public Context context;
	public String publicKey;
	// the SKU whose ownership makes the user premium
	public String purchaseConfig;
}
