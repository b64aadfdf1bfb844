/*
 * Holds a loaded ImageFolder list by reference; the field is final, but the list itself can still
 * change.
 */
package com.tools.screenshot.ui.fragments;

import com.tools.screenshot.gallery.ImageFolder;

import java.util.LinkedList;

public class FoldersLoadedEvent {
    public final LinkedList<ImageFolder> folders;

    public FoldersLoadedEvent(LinkedList<ImageFolder> folders) {
        this.folders = folders;
    }
}
