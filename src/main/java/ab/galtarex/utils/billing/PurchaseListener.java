/*
 * Receives the check's answer; orderId is null whenever premium is false.
 */
package ab.galtarex.utils.billing;

public interface PurchaseListener {
	void onResult(boolean premium, String orderId);
}
