/*
 * Background task that loads either the favorites or the fragment's folder and posts the result as
 * an ImagesLoadedEvent, which the fragment receives on the main thread.
 */
package com.tools.screenshot.ui.fragments;

import android.os.AsyncTask;

import ab.galtarex.utils.FragmentUtils;
import com.tools.screenshot.gallery.ImageFile;
import com.tools.screenshot.gallery.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;

class ImagesFragment$4 extends AsyncTask<Void, Void, Void> {
  final ImagesFragment fragment;

  ImagesFragment$4(ImagesFragment fragment) { this.fragment = fragment; }

  protected Void doInBackground(Void... params) {
    // Skips loading when the fragment is no longer alive, so no event is posted in that case.
    if(FragmentUtils.isAlive(fragment)) {
      LinkedList<ImageFile> imageFiles = fragment.favoritesOnly ? new ImageLoader(fragment.getContext()).loadFavorites() : new ImageLoader(fragment.getContext()).loadFolder(fragment.imageStore);
      EventBus.getDefault().post(new ImagesLoadedEvent(imageFiles));
    }
    return null;
  }

  protected void onPreExecute() { fragment.mSwipeRefreshLayout.setRefreshing(true); }

  /**
   * Stops the spinner even when the load was skipped and no event arrived.
   */
  protected void onPostExecute(Void aVoid) { if(FragmentUtils.isAlive(fragment)) fragment.mSwipeRefreshLayout.setRefreshing(false); }
}
