/*
 * Fills and clears the view field of ImageDetailsFragment for ButterKnife. bind looks up
 * iv_screenshot in the source as a required view and casts it to ImageView, and unbind sets the
 * field back to null.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tools.screenshot_pro.R;

public class ImageDetailsFragment$$ViewBinder<T extends ImageDetailsFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.mScreenshot = (ImageView) finder.castView((View) finder
				.findRequiredView(source, R.id.iv_screenshot, "field 'mScreenshot'"), R.id.iv_screenshot,
				"field 'mScreenshot'");
	}

	@Override
	public void unbind(T target) {
		target.mScreenshot = null;
	}
}
