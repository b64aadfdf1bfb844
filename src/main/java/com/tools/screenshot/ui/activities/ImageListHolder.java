/*
 * Wraps a LinkedList of ImageFile objects in a mutable field; the list passed in is stored, not
 * copied.
 */
package com.tools.screenshot.ui.activities;

import com.tools.screenshot.gallery.ImageFile;

import java.util.LinkedList;

class ImageListHolder
{
    LinkedList<ImageFile> images;

    ImageListHolder( LinkedList<ImageFile> images )
    {
        this.images = images;
    }
}
