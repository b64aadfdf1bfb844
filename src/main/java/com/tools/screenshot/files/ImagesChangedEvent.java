/*
 * Carries the files one delete removed; the collection may be empty.
 */
package com.tools.screenshot.files;

import java.io.File;

/**
 * Posted on EventBus after image files were deleted.
 */
public class ImagesChangedEvent {
    public final Iterable<File> files;

    public ImagesChangedEvent(Iterable<File> files) {
        this.files = files;
    }
}
