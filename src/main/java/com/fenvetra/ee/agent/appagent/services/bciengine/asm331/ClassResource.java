package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import java.io.InputStream;

/**
 * The class file of a class as a loader serves it: the loader and the open stream.
 */
class ClassResource {
    final ClassLoader loader;
    /**
     * Held as given, still open; this class neither reads nor closes it.
     */
    final InputStream stream;

    ClassResource(ClassLoader loader, InputStream stream) {
        this.loader = loader;
        this.stream = stream;
    }
}
