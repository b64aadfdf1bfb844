/*
 * Binds SaveSettingsFragment's views from its layout and wires two rows to its methods. bind looks
 * up each required view by id, casts it to the field's type and stores it in the target, then sets
 * the click listeners. unbind clears the stored fields. Both rely on the target's fields and
 * methods being reachable from this package.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tools.screenshot_pro.R;

public class SaveSettingsFragment$$ViewBinder<T extends SaveSettingsFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mIconSaveLocation = finder.castView(finder.findRequiredView(source, R.id.icon_save_location, "field 'mIconSaveLocation'"), R.id.icon_save_location, "field 'mIconSaveLocation'");
        target.mValueSaveLocation = finder.castView(finder.findRequiredView(source, R.id.save_location_value, "field 'mValueSaveLocation'"), R.id.save_location_value, "field 'mValueSaveLocation'");
        target.mIconImageFormat = finder.castView(finder.findRequiredView(source, R.id.icon_image_format, "field 'mIconImageFormat'"), R.id.icon_image_format, "field 'mIconImageFormat'");
        // mImageFormat is stored as a plain View without a cast; it is the row whose clicks go to
        // chooseImageFormat further down.
        target.mImageFormat = finder.findRequiredView(source, R.id.image_format, "field 'mImageFormat' and method 'chooseImageFormat'");
        target.mValueImageFormat = finder.castView(finder.findRequiredView(source, R.id.image_format_value, "field 'mValueImageFormat'"), R.id.image_format_value, "field 'mValueImageFormat'");
        ((View) finder.findRequiredView(source, R.id.save_location, "method 'selectSaveLocation'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores a click that follows another too quickly, so a
            // double tap opens one chooser. The save location row itself is not kept in a field;
            // it only gets this listener.
            @Override
            public void doClick(View view) {
                target.selectSaveLocation();
            }
        });
        target.mImageFormat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseImageFormat();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay on the views and still refer to the
        // target.
        target.mIconSaveLocation = null;
        target.mValueSaveLocation = null;
        target.mIconImageFormat = null;
        target.mImageFormat = null;
        target.mValueImageFormat = null;
    }
}
