/*
 * Holds the purchases from one inventory query, keyed by SKU, so a later lookup by SKU answers
 * whether the user owns an item and which purchase it is.
 */
package ab.galtarex.utils.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases owned by the user, by SKU.
 */
public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<>();

	/**
	 * Package-private, so only billing code fills it; a second purchase with the same SKU replaces
	 * the first.
	 */
	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	@Override
	public String toString() {
		return "Inventory: " + purchases.keySet();
	}
}
