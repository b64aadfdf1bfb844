/*
 * Binds the eight view fields of a TriggersFragment to views found by resource id, acting as a
 * Butter Knife view binder. bind must run once the fragment's view exists, with source being that
 * view. unbind clears the same fields so the fragment stops holding the view hierarchy.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tools.screenshot_pro.R;

public class TriggersFragment$$ViewBinder<T extends com.tools.screenshot.ui.fragments.TriggersFragment> implements ViewBinder<T> {
  /**
   * Each field goes through the same two steps. findRequiredView looks up the id in source and
   * throws with the quoted field description if the view is missing. castView then converts the
   * view to the field's declared type. Every id here is required, so a layout without any one of
   * them makes bind throw.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.service_toggle, "field 'mServiceToggleButton'");
    target.mServiceToggleButton = finder.castView(view, R.id.service_toggle, "field 'mServiceToggleButton'");
    view = finder.findRequiredView(source, R.id.overlay_button, "field 'mOverlayButton'");
    target.mOverlayButton = finder.castView(view, R.id.overlay_button, "field 'mOverlayButton'");
    view = finder.findRequiredView(source, R.id.native_ad, "field 'mNativeAd'");
    target.mNativeAd = finder.castView(view, R.id.native_ad, "field 'mNativeAd'");
    view = finder.findRequiredView(source, R.id.native_ad_title, "field 'mNativeAdTitle'");
    target.mNativeAdTitle = finder.castView(view, R.id.native_ad_title, "field 'mNativeAdTitle'");
    view = finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mNativeAdCallToAction = finder.castView(view, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    view = finder.findRequiredView(source, R.id.native_ad_choices_icon, "field 'mNativeAdChoicesIcon'");
    target.mNativeAdChoicesIcon = finder.castView(view, R.id.native_ad_choices_icon, "field 'mNativeAdChoicesIcon'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.main_container, "field 'mContainer'");
  }

  /**
   * Nulls every field that bind set; the fragment must not read them again until bind runs once
   * more.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mServiceToggleButton = null;
    target.mOverlayButton = null;
    target.mNativeAd = null;
    target.mNativeAdTitle = null;
    target.mNativeAdCallToAction = null;
    target.mNativeAdChoicesIcon = null;
    target.mContainer = null;
  }
}
