package com.fenvetra.ee.agent.appagent.kernel.config;

import java.io.File;
import java.io.IOException;

public class ConfigFileUtil {

    private ConfigFileUtil() {
    }

    /**
     * The canonical form of the path, or its absolute form where the file system cannot tell it.
     */
    public static String getCanonicalPath(String path) {
        File file = new File(path);
        try {
            // Resolving links and dot segments may touch the disk and fail; the absolute form does
            // not.
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}
