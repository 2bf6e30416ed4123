/*
 * Narrows a directory listing to readable regular files whose names end with the extension, or to
 * all of them when the extension is null.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.io.File;
import java.io.FileFilter;

/**
 * Takes the readable files of the hotspot configuration's extension.
 */
class ConfigFileFilter implements FileFilter {
    private final SnapshotConfigLoader loader;
    private final String extension;

    ConfigFileFilter(SnapshotConfigLoader loader, String extension) {
        this.loader = loader;
        this.extension = extension;
    }

    public boolean accept(File file) {
        // Example with ".xml": "a.xml" passes, while "a.xml.bak" and a directory named "b.xml" do
        // not.
        return file.isFile() && file.canRead() && (extension == null || file.getName().endsWith(extension));
    }
}
