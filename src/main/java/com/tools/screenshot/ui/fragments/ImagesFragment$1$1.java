/*
 * Deferred task that applies the order chosen in the sort dialog to the owning fragment's images
 * through applySortOrder.
 */
package com.tools.screenshot.ui.fragments;

import com.tools.screenshot.ui.sorting.SortOrder;

class ImagesFragment$1$1 implements Runnable {

  final ImagesFragment$1 listener;
  final SortOrder sortOrder;

  ImagesFragment$1$1(ImagesFragment$1 listener, SortOrder sortOrder) {
    this.listener = listener;
    this.sortOrder = sortOrder;
  }

  public void run() {
    ImagesFragment.applySortOrder(listener.fragment, sortOrder);
  }
}
