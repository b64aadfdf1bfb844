/*
 * Two-level logging contract, one call for plain messages and one for errors.
 */
package ab.galtarex.logging;

public interface Logger {

	void log(String message);

	void logError(String message);

}
