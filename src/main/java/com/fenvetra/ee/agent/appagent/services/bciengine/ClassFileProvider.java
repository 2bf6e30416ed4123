package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the original class file of a loaded class, as its loader serves it.
 */
public final class ClassFileProvider {
    private static final ClassFileProvider instance = new ClassFileProvider();

    private ClassFileProvider() {
    }

    public static ClassFileProvider getInstance() {
        return instance;
    }

    /**
     * @return the class file, or null when the loader serves none
     */
    public byte[] getBytes(Class<?> c) throws IOException {
        // For example, java.util.Map$Entry becomes java/util/Map$Entry.class; nested classes keep
        // their dollar sign.
        String resource = c.getName().replace('.', '/') + ".class";
        ClassLoader loader = c.getClassLoader();
        // Bootstrap classes have a null loader, so the system loader is asked instead.
        InputStream in = loader != null ? loader.getResourceAsStream(resource)
                : ClassLoader.getSystemResourceAsStream(resource);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
