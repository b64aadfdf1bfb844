/*
 * Makes the filter screen's toolbar title by putting a filter name into the filter_title string
 * resource.
 */
package com.tools.screenshot.utils;

import android.content.Context;

import com.tools.screenshot_pro.R;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    /**
     * The toolbar text for a filter name.
     */
    public static CharSequence format(Context context, String filterName) {
        // The name fills the resource's format argument, so the resource text decides where it
        // appears.
        return context.getString(R.string.filter_title, filterName);
    }
}
