/*
 * Pull-to-refresh listener; each swipe starts a fresh background load through loadImages.
 */
package com.tools.screenshot.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class ImagesFragment$2 implements SwipeRefreshLayout.OnRefreshListener {
  final ImagesFragment fragment;

  ImagesFragment$2(ImagesFragment fragment) { this.fragment = fragment; }

  @Override
  public void onRefresh() { fragment.loadImages(); }
}
