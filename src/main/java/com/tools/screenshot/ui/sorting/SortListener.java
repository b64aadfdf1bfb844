/*
 * Receives the sort order a user picked in SortDialog.
 */
package com.tools.screenshot.ui.sorting;

public interface SortListener {
    void onSortSelected(SortOrder sortOrder);
}
