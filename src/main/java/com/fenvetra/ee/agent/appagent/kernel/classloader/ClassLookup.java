package com.fenvetra.ee.agent.appagent.kernel.classloader;

/**
 * Looks up classes by name.
 */
public interface ClassLookup {

    /**
     * Tells whether the named class can be loaded from the application's class path.
     */
    public static boolean isAvailable(String className) {
        // Passing false skips static initialization; any failure, linkage errors included, counts
        // as unavailable.
        try {
            Class.forName(className, false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
