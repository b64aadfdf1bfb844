/*
 * Contract for a one-shot ownership check: set the listener and params first, then call check.
 */
package ab.galtarex.utils.billing;

/**
 * Checks whether the user owns the item named by the params and tells the listener.
 */
public interface PurchaseChecker {
	void setListener(PurchaseListener listener);

	void setParams(PurchaseCheckParams params);

	void check();
}
