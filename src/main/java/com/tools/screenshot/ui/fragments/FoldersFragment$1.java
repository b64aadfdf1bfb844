/*
 * Passes a pull-to-refresh gesture from the swipe layout on to refreshFolders of the fragment it
 * was built with.
 */
package com.tools.screenshot.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class FoldersFragment$1 implements SwipeRefreshLayout.OnRefreshListener {
	FoldersFragment$1(FoldersFragment fragment) {
		this.fragment = fragment;
	}

	final FoldersFragment fragment;

	@Override
	public void onRefresh() {
		fragment.refreshFolders();
	}
}
