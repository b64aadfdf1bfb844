/*
 * Immutable record of one rename attempt that carries its outcome and both paths, so subscribers
 * can swap the old file for the new one.
 */
package com.tools.screenshot.actions;

import java.io.File;

/**
 * Posted on EventBus after a rename was tried; newFile only exists when success is true.
 */
public class ImageRenamedEvent {
    public final boolean success;
    public final File oldFile;
    public final File newFile;

    public ImageRenamedEvent(boolean success, File oldFile, File newFile) {
        this.success = success;
        this.oldFile = oldFile;
        this.newFile = newFile;
    }
}
