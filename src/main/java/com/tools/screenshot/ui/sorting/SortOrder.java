/*
 * Sort orders, each holding a string resource id for its title.
 */
package com.tools.screenshot.ui.sorting;

import android.content.Context;

import com.tools.screenshot_pro.R;

public enum SortOrder {
    LAST_MODIFIED_DESC(R.string.sort_newest_first),
    LAST_MODIFIED_ASC(R.string.sort_oldest_first),
    NAME_DESC(R.string.sort_name_desc),
    NAME_ASC(R.string.sort_name_asc),
    SIZE_DESC(R.string.sort_largest_first),
    SIZE_ASC(R.string.sort_smallest_first);

    private final int title;

    SortOrder(int title) {
        this.title = title;
    }

    public String getTitle(Context context) {
        // The title is looked up on each call, so it follows the given context's current language.
        return context.getString(title);
    }
}
