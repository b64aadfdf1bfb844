/*
 * Turns a GPUImage filter object into a display name using only its runtime class name.
 */
package com.tools.screenshot.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class FilterNames {
    private FilterNames() {
    }

    /**
     * The name a user sees, made from the class name: GPUImageSepiaToneFilter gives "Sepia Tone".
     */
    public static String getName(GPUImageFilter filter) {
        // Each anchored part is removed once and capitals are split by a space, e.g.
        // GPUImageToonFilter gives Toon. An anonymous subclass has an empty simple name and gives
        // an empty string.
        return filter.getClass().getSimpleName()
                .replaceAll("^GPUImage|Filter$", "")
                .replaceAll("(?<=[a-z])(?=[A-Z])", " ");
    }
}
