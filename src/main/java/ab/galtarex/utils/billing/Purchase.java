/*
 * Parses one purchase's JSON once, at construction, and keeps the order ID, SKU and token it
 * found, plus the raw text for toString.
 */
package ab.galtarex.utils.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it (its purchase data JSON).
 */
public class Purchase {

	private final String orderId;
	private final String sku;
	private final String token;
	private final String json;

	/**
	 * The product ID is required, so a missing one throws JSONException; a missing order ID or
	 * token falls back to a default instead.
	 */
	public Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		this.orderId = o.optString("orderId");
		this.sku = o.getString("productId");
		this.token = o.optString("purchaseToken");
		this.json = json;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "Purchase: " + json;
	}
}
