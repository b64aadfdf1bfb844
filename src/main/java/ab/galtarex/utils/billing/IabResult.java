/*
 * Pairs a response code with a message built once in the constructor: a blank message becomes the
 * code's description, otherwise the description is appended to it. describe maps 0 to 8 through
 * STORE_CODES, names the two negative helper codes, and prints anything else as the code followed
 * by ":Unknown".
 */
package ab.galtarex.utils.billing;

/**
 * The outcome of a billing operation: a store response code (0 = OK) or one of the helper's own
 * negative codes, with a message.
 */
public class IabResult {

	public static final int OK = 0;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int ITEM_NOT_OWNED = 8;
	public static final int BAD_RESPONSE = -1002;
	public static final int USER_CANCELLED = -1005;

	/**
	 * The index is the store response code, so the order must not change; OK at 0,
	 * BILLING_UNAVAILABLE at 3 and ITEM_NOT_OWNED at 8 match their entries.
	 */
	private static final String[] STORE_CODES = {"OK", "User Canceled", "Service Unavailable",
			"Billing Unavailable", "Item unavailable", "Developer Error", "Error", "Item Already Owned",
			"Item not owned"};

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		// For example, IabResult(-1005, "Purchase canceled.") gives "Purchase canceled. (response:
		// User cancelled)", while a null or all-space message gives just "User cancelled".
		this.message = message == null || message.trim().length() == 0
				? describe(response) : message + " (response: " + describe(response) + ")";
	}

	public static String describe(int response) {
		if (response >= 0 && response < STORE_CODES.length) {
			return STORE_CODES[response];
		} else if (response == BAD_RESPONSE) {
			return "Bad response received";
		} else if (response == USER_CANCELLED) {
			return "User cancelled";
		}
		// Any other code, such as 42 or -1, comes out as "42:Unknown" or "-1:Unknown".
		return response + ":Unknown";
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
