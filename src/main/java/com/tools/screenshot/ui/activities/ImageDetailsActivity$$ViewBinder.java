/*
 * Fills ImageDetailsActivity's view fields from its layout. bind looks up the pager and loading
 * views by id and fails if either is missing; unbind sets both fields back to null.
 */
package com.tools.screenshot.ui.activities;

import android.view.View;

import com.tools.screenshot_pro.R;

public class ImageDetailsActivity$$ViewBinder<T extends ImageDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        // castView converts the found view to the pager field's type. The loading field is a plain
        // View, so it is assigned without a cast.
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.view_loading, "field 'mLoading'");
        target.mLoading = view;
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mLoading = null;
    }
}
