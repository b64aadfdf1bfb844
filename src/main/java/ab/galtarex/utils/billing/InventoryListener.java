/*
 * Callback that receives the outcome of an inventory query together with the inventory it
 * produced.
 */
package ab.galtarex.utils.billing;

public interface InventoryListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
