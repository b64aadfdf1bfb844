// Stand-in for the store's billing service: it answers unpaid; only a test's approvePurchase() lets a purchase through.
package ab.galtarex.utils.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingStore {

	private static final String PREFS = "billing_store_standin";
	private static final String APPROVED = "approved:";
	private static final String OWNED = "owned:";

	private final SharedPreferences prefs;

	private BillingStore(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	static BillingStore connect(Context context, String publicKey) {
		return new BillingStore(context);
	}

	/** For tests only: the next purchase flow of sku is paid (the test plays the paying user). */
	public static void approvePurchase(Context context, String sku) {
		new BillingStore(context).prefs.edit().putBoolean(APPROVED + sku, true).apply();
	}

	int isBillingSupported() {
		return IabResult.OK;
	}

	List<String> getPurchases() {
		List<String> purchases = new ArrayList<>();
		for (String key : prefs.getAll().keySet()) {
			if (key.startsWith(OWNED)) {
				purchases.add(prefs.getString(key, null));
			}
		}
		return purchases;
	}

	/** The result the store's purchase screen returns: billing unavailable unless approved. */
	Intent buy(String sku) {
		Intent data = new Intent();
		if (!prefs.getBoolean(APPROVED + sku, false)) {
			return data.putExtra("RESPONSE_CODE", IabResult.BILLING_UNAVAILABLE);
		}
		String token = "token." + sku + "." + System.currentTimeMillis();
		String json;
		try {
			json = new JSONObject().put("orderId", "order." + token).put("productId", sku)
					.put("purchaseToken", token).put("purchaseState", 0).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().remove(APPROVED + sku).putString(OWNED + token, json).apply();
		return data.putExtra("RESPONSE_CODE", IabResult.OK).putExtra("INAPP_PURCHASE_DATA", json);
	}

	int consume(String token) {
		if (!prefs.contains(OWNED + token)) {
			return IabResult.ITEM_NOT_OWNED;
		}
		prefs.edit().remove(OWNED + token).apply();
		return IabResult.OK;
	}
}
