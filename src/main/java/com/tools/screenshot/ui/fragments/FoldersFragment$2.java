/*
 * Loads the image folders on a background thread while the swipe layout shows its spinner, and
 * sends the result to the fragment through EventBus rather than returning it. The spinner is
 * stopped afterwards only when FragmentUtils.isAlive accepts the fragment.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.utils.FragmentUtils;

import android.os.AsyncTask;

import com.tools.screenshot.gallery.ImageLoader;

import de.greenrobot.event.EventBus;

class FoldersFragment$2 extends AsyncTask<Void, Void, Void> {
	FoldersFragment$2(FoldersFragment fragment) {
		this.fragment = fragment;
	}

	final FoldersFragment fragment;

	@Override
	protected void onPreExecute() {
		fragment.mSwipeRefreshLayout.setRefreshing(true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The loaded folders are delivered through the event bus
		EventBus.getDefault().post(new FoldersLoadedEvent(new ImageLoader(fragment.getContext()).loadFolders()));
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (FragmentUtils.isAlive(fragment)) {
			fragment.mSwipeRefreshLayout.setRefreshing(false);
		}
	}
}
