package com.fenvetra.ee.util.keystore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Loads a key store file of the JVM's default type.
 */
public final class KeyStoreReader {

    private KeyStoreReader() {
    }

    /**
     * Reads the key store at path, taken relative to workDir when it is not absolute.
     */
    public static KeyStore read(String path, String password, String workDir) throws IOException, GeneralSecurityException {
        File file = new File(path);
        // A null workDir leaves a relative path to be resolved against the process's current
        // directory.
        if (!file.isAbsolute() && workDir != null) {
            file = new File(workDir, path);
        }
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        InputStream in = new FileInputStream(file);
        try {
            // A null password is passed on as null, not as an empty array.
            store.load(in, password == null ? null : password.toCharArray());
        } finally {
            // Closed in finally, so a failed load does not leak the file handle.
            in.close();
        }
        return store;
    }
}
