/*
 * Immutable name/value pair handed to Tracker; toString renders it as "name=value", which is how
 * it appears in the log line.
 */
package ab.galtarex.analytics;

/**
 * One named value attached to an analytics event.
 */
public class EventParams {

	public final String name;
	public final String value;

	private EventParams(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public static EventParams of(String name, String value) {
		return new EventParams(name, value);
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}

}
