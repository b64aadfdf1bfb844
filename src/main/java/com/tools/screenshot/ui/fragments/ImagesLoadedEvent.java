/*
 * Carries the loaded ImageFile list by reference; it is package-private, so only this package
 * builds or reads it.
 */
package com.tools.screenshot.ui.fragments;

import com.tools.screenshot.gallery.ImageFile;

import java.util.List;

/**
 * Posted on EventBus with the images ImagesFragment loaded in the background.
 */
class ImagesLoadedEvent {
    final List<ImageFile> images;

    ImagesLoadedEvent(List<ImageFile> images) {
        this.images = images;
    }
}
