package com.fenvetra.ee.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Host names, and the checks on the folders and files that the agent and the proxy start from.
 * Each check throws an IllegalArgumentException that names the path when it fails.
 */
public final class HostNames {

    private HostNames() {
    }

    /**
     * This host's name; null when it cannot be told.
     */
    public static String getLocalHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static String normalize(String hostName) {
        return hostName == null ? "" : hostName.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Makes the directory if it is missing, then checks it as validatePath does.
     */
    public static void ensureDirectory(File directory, boolean readable, boolean writable) {
        if (!directory.exists() && !directory.mkdirs() && !directory.isDirectory()) {
            throw new IllegalArgumentException("cannot create directory " + directory.getAbsolutePath());
        }
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException("not a directory: " + directory.getAbsolutePath());
        }
        validatePath(directory, readable, writable);
    }

    public static void ensureDirectoryPath(String path, boolean readable, boolean writable) {
        ensureDirectory(new File(path), readable, writable);
    }

    public static void initialize(File baseDirectory, boolean readable, boolean writable) {
        ensureDirectory(baseDirectory, readable, writable);
    }

    public static void ensureFile(File file, boolean readable, boolean writable) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("no such file: " + file.getAbsolutePath());
        }
        validatePath(file, readable, writable);
    }

    /**
     * Checks that the path exists and that this process may read or write it as asked.
     */
    public static void validatePath(File path, boolean readable, boolean writable) {
        if (!path.exists()) {
            throw new IllegalArgumentException("no such path: " + path.getAbsolutePath());
        }
        if (readable && !path.canRead()) {
            throw new IllegalArgumentException("cannot read " + path.getAbsolutePath());
        }
        if (writable && !path.canWrite()) {
            throw new IllegalArgumentException("cannot write " + path.getAbsolutePath());
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
