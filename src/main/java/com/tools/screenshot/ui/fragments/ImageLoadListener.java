/*
 * Reports a failed Glide image load for an ImageDetailsFragment by logging it and, while the
 * fragment is attached, showing a toast. A successful load is left to Glide.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.utils.ToastUtils;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tools.screenshot_pro.R;

import java.io.File;

/**
 * Reports a failed image load of an ImageDetailsFragment; Glide shows the image itself.
 */
class ImageLoadListener implements RequestListener<File, GlideDrawable> {
    private final ImageDetailsFragment fragment;

    ImageLoadListener(ImageDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
        ImageDetailsFragment.log.error(String.format("onException(): image=%s, error=%s", model, e));
        // A failure can arrive after the fragment has left its activity, when getContext returns
        // null, so the toast is skipped then.
        if (fragment.isAdded()) {
            ToastUtils.show(fragment.getContext(), fragment.getString(R.string.failed_to_load_image));
        }
        // Returning false lets Glide carry on with its default failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide put the loaded image into the target itself.
        return false;
    }
}
