/*
 * Holds a single File in a public field, set through a chainable setter.
 */
package com.tools.screenshot.output;

import java.io.File;

public class FileBuilder {
    public File file;

    public FileBuilder setFile(File file) {
        this.file = file;
        return this;
    }
}
