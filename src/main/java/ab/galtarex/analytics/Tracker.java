/*
 * Every track and log method funnels into logEvent, which writes one info line tagged "Tracker"
 * holding the event name and the bracketed params. The wrappers only build the event name and
 * params; for example trackEvent("menu", "open", p) logs "menu/open [p]". One shared instance is
 * created lazily, and the Context passed to getInstance is not kept.
 */
package ab.galtarex.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Records usage events. There is no analytics service here: every event goes to the log.
 */
public class Tracker {

	private static final String TAG = "Tracker";
	/**
	 * Created on first use; getInstance is synchronized, so concurrent first calls still share one
	 * instance.
	 */
	private static Tracker instance;

	public static synchronized Tracker getInstance(Context context) {
		if (instance == null) {
			instance = new Tracker();
		}
		return instance;
	}

	public void logEvent(String event, EventParams... params) {
		// Arrays.toString prints "[]" when no params are given and "[null]" when a wrapper passes
		// a null param.
		Log.i(TAG, event + " " + Arrays.toString(params));
	}

	public void trackEvent(String category, String action, EventParams params) {
		logEvent(category + "/" + action, params);
	}

	public void trackDialog(String dialog, String action, String screen) {
		logEvent("dialog/" + dialog, EventParams.of("action", action), EventParams.of("screen", screen));
	}

	public void trackScreen(String screen, EventParams params) {
		logEvent("screen/" + screen, params);
	}

	public void trackShare(String content, String detail) {
		logEvent("share", EventParams.of("content", content), EventParams.of("detail", detail));
	}

	public void logSocialEvent(String network, EventParams params) {
		logEvent("social/" + network, params);
	}

	public void log(EventParams params) {
		logEvent("event", params);
	}

}
