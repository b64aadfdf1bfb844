/*
 * Callback that receives the result of billing setup.
 */
package ab.galtarex.utils.billing;

public interface SetupFinishedListener {
	void onIabSetupFinished(IabResult result);
}
