/*
 * Thin wrapper over android.util.Log that logs every message under the tag held by BaseLogger; the
 * format variants build the message with String.format.
 */
package com.tools.screenshot.logging;

import android.util.Log;

import ab.galtarex.logging.BaseLogger;

/**
 * The app's logger: writes to android.util.Log under the given tag.
 */
public class Logger extends BaseLogger {

    public Logger(String tag) {
        super(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void debug(String format, Object... args) {
        // Formats even when debug output is filtered, and a format that does not match its
        // arguments throws IllegalFormatException.
        Log.d(tag, String.format(format, args));
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void error(Throwable cause, String message) {
        Log.e(tag, message, cause);
    }

    public void errorWithCause(Throwable cause, String format, Object... args) {
        Log.e(tag, String.format(format, args), cause);
    }
}
