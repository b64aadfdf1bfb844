/*
 * Wires the folders screen's layout to its fragment. bind stores the folder list, the
 * swipe-to-refresh layout and the two placeholder views. It makes the grant-permission button call
 * onGrantPermission on the fragment. unbind nulls the four fields and leaves the button's listener
 * attached. Each lookup is required, so a layout without one of these ids makes bind throw.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tools.screenshot_pro.R;

public class FoldersFragment$$ViewBinder<T extends FoldersFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_folders, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_folders, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_no_images, "field 'mNoImagesFound'");
    // The placeholder views are stored as plain Views without castView, so no type check happens
    // for them.
    target.mNoImagesFound = view;
    view = finder.findRequiredView(source, R.id.view_grant_permission, "field 'mGrantPermissions'");
    target.mGrantPermissions = view;
    view = finder.findRequiredView(source, R.id.btn_grant_permission, "method 'onGrantPermission'");
    // The listener reads target and finder, which bind therefore declares final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onGrantPermission();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mNoImagesFound = null;
    target.mGrantPermissions = null;
  }
}
