/*
 * Carries the path of one newly written image for EventBus subscribers.
 */
package com.tools.screenshot.files;

import java.io.File;

/**
 * Posted on EventBus when a new image file was written.
 */
public class NewFileEvent {
    public final File file;

    public NewFileEvent(File file) {
        this.file = file;
    }
}
