package com.fenvetra.ee.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads serialized objects whose classes the thread's context class loader finds, as in an
 * application server, and falls back on the JVM's own lookup.
 */
class ResolvingObjectInputStream extends ObjectInputStream {

    static boolean controlFlag;

    ResolvingObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            try {
                return Class.forName(desc.getName(), false, loader);
            } catch (ClassNotFoundException e) {
                // not visible to that loader: try the JVM's own lookup
            }
        }
        return super.resolveClass(desc);
    }
}
