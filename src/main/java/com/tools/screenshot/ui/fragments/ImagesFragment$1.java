/*
 * Sort dialog listener that schedules the chosen sort 100 ms later and records the order as an
 * analytics event.
 */
package com.tools.screenshot.ui.fragments;

import android.os.Handler;

import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;
import com.tools.screenshot.ui.sorting.SortListener;
import com.tools.screenshot.ui.sorting.SortOrder;

class ImagesFragment$1 implements SortListener {
  final ImagesFragment fragment;

  ImagesFragment$1(final ImagesFragment fragment) { this.fragment = fragment; }

  @Override
  public void onSortSelected(SortOrder sortOrder) {
    // new Handler() uses the calling thread's Looper, so the sort later runs on that same thread.
    new Handler().postDelayed(new ImagesFragment$1$1(this, sortOrder), 100L);
    Tracker.getInstance(fragment.getContext()).trackEvent("images_menu_item", "sort", EventParams.of("technique", sortOrder.toString()));
  }
}
